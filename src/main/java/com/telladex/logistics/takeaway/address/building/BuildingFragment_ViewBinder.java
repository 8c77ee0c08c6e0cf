/*
 * Entry point for binding a BuildingFragment. It reads Resources from the source's context and
 * builds a BuildingFragmentBinder, which fills the side bar view and title at once; the returned
 * Unbinder clears them.
 */
package com.telladex.logistics.takeaway.address.building;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuildingFragment_ViewBinder implements
        ViewBinder<BuildingFragment> {
    @Override
    public Unbinder bind(Finder finder, BuildingFragment target, Object source) {
        return this.createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, BuildingFragment target,
                                   Object source) {
        Resources res = finder.getContext(source).getResources();
        return new BuildingFragmentBinder<>(target, finder, source, res);
    }
}

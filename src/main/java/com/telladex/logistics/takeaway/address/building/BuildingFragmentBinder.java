/*
 * Binds BuildingFragment's side bar view and title string when constructed, and clears the view on
 * unbind. The title is read once from the given Resources here rather than looked up later.
 */
package com.telladex.logistics.takeaway.address.building;

import android.content.res.Resources;

import butterknife.internal.Finder;

import cc.solart.wave.WaveSideBarView;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseBinder;

public class BuildingFragmentBinder<T extends BuildingFragment> extends
        BaseBinder<T> {
    public BuildingFragmentBinder(T target, Finder finder, Object source,
                                  Resources res) {
        super(target, finder, source);
        target.sideView = finder.findRequiredViewAsType
                (
                        source, R.id.side_view, "field 'sideView'",
                        WaveSideBarView.class);
        target.mTitle = res.getString(R.string.title_building_select);
    }

    @Override
    public void unbind() {
        // Copied into a local first so sideView can still be cleared even if super.unbind drops
        // the stored target.
        T target = this.target;
        super.unbind();
        target.sideView = null;
    }
}

/*
 * Entry point for binding an AddressModifyFragment. bind defers to createUnbinder, which reads
 * Resources from the source's context and passes them, with the finder and source, to an
 * AddressModifyFragmentUnbinder; that object is returned for later unbinding.
 */
package com.telladex.logistics.takeaway.address.modify;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressModifyFragment_ViewBinder
        implements ViewBinder<AddressModifyFragment> {
    @Override
    public Unbinder bind(Finder finder, AddressModifyFragment target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, AddressModifyFragment target, Object source) {
        Resources res = finder.getContext(source).getResources();
        return new AddressModifyFragmentUnbinder<>(target, finder, source, res);
    }
}

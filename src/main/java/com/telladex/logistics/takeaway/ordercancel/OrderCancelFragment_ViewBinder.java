/*
 * Binds an OrderCancelFragment. It takes the Resources from the source's context, which the title
 * string needs, and returns the binding as the Unbinder that the caller keeps in order to release
 * the listeners later.
 */
package com.telladex.logistics.takeaway.ordercancel;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderCancelFragment_ViewBinder implements ViewBinder<OrderCancelFragment> {
    @Override
    public Unbinder bind(Finder finder, OrderCancelFragment target, Object source) {
        return bindFragment(finder, target, source);
    }

    public Unbinder bindFragment(final Finder finder, final OrderCancelFragment target, Object source) {
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        return new OrderCancelFragmentBinding<>(target, finder, source, res);
    }
}

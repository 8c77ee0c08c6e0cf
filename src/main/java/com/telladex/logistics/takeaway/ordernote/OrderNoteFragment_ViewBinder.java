/*
 * Binds an OrderNoteFragment. It reads Resources from the source's context so the binding can load
 * the title string, and returns that binding as the Unbinder whose unbind releases the views and
 * listeners.
 */
package com.telladex.logistics.takeaway.ordernote;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderNoteFragment_ViewBinder implements ViewBinder<OrderNoteFragment> {
    @Override
    public Unbinder bind(Finder finder, OrderNoteFragment target, Object source) {
        return bindFragment(finder, target, source);
    }

    public Unbinder bindFragment(final Finder finder, final OrderNoteFragment target, Object source) {
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        return new OrderNoteFragmentBinding<>(target, finder, source, res);
    }
}

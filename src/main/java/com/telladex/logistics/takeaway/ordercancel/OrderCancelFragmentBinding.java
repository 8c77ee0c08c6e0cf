/*
 * Wires the cancel fragment's layout to its handlers. It looks up the submit button and the four
 * reason radios, gives each a debounced click listener, and fills mTitle from resources. The
 * submit button calls the no-argument onClick, while each radio calls the RadioButton overload, so
 * the two same-named methods are told apart by their argument. unbind removes each listener it
 * added and drops the view references.
 */
package com.telladex.logistics.takeaway.ordercancel;

import android.content.res.Resources;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseFragmentUnbinder;

public class OrderCancelFragmentBinding<T extends OrderCancelFragment>
        extends BaseFragmentUnbinder<T> {

    /**
     * The views are kept only so unbind can detach their listeners.
     */
    private View btnCancelReason;
    private View rbReason0;
    private View rbReason1;
    private View rbReason2;
    private View rbReason3;

    public OrderCancelFragmentBinding(final T target, final Finder finder, Object source, Resources res) {
        super(target, finder, source);

        View view;
        // findRequiredView fails when the layout lacks this id, and the text names the bound
        // member in that error.
        view = finder.findRequiredView(source, R.id.btn_order_cancel_reason, "method 'onClick'");
        btnCancelReason = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run its
        // queued re-enable, so a fast double tap on submit reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.rb_0, "method 'onClick'");
        rbReason0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to the handler's RadioButton parameter and
                // fails with these names if the cast is impossible.
                target.onClick(finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.rb_1, "method 'onClick'");
        rbReason1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.rb_2, "method 'onClick'");
        rbReason2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.rb_3, "method 'onClick'");
        rbReason3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(finder.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        // mTitle is package-private so it can be filled from here; the fragment reads it in
        // initDetailViews.
        target.mTitle = res.getString(R.string.title_order_cancel);
    }

    @Override
    public void unbind() {
        super.unbind();
        btnCancelReason.setOnClickListener(null);
        btnCancelReason = null;
        rbReason0.setOnClickListener(null);
        rbReason0 = null;
        rbReason1.setOnClickListener(null);
        rbReason1 = null;
        rbReason2.setOnClickListener(null);
        rbReason2 = null;
        rbReason3.setOnClickListener(null);
        rbReason3 = null;
    }
}

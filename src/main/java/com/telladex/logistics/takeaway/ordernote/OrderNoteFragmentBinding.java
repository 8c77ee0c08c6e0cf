/*
 * Connects the note fragment to its layout. It fills the fragment's view fields and title,
 * forwards text changes on the description field to descriptionEdtOnTextChanged, and routes clicks
 * on the first three checkboxes and the confirm button to onClick(View). The last four checkboxes
 * go into mCheckBoxes but get no listener here. It keeps the views and the watcher it attached so
 * unbind can detach them. Clearing target at the end marks the binding as spent.
 */
package com.telladex.logistics.takeaway.ordernote;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.telladex.logistics.R;

public class OrderNoteFragmentBinding<T extends OrderNoteFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    protected T target;

    private View etDescriptionView;
    /**
     * The same watcher instance must be kept, since removeTextChangedListener removes only the
     * exact object that was added.
     */
    private TextWatcher textWatcher;
    private View cbFastNote1;
    private View cbFastNote2;
    private View cbFastNote3;
    private View btnOrderNoteConfirm;

    public OrderNoteFragmentBinding(final T target, Finder finder, Object source, Resources res) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.et_description, "field 'mEtDescription' and method 'descriptionEdtOnTextChanged'");
        // castView checks that the found view is an EditText and fails with this description if it
        // is not.
        target.mEtDescription = finder.castView(view, R.id.et_description, "field 'mEtDescription'", EditText.class);
        etDescriptionView = view;
        // Only onTextChanged forwards, and it passes the whole current text.
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.descriptionEdtOnTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(textWatcher);
        target.mTvConstrains = finder.findRequiredViewAsType(source, R.id.tv_constrains, "field 'mTvConstrains'", TextView.class);
        // Checkboxes 1 to 3 are looked up here for their click listeners and again below for the
        // list; both lookups use the same id in the same source.
        view = finder.findRequiredView(source, R.id.cb_item_order_fast_note_1, "method 'onClick'");
        cbFastNote1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cb_item_order_fast_note_2, "method 'onClick'");
        cbFastNote2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cb_item_order_fast_note_3, "method 'onClick'");
        cbFastNote3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_order_note_confirm, "method 'onClick'");
        btnOrderNoteConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The list holds all seven checkboxes in id order 1 to 7, so index 0 is the first box.
        // onClick relies on this order when it unchecks boxes by index.
        target.mCheckBoxes = Utils.listOf(
                finder.findRequiredViewAsType(source, R.id.cb_item_order_fast_note_1, "field 'mCheckBoxes'", CheckBox.class),
                finder.findRequiredViewAsType(source, R.id.cb_item_order_fast_note_2, "field 'mCheckBoxes'", CheckBox.class),
                finder.findRequiredViewAsType(source, R.id.cb_item_order_fast_note_3, "field 'mCheckBoxes'", CheckBox.class),
                finder.findRequiredViewAsType(source, R.id.cb_item_order_fast_note_4, "field 'mCheckBoxes'", CheckBox.class),
                finder.findRequiredViewAsType(source, R.id.cb_item_order_fast_note_5, "field 'mCheckBoxes'", CheckBox.class),
                finder.findRequiredViewAsType(source, R.id.cb_item_order_fast_note_6, "field 'mCheckBoxes'", CheckBox.class),
                finder.findRequiredViewAsType(source, R.id.cb_item_order_fast_note_7, "field 'mCheckBoxes'", CheckBox.class));
        // The title string is read once from the resources passed in by the view binder.
        target.mTitle = res.getString(R.string.title_order_note);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws IllegalStateException here, because the first call
        // set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears the fragment's references so that it no longer holds the old views after
        // unbinding.
        target.mEtDescription = null;
        target.mTvConstrains = null;
        target.mCheckBoxes = null;

        ((TextView) etDescriptionView).removeTextChangedListener(textWatcher);
        textWatcher = null;
        etDescriptionView = null;

        cbFastNote1.setOnClickListener(null);
        cbFastNote1 = null;
        cbFastNote2.setOnClickListener(null);
        cbFastNote2 = null;
        cbFastNote3.setOnClickListener(null);
        cbFastNote3 = null;
        btnOrderNoteConfirm.setOnClickListener(null);
        btnOrderNoteConfirm = null;

        // Set last, so the check above trips only after every step has run once.
        this.target = null;
    }
}

/*
 * Binds the address editing fragment's views and listeners, and later tears them down. The
 * constructor looks up each required view through the Finder and stores it in the target's field.
 * It attaches either a text watcher that forwards onTextChanged to the target or a debouncing
 * click listener that forwards to target.onClick, and it loads two title strings from resources.
 * Views that carry a listener are also kept in private fields, so unbind can detach exactly the
 * same watcher or listener instance. unbind nulls the target's fields, removes the listeners and
 * clears target, so a second call throws.
 */
package com.telladex.logistics.takeaway.address.modify;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telladex.logistics.R;

public class AddressModifyFragmentUnbinder<T extends AddressModifyFragment> implements Unbinder {
    /**
     * Fragment being bound; it becomes null after unbind, and that null is the signal used to
     * reject a second unbind.
     */
    protected T target;

    private View contactNameView;
    /**
     * Watchers are kept so unbind can pass the same instance to removeTextChangedListener; a new
     * watcher object would not match, and the old one would stay attached.
     */
    private TextWatcher contactNameWatcher;
    private View deleteContactNameView;
    private View contactPhoneView;
    private TextWatcher contactPhoneWatcher;
    private View deleteContactPhoneView;
    private View receiveAddressView;
    private View concreteAddressView;
    private TextWatcher concreteAddressWatcher;
    private View deleteConcreteAddressView;
    /**
     * Kept only for detaching the click listener: this button has no matching field on the target,
     * so this reference is the only way to reach it.
     */
    private View multiAddButton;

    public AddressModifyFragmentUnbinder(final T target, Finder finder, Object source, Resources res) {
        this.target = target;

        View view;
        // The description string names both the field and the handler method, so the failure
        // raised when the id is not in the layout points at the binding that needs the view.
        view = finder.findRequiredView(source, R.id.et_address_modify_contact_name, "field 'mEtAddressModifyContactName' and method 'onContactNameTextChanged'");
        // castView checks the found view against EditText before assigning it, so a layout that
        // uses another widget under this id fails here rather than at first use.
        target.mEtAddressModifyContactName = finder.castView(view, R.id.et_address_modify_contact_name, "field 'mEtAddressModifyContactName'", EditText.class);
        contactNameView = view;
        // Only onTextChanged does work, passing its four arguments to the fragment unchanged; the
        // before and after callbacks are empty.
        contactNameWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onContactNameTextChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(contactNameWatcher);
        view = finder.findRequiredView(source, R.id.iv_delete_contact_name, "field 'mIvDeleteContactName' and method 'onClick'");
        target.mIvDeleteContactName = finder.castView(view, R.id.iv_delete_contact_name, "field 'mIvDeleteContactName'", ImageView.class);
        deleteContactNameView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handled, so a fast double tap reaches target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five click bindings in this constructor route to the same onClick(View),
                // which must tell the sources apart by the view it receives.
                target.onClick(v);
            }
        });
        // The two gender radio buttons are only looked up and type-checked; no listener is
        // attached, so unbind only nulls their fields.
        target.mRbAddressModifyGentleman = finder.findRequiredViewAsType(source, R.id.rb_address_modify_gentleman, "field 'mRbAddressModifyGentleman'", RadioButton.class);
        target.mRbAddressModifyMadam = finder.findRequiredViewAsType(source, R.id.rb_address_modify_madam, "field 'mRbAddressModifyMadam'", RadioButton.class);
        view = finder.findRequiredView(source, R.id.et_address_modify_contact_phone, "field 'mEtAddressModifyContactPhone' and method 'onContactPhoneTextChanged'");
        target.mEtAddressModifyContactPhone = finder.castView(view, R.id.et_address_modify_contact_phone, "field 'mEtAddressModifyContactPhone'", EditText.class);
        contactPhoneView = view;
        contactPhoneWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onContactPhoneTextChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(contactPhoneWatcher);
        view = finder.findRequiredView(source, R.id.iv_delete_contact_phone, "field 'mIvDeleteContactPhone' and method 'onClick'");
        target.mIvDeleteContactPhone = finder.castView(view, R.id.iv_delete_contact_phone, "field 'mIvDeleteContactPhone'", ImageView.class);
        deleteContactPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_address_modify_receive_address, "field 'mTvAddressModifyReceiveAddress' and method 'onClick'");
        target.mTvAddressModifyReceiveAddress = finder.castView(view, R.id.tv_address_modify_receive_address, "field 'mTvAddressModifyReceiveAddress'", TextView.class);
        receiveAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_address_modify_receive_address_concrete, "field 'mEtAddressModifyReceiveAddressConcrete' and method 'onAddressTextChanged'");
        target.mEtAddressModifyReceiveAddressConcrete = finder.castView(view, R.id.et_address_modify_receive_address_concrete, "field 'mEtAddressModifyReceiveAddressConcrete'", EditText.class);
        concreteAddressView = view;
        concreteAddressWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onAddressTextChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(concreteAddressWatcher);
        view = finder.findRequiredView(source, R.id.iv_delete_concrete_address, "field 'mIvDeleteConcreteAddress' and method 'onClick'");
        target.mIvDeleteConcreteAddress = finder.castView(view, R.id.iv_delete_concrete_address, "field 'mIvDeleteConcreteAddress'", ImageView.class);
        deleteConcreteAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The multi add button is bound for its click alone; no target field is assigned.
        view = finder.findRequiredView(source, R.id.btn_card_change_multi_add, "method 'onClick'");
        multiAddButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Both titles are read at bind time, so the fragment holds each string without needing
        // Resources later.
        target.mModifyTitle = res.getString(R.string.title_address_modify);
        target.mAddTitle = res.getString(R.string.title_address_add);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the target's fields does not affect the listener removal below, because that
        // works from this binder's own view references.
        target.mEtAddressModifyContactName = null;
        target.mIvDeleteContactName = null;
        target.mRbAddressModifyGentleman = null;
        target.mRbAddressModifyMadam = null;
        target.mEtAddressModifyContactPhone = null;
        target.mIvDeleteContactPhone = null;
        target.mTvAddressModifyReceiveAddress = null;
        target.mEtAddressModifyReceiveAddressConcrete = null;
        target.mIvDeleteConcreteAddress = null;

        ((TextView) contactNameView).removeTextChangedListener(contactNameWatcher);
        contactNameWatcher = null;
        contactNameView = null;
        // Setting the click listener to null also drops the anonymous listener, which holds the
        // target through the captured constructor parameter.
        deleteContactNameView.setOnClickListener(null);
        deleteContactNameView = null;
        ((TextView) contactPhoneView).removeTextChangedListener(contactPhoneWatcher);
        contactPhoneWatcher = null;
        contactPhoneView = null;
        deleteContactPhoneView.setOnClickListener(null);
        deleteContactPhoneView = null;
        receiveAddressView.setOnClickListener(null);
        receiveAddressView = null;
        ((TextView) concreteAddressView).removeTextChangedListener(concreteAddressWatcher);
        concreteAddressWatcher = null;
        concreteAddressView = null;
        deleteConcreteAddressView.setOnClickListener(null);
        deleteConcreteAddressView = null;
        multiAddButton.setOnClickListener(null);
        multiAddButton = null;

        // Clearing target last marks the binder as used; any further unbind trips the check at the
        // top.
        this.target = null;
    }
}

/*
 * Does the Butter Knife bindings for ModifyPasswordFragment by hand. It looks up each required
 * view in source and assigns the typed ones to the fragment's fields. Text changes go to
 * onPasswordChanged and onPhoneNumberChanged, and clicks go to onClick. Views that get a listener
 * are kept in private fields, so unbind can remove exactly those listeners. Unlike the login
 * binder it takes no Resources, as this fragment binds no strings, and unbind may run only once.
 */
package com.telladex.logistics.account.password;

import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telladex.logistics.R;

public class ModifyPasswordFragmentUnbinder<T extends ModifyPasswordFragment> implements Unbinder {
    /**
     * Non-null while bound; unbind clears it and uses it to detect a repeated call.
     */
    protected T target;

    private View passwordView;
    private TextWatcher passwordWatcher;
    private View deletePasswordView;
    private View phoneNumberView;
    private TextWatcher phoneNumberWatcher;
    private View deletePhoneView;
    private View getCodeView;
    private View changeButton;

    public ModifyPasswordFragmentUnbinder(final T target, Finder finder, Object source) {
        this.target = target;


        // findRequiredView throws with this message if the id is missing from the layout, and
        // castView throws if the view is not an AppCompatEditText.
        View view = finder.findRequiredView(source, R.id.et_modify_password, "field 'etModifyPassword' and method 'onPasswordChanged'");
        target.etModifyPassword = finder.castView(view, R.id.et_modify_password, "field 'etModifyPassword'", AppCompatEditText.class);
        passwordView = view;
        // Passes on only the text, because onPasswordChanged takes just the CharSequence; the
        // other two hooks are empty.
        passwordWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPasswordChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(passwordWatcher);
        view = finder.findRequiredView(source, R.id.iv_delete_password, "field 'ivDeletePassword' and method 'onClick'");
        target.ivDeletePassword = finder.castView(view, R.id.iv_delete_password, "field 'ivDeletePassword'", ImageView.class);
        deletePasswordView = view;
        // Butter Knife's debouncing listener ignores further clicks until the main thread has
        // handled this one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        // The verification-code field has no listener, so it is fetched and cast in one call and
        // is not kept for unbind.
        target.etVerifyCode = finder.findRequiredViewAsType(source, R.id.et_modify_password_send_code, "field 'etVerifyCode'", AppCompatEditText.class);

        view = finder.findRequiredView(source, R.id.iv_delete_phone_number, "field 'ivDeletePhoneNumber' and method 'onClick'");
        target.ivDeletePhoneNumber = finder.castView(view, R.id.iv_delete_phone_number, "field 'ivDeletePhoneNumber'", ImageView.class);
        deletePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        // The phone watcher calls onPhoneNumberChanged, which toggles both the clear icon and the
        // get-code button.
        view = finder.findRequiredView(source, R.id.et_modify_password_phone_number, "field 'etModifyPasswordPhoneNumber' and method 'onPhoneNumberChanged'");
        target.etModifyPasswordPhoneNumber = finder.castView(view, R.id.et_modify_password_phone_number, "field 'etModifyPasswordPhoneNumber'", AppCompatEditText.class);
        phoneNumberView = view;
        phoneNumberWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPhoneNumberChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(phoneNumberWatcher);
        // The get-code label is both a bound field and a click target, so it is stored on the
        // fragment and also in getCodeView.
        view = finder.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'onClick'");
        target.tvGetVerifyCode = finder.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        // The change button is not a fragment field, so only its listener is attached and the view
        // is kept for unbind.
        view = finder.findRequiredView(source, R.id.btn_change_password, "method 'onClick'");
        changeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        T target = this.target;
        // Fails on a second call instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // All six fragment view fields are cleared, so fragment code, such as a timer tick, must
        // not use them after unbind.
        target.etModifyPassword = null;
        target.ivDeletePassword = null;
        target.etVerifyCode = null;
        target.ivDeletePhoneNumber = null;
        target.etModifyPasswordPhoneNumber = null;
        target.tvGetVerifyCode = null;


        ((TextView) passwordView).removeTextChangedListener(passwordWatcher);
        // The watcher reference is dropped only after removeTextChangedListener has used the same
        // instance, since removal needs the exact object that was added.
        passwordWatcher = null;
        passwordView = null;
        deletePasswordView.setOnClickListener(null);
        deletePasswordView = null;
        deletePhoneView.setOnClickListener(null);
        deletePhoneView = null;
        ((TextView) phoneNumberView).removeTextChangedListener(phoneNumberWatcher);
        phoneNumberWatcher = null;
        phoneNumberView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        changeButton.setOnClickListener(null);
        changeButton = null;


        // Cleared last, so the check at the top catches a repeated call.
        this.target = null;
    }
}

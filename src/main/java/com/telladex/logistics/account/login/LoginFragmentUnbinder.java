/*
 * Does the Butter Knife bindings for LoginFragment by hand. The constructor looks up each required
 * view in source, stores the typed ones in the fragment's fields, and adds text watchers and click
 * listeners that forward to the fragment. It also loads the title string from res. Each view that
 * gets a listener is kept in a private field, so unbind can remove exactly those listeners, clear
 * the fragment's view fields and drop its own references. unbind may run only once.
 */
package com.telladex.logistics.account.login;

import android.content.res.Resources;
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

public class LoginFragmentUnbinder<T extends LoginFragment> implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind sets it to null.
     */
    protected T target;

    private View accountView;
    private TextWatcher accountWatcher;
    private View passwordView;
    private TextWatcher passwordWatcher;
    private View deletePhoneView;
    private View deletePasswordView;
    private View loginButton;
    private View forgetPasswordView;

    public LoginFragmentUnbinder(final T target, Finder finder, Object source, Resources res) {
        this.target = target;


        // findRequiredView throws if the id is not in the layout, and this message names the field
        // and method that needed it.
        View view = finder.findRequiredView(source, R.id.et_user_account, "field 'etUserAccount' and method 'onAccountTextChanged'");
        // castView throws if the found view is not an AppCompatEditText.
        target.etUserAccount = finder.castView(view, R.id.et_user_account, "field 'etUserAccount'", AppCompatEditText.class);
        accountView = view;
        // Only onTextChanged forwards, matching the TEXT_CHANGED callback the fragment asked for;
        // the before and after hooks stay empty.
        accountWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onAccountTextChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(accountWatcher);
        view = finder.findRequiredView(source, R.id.et_user_password, "field 'etUserPassword' and method 'onPasswordTextChanged'");
        target.etUserPassword = finder.castView(view, R.id.et_user_password, "field 'etUserPassword'", AppCompatEditText.class);
        passwordView = view;
        passwordWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPasswordTextChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(passwordWatcher);
        view = finder.findRequiredView(source, R.id.iv_delete_phone, "field 'ivDeletePhone' and method 'onClick'");
        target.ivDeletePhone = finder.castView(view, R.id.iv_delete_phone, "field 'ivDeletePhone'", ImageView.class);
        deletePhoneView = view;
        // Butter Knife's debouncing listener ignores further clicks until the main thread has
        // handled this one, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        view = finder.findRequiredView(source, R.id.iv_delete_password, "field 'ivDeletePassword' and method 'onClick'");
        target.ivDeletePassword = finder.castView(view, R.id.iv_delete_password, "field 'ivDeletePassword'", ImageView.class);
        deletePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        // The login button and the forgotten-password link are not fragment fields, so only a
        // listener is attached and the view is kept for unbind.
        view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
        loginButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        view = finder.findRequiredView(source, R.id.tv_forget_password, "method 'onClick'");
        forgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        // mTitle is a plain String rather than a view, so unbind leaves it set.
        target.mTitle = res.getString(R.string.general_login_title);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call fails here instead of dereferencing views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fragment's view fields lets the old view hierarchy be collected while the
        // fragment object stays alive.
        target.etUserAccount = null;
        target.etUserPassword = null;
        target.ivDeletePhone = null;
        target.ivDeletePassword = null;


        ((TextView) accountView).removeTextChangedListener(accountWatcher);
        accountWatcher = null;
        accountView = null;
        ((TextView) passwordView).removeTextChangedListener(passwordWatcher);
        passwordWatcher = null;
        passwordView = null;
        deletePhoneView.setOnClickListener(null);
        deletePhoneView = null;
        deletePasswordView.setOnClickListener(null);
        deletePasswordView = null;
        loginButton.setOnClickListener(null);
        loginButton = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;

        // Cleared last, so the check at the top catches a repeated call.
        this.target = null;
    }
}

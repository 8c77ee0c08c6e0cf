/*
 * Drives the change-password screen. It checks the phone number, password and verification code in
 * that order, reports the first problem to the view and stops; otherwise it shows a dialog and
 * asks the repository to modify the password. On success the returned User goes to the view to
 * save before success is shown; on failure the dialog is dismissed and then the failure is shown.
 * Verification codes are requested by SMS with the purpose "change_password". The constructor
 * registers the presenter with its view, and both unsubscribe and onDialogDismissed cancel every
 * request on the repository.
 */
package com.telladex.logistics.account.password;

import static com.google.common.base.Preconditions.checkNotNull;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.telladex.logistics.data.User;
import com.telladex.logistics.data.api.AccountApi;
import com.telladex.logistics.data.local.BaseApi;

class ChangePasswordPresenter implements PasswordContract.Presenter {

    private final PasswordContract.View2 view;

    private final AccountApi repository;

    ChangePasswordPresenter(PasswordContract.View2 view, AccountApi repository) {
        this.view = checkNotNull(view);
        this.repository = checkNotNull(repository);

        this.view.setPresenter(this);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        repository.cancelAll();
    }

    @Override
    public void sendVerifyCode(String phoneNumber) {
        repository.sendSms(phoneNumber, "change_password", new BaseApi.ItemCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject items) {
                view.showCodeSent();
            }

            @Override
            public void onFailure() {
                view.showCodeFailed();
            }
        });
    }

    @Override
    public void changePassword(String phoneNumber, String password, String captcha) {
        if (TextUtils.isEmpty(phoneNumber)) {
            view.showPhoneEmpty();
            return;
        }

        if (TextUtils.isEmpty(password)) {
            view.showPasswordEmpty();
            return;
        }

        // Passwords need at least 5 characters: "abcd" (length 4) stops here with a too-short
        // message, while "abcde" goes on to the code check.
        if (password.length() < 5) {
            view.showPasswordTooShort();
            return;
        }

        if (TextUtils.isEmpty(captcha)) {
            view.showVerifyCodeEmpty();
            return;
        }

        view.showChangeDialog();

        repository.modifyPassword(phoneNumber, captcha, password, new BaseApi.ItemCallback<User>() {
            @Override
            public void onSuccess(User items) {
                view.saveUser(items);
                view.showChangeSuccess();
                view.dismissDialog();
            }

            @Override
            public void onFailure() {
                view.dismissDialog();
                view.showChangeFailed();
            }
        });
    }

    @Override
    public void onDialogDismissed() {
        repository.cancelAll();
    }
}

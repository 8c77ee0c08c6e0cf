/*
 * Validates registration input, registers through the repository and requests SMS captchas,
 * answering through its view. The checks run in a fixed order (phone number, password, password
 * length, captcha), and only the first failure is shown. register opens the hint dialog before
 * sending the request. Success shows the success message, which on RegisterFragment also finishes
 * the activity, and then dismisses the dialog; failure only dismisses it, with no message. A
 * failed captcha request resets the view's countdown button.
 */
package com.telladex.logistics.account.register;

import static com.google.common.base.Preconditions.checkNotNull;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.telladex.logistics.data.User;
import com.telladex.logistics.data.api.AccountApi;
import com.telladex.logistics.data.local.BaseApi;

public class RegisterPresenter implements RegisterContract.Presenter {

    private final RegisterContract.View2 view;

    private final AccountApi repository;

    public RegisterPresenter(RegisterContract.View2 view, AccountApi repository) {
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
    public boolean validateInput(String phoneNumber, String password, String captcha) {
        boolean valid = false;
        if (TextUtils.isEmpty(phoneNumber)) {
            view.showPhoneNumberEmpty();
        } else if (TextUtils.isEmpty(password)) {
            view.showPasswordEmpty();
        } else if (password.length() < 6) {
            view.showPasswordTooShort();
        } else if (TextUtils.isEmpty(captcha)) {
            view.showCaptchaEmpty();
        } else {
            valid = true;
        }

        return valid;
    }

    @Override
    public void register(String phoneNumber, String password, String captcha) {
        // hint dialog; dismissing it cancels the registration
        view.showRegisterHint();
        // The request runs while the hint dialog is up, so dismissing that dialog can cancel it
        // through cancelRegistration.
        repository.register(phoneNumber, password, captcha, new BaseApi.ItemCallback<User>() {
            @Override
            public void onSuccess(User items) {
                view.showRegisterSuccess();
                view.dismissDialog();
            }

            @Override
            public void onFailure() {
                view.dismissDialog();
            }
        });
    }

    @Override
    public void sendCaptcha(String phoneNumber) {
        repository.sendSms(phoneNumber, "register", new BaseApi.ItemCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject items) {
                view.showCaptchaSent();
            }

            @Override
            public void onFailure() {
                // Resetting lets the user ask again at once instead of waiting out the 60-second
                // countdown.
                view.resetCaptchaButton();
            }
        });
    }

    @Override
    public void cancelRegistration() {
        // This calls cancelRegister, while unsubscribe calls cancelAll.
        repository.cancelRegister();
    }

}

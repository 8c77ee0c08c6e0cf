/*
 * Pairs the registration presenter with its view: the view passes input to the presenter, which
 * answers through the View2 callbacks.
 */
package com.telladex.logistics.account.register;

import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.BaseView2;

interface RegisterContract {

    interface Presenter extends BasePresenter {
        /**
         * Returns true only when every field passes; otherwise the view is told about the first
         * failing field.
         */
        boolean validateInput(String phoneNumber, String password, String captcha);
        void register(String phoneNumber, String password, String captcha);
        void cancelRegistration();
        void sendCaptcha(String phoneNumber);
    }

    interface View2 extends BaseView2<Presenter> {
        void showPhoneNumberEmpty();
        void showPasswordEmpty();
        void showCaptchaEmpty();
        void showPasswordTooShort();
        void showCaptchaSent();
        void showRegisterSuccess();
        void showRegisterHint();
        void resetCaptchaButton();
    }
}

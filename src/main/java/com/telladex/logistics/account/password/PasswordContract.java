/*
 * Pairs the password-change view and presenter. The presenter sends a verification code to a
 * phone, submits the phone, new password and code, and is told when the progress dialog is
 * dismissed. The view reports empty or too-short input and the code and change results, and stores
 * a User.
 */
package com.telladex.logistics.account.password;

import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.BaseView2;
import com.telladex.logistics.data.User;

class PasswordContract {

    interface View2 extends BaseView2<Presenter> {

        void showChangeDialog();

        void showChangeSuccess();

        void showChangeFailed();

        void showCodeFailed();

        void showCodeSent();

        void showVerifyCodeEmpty();

        void showPasswordEmpty();

        void showPasswordTooShort();

        void saveUser(User user);

        void showPhoneEmpty();
    }

    interface Presenter extends BasePresenter {

        void sendVerifyCode(String phone);

        void changePassword(String phone, String password, String verifyCode);

        void onDialogDismissed();
    }
}

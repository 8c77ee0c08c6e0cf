/*
 * Declares the login view and presenter pair: the view reports empty fields, progress, errors and
 * success, while the presenter checks and submits credentials and can cancel a pending login.
 */
package com.telladex.logistics.account.login;

import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.BaseView2;

interface LoginContract {

    interface View2 extends BaseView2<Presenter> {

        void showError(String error);

        void showAccountEmpty();

        void showPasswordEmpty();

        void showLoginDialog();

        void showLoginSuccess();
    }

    interface Presenter extends BasePresenter {

        void cancelLogin();

        void login(String username, String password);
    }
}

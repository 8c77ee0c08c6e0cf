/*
 * Checks login input and runs the login request for a LoginContract.View2. It reports progress,
 * failure and success back to that view through the AccountApi item callback, and passes cancel
 * requests on to the repository.
 */
package com.telladex.logistics.account.login;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.telladex.logistics.data.User;
import com.telladex.logistics.data.api.AccountApi;
import com.telladex.logistics.data.local.BaseApi;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * LoginContract presenter, implement login business logic.
 */

public class LoginPresenter implements LoginContract.Presenter {

    /**
     * Represent view instance.
     */
    private final LoginContract.View2 view;

    /**
     * Represent account api instance.
     */
    private final AccountApi repository;

    public LoginPresenter(@NonNull LoginContract.View2 view, @NonNull AccountApi repository) {
        this.view = checkNotNull(view);
        this.repository = checkNotNull(repository);
        this.view.setPresenter(this);
    }

    @Override
    public void login(String username, String password) {
        // Checks run in order and stop at the first failure. TextUtils.isEmpty is true only for
        // null or zero-length text, so a username of spaces passes.
        if(TextUtils.isEmpty(username)) {
            view.showAccountEmpty();
        } else if(TextUtils.isEmpty(password)) {
            view.showPasswordEmpty();
        } else {
            // The dialog is shown before the request starts, so dismissing it can cancel the
            // request through cancelLogin().
            view.showLoginDialog();
            repository.login(username, password, new BaseApi.ItemCallback<User>() {
                @Override
                public void onFailure() {
                    // Every failure shows the same fixed text, whatever the cause.
                    view.showError("用户名或密码错误");
                    view.dismissDialog();
                }

                @Override
                public void onSuccess(User user) {
                    // Skipped once the fragment is no longer added, so a late success does not
                    // reach a detached view.
                    if(view.isActive()) {
                        view.dismissDialog();
                        view.showLoginSuccess();
                    }
                }
            });
        }
    }

    @Override
    public void cancelLogin() {
        repository.cancelLogin();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // Cancels all requests in the repository, not only the login.
        repository.cancelAll();
    }
}

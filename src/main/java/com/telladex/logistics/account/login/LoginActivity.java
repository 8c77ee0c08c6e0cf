/*
 * Sets up the login screen. On creation it registers with the XG push service, reuses or adds a
 * LoginFragment in fragment_layout, and builds a LoginPresenter over an AccountVolleyApi made from
 * the application context. The static start method opens it from any activity with an explicit
 * intent.
 */
package com.telladex.logistics.account.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tencent.android.tpush.XGPushManager;
import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseActivity;
import com.telladex.logistics.data.local.AccountVolleyApi;
import com.telladex.logistics.util.FragmentHelper;

/**
 * Main activity for login.
 */

public class LoginActivity extends BaseActivity {

    /**
     * Start this activity.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Runs on every creation, recreations included, and always passes the fixed argument "*".
        XGPushManager.registerPush(this, "*");

        setTitleVisible(true);

        setNavIconEnabled(false);

        LoginFragment fragment = (LoginFragment) getSupportFragmentManager().
                findFragmentById(R.id.fragment_layout);

        // After recreation the fragment manager already holds the restored fragment, so adding
        // only when none is found keeps a single instance in the container.
        if (null == fragment) {
            fragment = LoginFragment.newInstance();

            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_layout);
        }

        // Constructing the presenter wires it into the fragment through setPresenter.
        new LoginPresenter(fragment, new
                AccountVolleyApi(getApplicationContext()));
    }
}

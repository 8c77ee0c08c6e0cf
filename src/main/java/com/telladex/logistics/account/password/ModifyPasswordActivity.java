/*
 * Sets up the password-change screen. It reuses the ModifyPasswordFragment found in
 * fragment_layout or adds a new one, then builds a ChangePasswordPresenter over an
 * AccountVolleyApi made from the application context.
 */
package com.telladex.logistics.account.password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseActivity;
import com.telladex.logistics.data.local.AccountVolleyApi;
import com.telladex.logistics.util.FragmentHelper;

/**
 * Main activity for modify password.
 */

public class ModifyPasswordActivity extends BaseActivity {

    /**
     * Start this activity.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ModifyPasswordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        ModifyPasswordFragment fragment = (ModifyPasswordFragment) getSupportFragmentManager().
                findFragmentById(R.id.fragment_layout);

        // After recreation the restored fragment is already in the container, so adding only when
        // it is absent avoids a second copy.
        if (null == fragment) {
            fragment = ModifyPasswordFragment.newInstance();
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_layout);
        }

        // The constructor registers the presenter with the fragment.
        new ChangePasswordPresenter(fragment, new
                AccountVolleyApi(getApplicationContext()));
    }
}

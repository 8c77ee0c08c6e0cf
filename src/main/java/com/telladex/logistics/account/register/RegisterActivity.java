/*
 * Hosts the registration screen without a toolbar. It reuses a RegisterFragment already attached
 * to the layout container, as after recreation, and adds a new one only when none is found, so no
 * duplicate is stacked.
 */
package com.telladex.logistics.account.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseActivity;
import com.telladex.logistics.data.local.AccountVolleyApi;
import com.telladex.logistics.util.FragmentHelper;

public class RegisterActivity extends BaseActivity {

    public static void start(Activity from) {
        Intent intent = new Intent(from, RegisterActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarVisible(false);

        setContentView(R.layout.activity_register);

        RegisterFragment fragment = (RegisterFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_layout);
        if (fragment == null) {
            fragment = RegisterFragment.newInstance();
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_layout);
        }

        // A new presenter is built on every onCreate, and its constructor calls setPresenter on
        // the fragment. The repository gets the application context, not this activity.
        new RegisterPresenter(fragment, new AccountVolleyApi(this.getApplicationContext()));
    }

}

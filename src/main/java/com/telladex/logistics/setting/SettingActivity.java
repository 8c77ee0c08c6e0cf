/*
 * Hosts the settings screen. It reuses or adds a SettingFragment in the fragment container and
 * connects a SettingPresenter backed by an AccountVolleyApi. start launches it from another
 * activity.
 */
package com.telladex.logistics.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseActivity;
import com.telladex.logistics.data.local.AccountVolleyApi;
import com.telladex.logistics.util.FragmentHelper;

public class SettingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        SettingFragment fragment = (SettingFragment)  getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        // Only the first creation adds a fragment; on recreation the fragment manager has already
        // restored it.
        if (fragment == null){
            fragment = SettingFragment.newInstance();
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_layout);
        }

        // Rebuilt on every onCreate. The presenter's constructor hands itself to the fragment
        // through setPresenter, and the application context keeps the API from holding this
        // activity.
        new SettingPresenter(fragment, new AccountVolleyApi(this.getApplicationContext()));
    }

    public static void start(Activity activity){
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }
}

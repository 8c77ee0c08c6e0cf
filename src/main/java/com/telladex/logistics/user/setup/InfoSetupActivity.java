/*
 * Hosts the info setup screen. start passes a User as a parcelable extra, and the activity keeps
 * it across recreation under the same "user_bo_tag" key. onCreate builds an InfoSetupPresenterImpl
 * over the fragment, two data sources and that user. The fragment is added only when the container
 * is empty, so after recreation the restored instance is reused.
 */
package com.telladex.logistics.user.setup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseActivity;
import com.telladex.logistics.data.User;
import com.telladex.logistics.data.local.ImageRemoteDataSource;
import com.telladex.logistics.data.local.UserInfoRepository;
import com.telladex.logistics.util.FragmentHelper;

public class InfoSetupActivity extends BaseActivity {

    private User user;

    public static void start(Activity activity, User user) {
        Intent starter = new Intent(activity, InfoSetupActivity.class);
        starter.putExtra("user_bo_tag", user);
        activity.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_card);
        setNavIconEnabled(true);

        InfoSetupFragment fragment = (InfoSetupFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_layout);

        if (fragment == null) {
            fragment = InfoSetupFragment.newInstance();
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_layout);
        }

        // A new presenter is built on every onCreate, recreation included, and the activity keeps
        // no reference to it.
        new InfoSetupPresenterImpl(fragment, new UserInfoRepository(getApplicationContext()), new ImageRemoteDataSource(getApplicationContext()), user);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable("user_bo_tag", user);
    }

    @Override
    protected void onFreshCreate() {
        super.onFreshCreate();

        // A fresh start reads the user from the launching intent, and restoreState reads it from
        // the bundle written by onSaveInstanceState.
        user = getIntent().getParcelableExtra("user_bo_tag");
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        user = savedInstanceState.getParcelable("user_bo_tag");
    }

    @Override
    public boolean interceptBack() {
        // Back always ends the screen with RESULT_OK and returns true to report that it was
        // handled here.
        setResult(Activity.RESULT_OK);
        finish();

        return true;
    }
}

/*
 * Hosts the store list screen. start launches it from another activity. onCreate inflates the
 * layout, reuses the StoresFragment already in fragment_layout or adds a new one, and then builds
 * a StoresPresenter over that fragment with a StoreRemoteDataSource bound to the application
 * context.
 */
package com.telladex.logistics.takeaway.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseActivity;
import com.telladex.logistics.data.local.StoreRemoteDataSource;
import com.telladex.logistics.util.FragmentHelper;

public class StoresActivity extends BaseActivity {
    public static void start(Activity context) {
        context.startActivity(new Intent(context, StoresActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        StoresFragment storeListFragment = (StoresFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_layout);
        // After recreation the fragment manager restores the fragment into fragment_layout, so
        // this branch adds a fragment only on a first launch.
        if (storeListFragment == null) { // fragment 是null
            storeListFragment = StoresFragment.newInstance(); // 新建业务Fragment
            FragmentHelper.addFragment(getSupportFragmentManager(), storeListFragment, R.id.fragment_layout); // 添加业务Fragment
        }
        // A new presenter is built on every onCreate, whether the fragment was restored or not.
        // Its constructor calls setPresenter on the fragment, so this must come after the fragment
        // is found or added.
        new StoresPresenter(storeListFragment, new StoreRemoteDataSource(getApplicationContext())); // 创建Presenter
    }
}

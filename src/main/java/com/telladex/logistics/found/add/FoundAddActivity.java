/*
 * Hosts the found-item entry form. onCreate reuses the fragment already in R.id.fragment_layout or
 * adds a new one, then builds a presenter that wires itself to that fragment together with found
 * and image data sources. A back press goes to the fragment's exit confirmation instead of closing
 * the screen directly.
 */
package com.telladex.logistics.found.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseActivity;
import com.telladex.logistics.data.local.FoundRemoteDataSource;
import com.telladex.logistics.data.local.ImageRemoteDataSource;
import com.telladex.logistics.util.FragmentHelper;

/**
 * 失物招领信息填写页面
 */
public class FoundAddActivity extends BaseActivity {

    /**
     *
     * @param fragment the fragment that starts this activity
     * @param code the request code
     */
    public static void start(Fragment fragment, int code){
        // Started from a fragment so that the result set by FoundAddFragment on success returns to
        // that fragment's onActivityResult with the given code.
        Intent intent = new Intent(fragment.getActivity(),FoundAddActivity.class);
        fragment.startActivityForResult(intent,code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_found_add);
        FoundAddFragment fragment = (FoundAddFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        // After a recreation the fragment manager restores the fragment, so this check keeps a
        // second copy from being added.
        if(fragment==null){
            fragment = FoundAddFragment.newInstance();
            FragmentHelper.addFragment(getSupportFragmentManager(),fragment,R.id.fragment_layout);
        }
        // A presenter is built on every onCreate, including for a restored fragment. The
        // constructor calls setPresenter, so the fragment is what holds it. The application
        // context keeps the data sources from referencing this activity.
        new FoundAddPresenterImpl(
                fragment,
                new FoundRemoteDataSource(getApplicationContext()),
                new ImageRemoteDataSource(getApplicationContext())
                );
    }

    @Override
    public boolean interceptBack() {
        FoundAddFragment fragment = (FoundAddFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        if(fragment!=null&&fragment.isActive()){
            fragment.exitConfirm();
        }
        // Always returns true, whether or not the fragment was asked to confirm. When the fragment
        // is not added, nothing happens.
        return true;
    }
}

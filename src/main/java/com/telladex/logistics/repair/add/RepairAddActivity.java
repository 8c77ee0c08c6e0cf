/*
 * Hosts the repair-submission screen. onCreate reuses the fragment already in R.id.fragment_layout
 * or adds a new one, then builds a presenter over it with remote repair and image data sources.
 * The presenter's constructor registers itself with the fragment. Back presses go through
 * interceptBack.
 */
package com.telladex.logistics.repair.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseActivity;
import com.telladex.logistics.data.local.ImageRemoteDataSource;
import com.telladex.logistics.data.local.RepairRemoteDataSource;
import com.telladex.logistics.util.FragmentHelper;

public class RepairAddActivity extends BaseActivity {

    /**
     * The intent takes the fragment's host activity as its context.
     */
    public static void start(Fragment fragment) {
        fragment.startActivity(new Intent(fragment.getActivity(), RepairAddActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_add);
        hideSoftInput();
        // 初始化该Activity的Fragment
        RepairAddFragment mFragment = (RepairAddFragment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_layout);

        // A fragment restored by the fragment manager is found here, so a new one is added only
        // when none exists; adding one every time would stack two fragments in the container.
        if (mFragment == null) {
            mFragment = RepairAddFragment.newInstance();
            FragmentHelper.addFragment(getSupportFragmentManager(), mFragment, R.id.fragment_layout);
        }

        // 初始化该Fragment的Presenter
        new RepairAddPresenterImpl(mFragment,
                new RepairRemoteDataSource(getApplicationContext()),
                new ImageRemoteDataSource(getApplicationContext()));
    }

    @Override
    public boolean interceptBack() {
        RepairAddFragment mFragment = (RepairAddFragment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        // Only a fragment that is still added is asked to confirm. It either finishes the activity
        // at once or shows a dialog first.
        if (mFragment != null && mFragment.isActive()) {
            mFragment.confirmExit();
            return true;
        }
        return true;
    }
}

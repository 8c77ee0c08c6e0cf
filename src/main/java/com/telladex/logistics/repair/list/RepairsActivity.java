/*
 * Hosts the repair list. It inflates the activity layout, reuses or adds a RepairsFragment in the
 * fragment container, and connects a RepairsListPresenter backed by a RepairRemoteDataSource.
 * start is the entry point for launching this screen from another activity.
 */
package com.telladex.logistics.repair.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseActivity;
import com.telladex.logistics.data.local.RepairRemoteDataSource;
import com.telladex.logistics.util.FragmentHelper;

public class RepairsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_repair);

        RepairsFragment fragment = (RepairsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        // On recreation the fragment manager has already restored the fragment, so a new one is
        // added only on first creation.
        if (fragment == null) {
            fragment = RepairsFragment.newInstance();
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_layout);
        }

        // A new presenter is built on every onCreate, including after recreation. Its constructor
        // calls setPresenter, so a restored fragment also gets the fresh presenter. The
        // application context keeps the data source from holding this activity.
        new RepairsListPresenter(fragment, new RepairRemoteDataSource(this.getApplicationContext()));
    }

    public static void start(Activity activity){
        Intent intent = new Intent(activity, RepairsActivity.class);
        activity.startActivity(intent);
    }
}

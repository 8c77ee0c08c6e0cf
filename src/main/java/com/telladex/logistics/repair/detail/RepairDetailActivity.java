/*
 * Opens the repair detail screen for one Repair. start puts the repair in the launch intent, and
 * onFreshCreate or restoreState copy it into the repair field. onCreate reuses a fragment already
 * in the container and otherwise creates one from that field, then builds a presenter that joins
 * the fragment to a remote repair data source.
 */
package com.telladex.logistics.repair.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseActivity;
import com.telladex.logistics.data.Repair;
import com.telladex.logistics.data.local.RepairRemoteDataSource;
import com.telladex.logistics.util.FragmentHelper;

/**
 * Hosts a RepairDetailFragment and builds its presenter over the remote repair data source.
 */
public class RepairDetailActivity extends BaseActivity {
    /**
     * The repair handed to a newly created fragment, set only by onFreshCreate or restoreState.
     */
    private Repair repair;


    /**
     * The repair travels under the fragment's REPAIR_BO_TAG key, the same key onFreshCreate and
     * restoreState read back.
     */
    public static void start(Activity activity, Repair repair) {
        Intent intent = new Intent(activity, RepairDetailActivity.class);
        intent.putExtra(RepairDetailFragment.REPAIR_BO_TAG, repair);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_detail);
        RepairDetailFragment repairDetailFragment = (RepairDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_layout);
        // After a configuration change the fragment manager restores the existing fragment, so
        // only a first creation builds a new one with the repair.
        if (repairDetailFragment == null) {
            repairDetailFragment = RepairDetailFragment.newInstance(repair);
            FragmentHelper.addFragment(getSupportFragmentManager(), repairDetailFragment, R.id.fragment_layout);
        }

        // A presenter is built on every onCreate, for a reused fragment as well as a new one, and
        // no reference to it is kept here.
        new RepairDetailPresenter(repairDetailFragment,
                new RepairRemoteDataSource(getApplicationContext()));
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onFreshCreate() {
        super.onFreshCreate();
        repair = getIntent().getParcelableExtra(RepairDetailFragment.REPAIR_BO_TAG);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        repair = savedInstanceState.getParcelable(RepairDetailFragment.REPAIR_BO_TAG);
    }
}

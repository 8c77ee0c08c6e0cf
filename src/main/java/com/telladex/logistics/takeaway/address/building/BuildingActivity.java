/*
 * Hosts the building picker for one campus. A caller starts it for a result and passes the campus
 * as an extra. The activity keeps that campus across recreation and hands it to the presenter it
 * wires between BuildingFragment and an AddressVolleyApi. The campus comes from the launching
 * intent on a fresh start and from the saved bundle otherwise, under the same key
 * onSaveInstanceState writes. The chosen building is returned by the fragment, not here.
 */
package com.telladex.logistics.takeaway.address.building;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseActivity;
import com.telladex.logistics.data.Campus;
import com.telladex.logistics.data.local.AddressVolleyApi;
import com.telladex.logistics.util.FragmentHelper;

public class BuildingActivity extends BaseActivity {
    private Campus campus;

    /**
     * Starts from a fragment, so the result comes back to that fragment's onActivityResult with
     * requestCode. The campus travels under "expect_campus_tag", the key onFreshCreate reads.
     */
    public static void startForResult(Fragment fragment, Campus campus, int
            requestCode) {
        Intent intent = new Intent(fragment.getActivity(), BuildingActivity
                .class);
        intent.putExtra("expect_campus_tag", campus);
        fragment.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building);
        // Reuses a fragment the fragment manager already holds after recreation, so only one
        // BuildingFragment sits in fragment_layout.
        BuildingFragment buildingFragment = (BuildingFragment) getSupportFragmentManager
                ().findFragmentById(R.id.fragment_layout);
        if (buildingFragment == null) {
            //create the fragment
            buildingFragment = BuildingFragment.newInstance();
            FragmentHelper.addFragment(getSupportFragmentManager(), buildingFragment,
                    R.id
                            .fragment_layout);
        }
        // A new presenter is built on every onCreate and attaches itself to the fragment through
        // setPresenter. It gets whatever campus holds at this point, so onFreshCreate or
        // restoreState must have filled it before this line.
        new BuildingPresenterImpl(buildingFragment, new AddressVolleyApi(getApplicationContext()), campus);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("expect_campus_tag", campus);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // Same key as onSaveInstanceState, so a recreated activity gets back the campus it was
        // launched with.
        campus = savedInstanceState.getParcelable("expect_campus_tag");
    }

    @Override
    protected void onFreshCreate() {
        super.onFreshCreate();
        campus = getIntent().getParcelableExtra("expect_campus_tag");
    }
}

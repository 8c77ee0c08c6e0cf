/*
 * Hosts the address selection list and passes it the store the selection is for. onCreate adds the
 * list fragment only when the container is empty, because after recreation the fragment manager
 * has already restored it. It then builds a new presenter on every creation, so a restored
 * fragment also gets one. The store is read from the launching intent on a fresh start and from
 * saved state otherwise, under the same key.
 */
package com.telladex.logistics.takeaway.address.select;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseActivity;
import com.telladex.logistics.data.Store;
import com.telladex.logistics.data.local.AddressVolleyApi;
import com.telladex.logistics.util.FragmentHelper;

public class AddressSelectActivity extends BaseActivity {
    private Store store;

    /**
     * Starting through the fragment delivers the result to that fragment's onActivityResult with
     * the given requestCode.
     */
    public static void start(Fragment fragment, Store expectStore, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), AddressSelectActivity.class);
        intent.putExtra("expect_store_tag", expectStore);
        fragment.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_address);

        AddressSelectFragment addressFragment = (AddressSelectFragment)
                getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_layout);

        if (addressFragment == null) {
            addressFragment = AddressSelectFragment.newInstance();
            FragmentHelper.addFragment(getSupportFragmentManager(), addressFragment, R.id.fragment_layout);
        }

        // The presenter registers itself on the fragment in its constructor, so no reference is
        // kept here; it receives whatever store holds at this moment.
        new AddressSelectPresenter(addressFragment, new AddressVolleyApi(getApplicationContext()), store);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving store under the same key as the intent extra lets restoreState read it back the
        // same way.
        outState.putParcelable("expect_store_tag", store);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        store = savedInstanceState.getParcelable("expect_store_tag");
    }

    @Override
    protected void onFreshCreate() {
        super.onFreshCreate();
        store = getIntent().getParcelableExtra("expect_store_tag");
    }

}

/*
 * Hosts the add-or-edit screen for one delivery address. It carries the address and an edit flag
 * from the launching intent on a fresh start, or from its saved bundle after recreation. On each
 * onCreate it builds a presenter over AddressModifyFragment and an AddressVolleyApi with both
 * values. The fragment sets RESULT_OK and finishes this activity once a save, update or delete is
 * done.
 */
package com.telladex.logistics.takeaway.address.modify;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseActivity;
import com.telladex.logistics.data.Address;
import com.telladex.logistics.data.local.AddressVolleyApi;
import com.telladex.logistics.util.FragmentHelper;

public class AddressModifyActivity extends BaseActivity {
    private boolean editMode;
    private Address address;

    /**
     * update becomes the edit-mode flag, and address travels as a parcelable. Both keys match
     * those read in onFreshCreate and restoreState and written in onSaveInstanceState.
     */
    public static void startForResult(Fragment fragment, int requestCode, Address address, boolean update) {
        Intent intent = new Intent(fragment.getActivity(), AddressModifyActivity.class);
        intent.putExtra("address_request_tag", address);
        intent.putExtra("address_request_type_tag", update);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_add);
        hideSoftInput();
        AddressModifyFragment addressModifyFragment = (AddressModifyFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_layout);

        if (addressModifyFragment == null) {
            addressModifyFragment = AddressModifyFragment.newInstance();
            FragmentHelper.addFragment
                    (getSupportFragmentManager(), addressModifyFragment,
                            R.id
                                    .fragment_layout);
        }
        // Built anew on every onCreate with the address and mode that onFreshCreate or
        // restoreState must have set by this point.
        new AddressModifyPresenter(addressModifyFragment, new AddressVolleyApi(getApplicationContext()), address, editMode);
    }

    @Override
    protected void onFreshCreate() {
        super.onFreshCreate();
        address = getIntent().getParcelableExtra("address_request_tag");
        // A missing flag means add mode.
        editMode = getIntent().getBooleanExtra("address_request_type_tag", false);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        address = savedInstanceState.getParcelable("address_request_tag");
        editMode = savedInstanceState.getBoolean("address_request_type_tag");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("address_request_tag", address);
        outState.putBoolean("address_request_type_tag", editMode);
    }
}

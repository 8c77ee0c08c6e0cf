/*
 * Opens the menu for one store: the Store arrives as a Parcelable intent extra, and the activity
 * hosts a MenuFragment and wires it to a MenuPresenter with a remote menu data source. The Store
 * is read from the intent on a fresh start or from the saved bundle on recreation, and saved again
 * under the same key.
 */
package com.telladex.logistics.takeaway.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseActivity;
import com.telladex.logistics.data.Store;
import com.telladex.logistics.data.local.StoreMenuRemoteDataSource;
import com.telladex.logistics.util.FragmentHelper;

public class MenuActivity extends BaseActivity {
    /**
     * One key serves both the launch intent extra and the saved instance state.
     */
    public static String EXTRA_STORE = "export_store_tag";
    private Store store;

    public static void launch(Fragment fragment, Store store){
        Intent intent = new Intent(fragment.getActivity(), MenuActivity.class);
        intent.putExtra(EXTRA_STORE, store);
        fragment.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takeaway_menu);


        MenuFragment fragment = (MenuFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_layout);
        // After recreation the existing fragment is reused so only one is added, but a new
        // presenter is built either way.
        if (null == fragment){
            fragment = MenuFragment.newInstance();
            FragmentHelper.addFragment(getSupportFragmentManager(),
                    fragment, R.id.fragment_layout);
        }

        // store must already be filled by onFreshCreate or restoreState when this runs.
        new MenuPresenter(fragment, new StoreMenuRemoteDataSource(getApplicationContext()), store);
    }

    @Override
    protected void onFreshCreate() {
        super.onFreshCreate();
        this.store = getIntent().getParcelableExtra(EXTRA_STORE);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        this.store = savedInstanceState.getParcelable(EXTRA_STORE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_STORE, this.store);
    }
}

/*
 * Hosts the order-cancel screen. The order id arrives as an Intent extra and is kept in orderUuid
 * across recreation through the saved-state Bundle. On every onCreate it is handed to a new
 * OrderCancelPresenter together with the fragment. When the fragment survives recreation it is
 * reused from the FragmentManager, so only the presenter is rebuilt.
 */
package com.telladex.logistics.takeaway.ordercancel;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseActivity;
import com.telladex.logistics.data.local.OrderRemoteDataSource;
import com.telladex.logistics.util.FragmentHelper;

public class OrderCancelActivity extends BaseActivity {

    /**
     * Used both as the Intent extra key and as the saved-state key, so start, onFreshCreate,
     * onSaveInstanceState and restoreState must all agree on it.
     */
    private static final String EXPECT_ORDER_UUID_TAG = "expect_order_uuid_tag";

    private String orderUuid;

    /**
     * Launched from a fragment, not from an activity, and the uuid is the only extra read back.
     */
    public static void start(@NonNull Fragment fragment, @NonNull String orderUuid) {
        Intent intent = new Intent(fragment.getActivity(), OrderCancelActivity.class);
        intent.putExtra(EXPECT_ORDER_UUID_TAG, orderUuid);
        fragment.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cancel);
        OrderCancelFragment fragment = (OrderCancelFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_layout);

        // A fragment is created and added only when the container is still empty; after recreation
        // the restored fragment is reused.
        if (fragment == null) {
            fragment = OrderCancelFragment.newInstance();
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_layout);
        }

        // The presenter copies orderUuid when it is built, so the field must be set before this
        // line. The presenter registers itself on the fragment through setPresenter.
        new OrderCancelPresenter(fragment, new OrderRemoteDataSource(getApplicationContext()), orderUuid);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(EXPECT_ORDER_UUID_TAG, orderUuid);
    }

    @Override
    protected void onFreshCreate() {
        super.onFreshCreate();

        orderUuid = getIntent().getStringExtra(EXPECT_ORDER_UUID_TAG);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        orderUuid = savedInstanceState.getString(EXPECT_ORDER_UUID_TAG);
    }
}

/*
 * Hosts the order-progress screen for one order. onCreate reuses the OrderProgressFragment already
 * in fragment_layout or adds a new one, then builds an OrderProgressPresenter from that fragment,
 * a remote order data source and orderUuid. orderUuid comes from the launch intent on a fresh
 * start and from the saved bundle after recreation, and onSaveInstanceState writes it back under
 * the same key. orderUuid must already be set when onCreate builds the presenter.
 */
package com.telladex.logistics.takeaway.orderprogress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseActivity;
import com.telladex.logistics.data.local.OrderRemoteDataSource;
import com.telladex.logistics.util.FragmentHelper;

public class OrderProgressActivity extends BaseActivity {

    private String orderUuid;

    /**
     * Callers pass the uuid of the order to display, and the new activity reads it back in
     * onFreshCreate.
     */
    public static void start(Activity sourceActivity, String orderUuid) {
        Intent intent = new Intent(sourceActivity, OrderProgressActivity.class);
        // This key is also used by onSaveInstanceState, onFreshCreate and restoreState; all
        // four must stay identical.
        intent.putExtra("expect_order_uuid_tag", orderUuid);
        sourceActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_progress);

        // After recreation the fragment manager has already restored the fragment, so adding
        // another here would stack a duplicate in the same container.
        OrderProgressFragment orderProgressFragment =
                (OrderProgressFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        if (orderProgressFragment == null) {
            orderProgressFragment = OrderProgressFragment.newInstance();
            FragmentHelper.addFragment(getSupportFragmentManager(), orderProgressFragment, R.id.fragment_layout);
        }

        // Create the presenter
        new OrderProgressPresenter(orderProgressFragment,
                new OrderRemoteDataSource(getApplicationContext()),
                orderUuid);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("expect_order_uuid_tag", orderUuid);
    }

    @Override
    protected void onFreshCreate() {
        super.onFreshCreate();
        orderUuid = getIntent().getStringExtra("expect_order_uuid_tag");
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        orderUuid = savedInstanceState.getString("expect_order_uuid_tag");
    }
}

/*
 * Shows the order-submit screen: it reuses or adds the fragment in the layout, then builds a
 * presenter from that fragment, a remote order source and the current cart.
 */
package com.telladex.logistics.takeaway.ordersubmit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseActivity;
import com.telladex.logistics.data.local.OrderRemoteDataSource;
import com.telladex.logistics.takeaway.menu.CartManager;
import com.telladex.logistics.util.FragmentHelper;

/**
 * Hosts OrderSubmitFragment for the current cart.
 */
public class OrderSubmitActivity extends BaseActivity {

    /**
     * Started from a fragment with no extras; the cart comes from CartManager.getCurrent in
     * onCreate.
     */
    public static void start(Fragment fragment) {
        fragment.startActivity(new Intent(fragment.getActivity(), OrderSubmitActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_submit);

        // After a recreation the fragment manager already holds the fragment, so it is reused
        // rather than added a second time.
        OrderSubmitFragment fragment = (OrderSubmitFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_layout);
        if (fragment == null) {
            fragment = OrderSubmitFragment.newInstance();
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_layout);
        }

        // A new presenter is made on every onCreate, including after recreation; the activity
        // keeps no reference to it.
        new OrderSubmitPresenter(fragment, new OrderRemoteDataSource(getApplicationContext()),
                CartManager.getCurrent());
    }
}

/*
 * Hosts the order rating screen. The Order to rate arrives as a parcelable intent extra on a first
 * creation, and comes back from the saved state after recreation, both under the same key.
 * onCreate then attaches a RateFragment and builds a RatePresenter around that order.
 */
package com.telladex.logistics.takeaway.rate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseActivity;
import com.telladex.logistics.data.Order;
import com.telladex.logistics.data.local.OrderRemoteDataSource;
import com.telladex.logistics.util.FragmentHelper;

public class RateActivity extends BaseActivity {



    /**
     * The extra key "expect_order_tag" must match the one used in onSaveInstanceState,
     * onFreshCreate and restoreState.
     */
    public static void start(Activity activity, Order order) {
        Intent intent = new Intent(activity, RateActivity.class);
        intent.putExtra("expect_order_tag", order);
        activity.startActivity(intent);
    }

    /**
     * Must be non-null by the time onCreate builds the presenter, because RatePresenter throws on
     * a null order.
     */
    private Order order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);
        // A fragment restored by the fragment manager is reused, so only a first start adds a new
        // one.
        RateFragment rateFragment = (RateFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        if (null == rateFragment) {
            rateFragment = RateFragment.newInstance();
            FragmentHelper.addFragment(getSupportFragmentManager(), rateFragment, R.id.fragment_layout);
        }
        new RatePresenter(rateFragment, new OrderRemoteDataSource(getApplicationContext()),order);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets restoreState recover the order when the activity is rebuilt from saved state.
        outState.putParcelable("expect_order_tag", order);
    }

    @Override
    protected void onFreshCreate() {
        super.onFreshCreate();
        order = getIntent().getParcelableExtra("expect_order_tag");
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        order = savedInstanceState.getParcelable("expect_order_tag");
    }
}

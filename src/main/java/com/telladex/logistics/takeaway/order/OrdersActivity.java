/*
 * Hosts the order list screen. It inflates the layout, reuses an OrdersFragment already in the
 * container or adds a new one, and then wires an OrdersPresenterImpl backed by an
 * OrderRemoteDataSource to that fragment.
 */
package com.telladex.logistics.takeaway.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseActivity;
import com.telladex.logistics.data.local.OrderRemoteDataSource;
import com.telladex.logistics.util.FragmentHelper;

public class OrdersActivity extends BaseActivity{
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, OrdersActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);
        OrdersFragment fragment = (OrdersFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_layout);
        // After a configuration change the fragment manager may already hold the fragment, so a
        // new one is added only when the lookup finds none.
        if(fragment == null)  {
            fragment = OrdersFragment.newInstance();
            FragmentHelper.addFragment(getSupportFragmentManager(),fragment,R.id.fragment_layout);
        }
        // A presenter is built on every onCreate. Its constructor calls setPresenter, so the
        // fragment has it before onStart calls subscribe.
        new OrdersPresenterImpl(fragment, new OrderRemoteDataSource(getApplicationContext()));
    }
}

/*
 * Runs the online-payment screen. It takes an order and a request code from the launching intent,
 * or from saved state after recreation. It adds a PayOnlineFragment only if none exists and
 * connects a PayOnlinePresenter to it with remote order and payment sources. BaseActivity is
 * expected to call onFreshCreate or restoreState before onCreate builds the presenter. A back
 * press, a failed payment and the return from the success screen all leave through
 * openProgressAndFinish.
 */
package com.telladex.logistics.takeaway.payonline;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseActivity;
import com.telladex.logistics.data.Order;
import com.telladex.logistics.data.local.OrderRemoteDataSource;
import com.telladex.logistics.data.local.PaymentRemoteDataSource;
import com.telladex.logistics.takeaway.orderprogress.OrderProgressActivity;
import com.telladex.logistics.util.FragmentHelper;

public class PayOnlineActivity extends BaseActivity {

    /**
     * The order being paid. It is handed to the presenter and read for its uuid when leaving the
     * screen.
     */
    private Order order;
    /**
     * The request code the caller launched with. It is 0 when the extra is absent, which counts as
     * "open the progress screen on exit".
     */
    private int requestCode;

    /**
     * The extra keys here must match those read in onFreshCreate and those written in
     * onSaveInstanceState.
     */
    public static void start(Fragment fragment, Order order, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PayOnlineActivity.class);
        intent.putExtra("expect_order_tag", order);
        intent.putExtra("expect_request_code_tag", requestCode);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_online);

        // After recreation the fragment manager has already restored the fragment, so a new one is
        // added only on first creation and the container never holds two.
        PayOnlineFragment fragment = (PayOnlineFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        if (fragment == null) {
            fragment = PayOnlineFragment.newInstance();
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, R.id.fragment_layout);
        }

        // Relies on order having been filled by onFreshCreate or restoreState before this point;
        // the presenter registers itself with the fragment.
        new PayOnlinePresenter(fragment, new OrderRemoteDataSource(getApplicationContext()),
                new PaymentRemoteDataSource(this), order);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("expect_order_tag", order);
        outState.putInt("expect_request_code_tag", requestCode);
    }

    @Override
    protected void onFreshCreate() {
        super.onFreshCreate();
        order = getIntent().getParcelableExtra("expect_order_tag");
        requestCode = getIntent().getIntExtra("expect_request_code_tag", 0);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        order = savedInstanceState.getParcelable("expect_order_tag");
        requestCode = savedInstanceState.getInt("expect_request_code_tag", 0);
    }

    @Override
    public boolean interceptBack() {
        openProgressAndFinish();
        return true;
    }

    public void openProgressAndFinish(){
        // A caller that launched with request code 1124 gets no order-progress screen. For any
        // other code, the progress screen opens for this order's uuid before this activity
        // finishes.
        if (requestCode != 1124) {
            OrderProgressActivity.start(this, order.getUuid());
        }
        finish();
    }
}

/*
 * Shows the payment-success screen inside fragment_layout and connects a PaySuccessfulPresenter to
 * it, backed by an order data source. The caller starts it from a fragment through startForResult.
 * The result code is set only when the back action is intercepted.
 */
package com.telladex.logistics.takeaway.paysuccessful;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseActivity;
import com.telladex.logistics.data.local.OrderRemoteDataSource;
import com.telladex.logistics.util.FragmentHelper;

/**
 * Hosts the payment-success screen. The caller gets RESULT_OK back only when leaving through
 * interceptBack.
 */
public class PaySuccessfulActivity extends BaseActivity {

    /**
     * Starting through the fragment rather than its activity sends the result to that fragment's
     * onActivityResult under requestCode.
     */
    public static void startForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), PaySuccessfulActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_successful);
        PaySuccessfulFragment paySuccessfulFragment = (PaySuccessfulFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_layout);
        // After recreation the fragment manager has already restored the fragment, so one is added
        // only on a first start and never stacked twice.
        if (null == paySuccessfulFragment) {
            paySuccessfulFragment = PaySuccessfulFragment.newInstance();
            FragmentHelper.addFragment(getSupportFragmentManager(), paySuccessfulFragment, R.id.fragment_layout);
        }
        // A fresh presenter is built on every creation, and its constructor registers itself with
        // the fragment, so no reference is kept here.
        new PaySuccessfulPresenter(paySuccessfulFragment, new OrderRemoteDataSource(getApplicationContext()));
    }

    @Override
    public boolean interceptBack() {
        setResult(RESULT_OK);
        finish();
        return true;
    }
}

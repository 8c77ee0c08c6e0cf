/*
 * Shows the fixed payment-success layout, sets the activity title from mTitle and turns refresh
 * off. It is driven by the presenter handed in through setPresenter: subscribe runs on each
 * onStart and unsubscribe runs once in onDestroy. The presenter must therefore be attached before
 * the fragment starts.
 */
package com.telladex.logistics.takeaway.paysuccessful;

import static com.google.common.base.Preconditions.checkNotNull;

import android.os.Bundle;

import butterknife.BindString;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseDetailFragment;

public class PaySuccessfulFragment extends BaseDetailFragment<PaySuccessfulContract.Presenter>
        implements PaySuccessfulContract.View2 {

    private PaySuccessfulContract.Presenter presenter;

    public static PaySuccessfulFragment newInstance() {
        return new PaySuccessfulFragment();
    }

    /**
     * Filled from the string resource by PaySuccessfulBinding rather than by the view lookup.
     */
    @BindString(R.string.title_order_pay_successful)
    String mTitle;

    @Override
    public void initDetailViews() {
        getActivity().setTitle(mTitle);
        setRefreshEnabled(false);
    }

    @Override
    public void requestRefresh() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only the first; the current presenter does nothing here.
        presenter.subscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_pay_successful;
    }

    @Override
    public void setPresenter(PaySuccessfulContract.Presenter presenter) {
        // Rejects null, because onStart and onDestroy call the presenter without any check.
        this.presenter = checkNotNull(presenter);
    }

    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }
}

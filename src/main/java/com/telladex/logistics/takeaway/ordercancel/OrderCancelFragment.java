/*
 * Lets the user pick one of four radio-button reasons and submit it to cancel the order. The
 * reason text lives in a field that survives recreation through the saved-state Bundle. The submit
 * button hands it to the presenter, which shows a dialog, calls the data source and, on success,
 * calls onCancelSuccess to close the activity. The presenter is injected through setPresenter,
 * subscribed in onStart and unsubscribed in onDestroy.
 */
package com.telladex.logistics.takeaway.ordercancel;

import static com.google.common.base.Preconditions.checkNotNull;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.RadioButton;

import butterknife.BindString;
import butterknife.OnClick;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseDetailFragment;

public class OrderCancelFragment extends BaseDetailFragment<OrderCancelContract.OrderCancelContractPresenter>
        implements OrderCancelContract.OrderCancelContractView {

    /**
     * Holds the label text of the last tapped radio button, and that text is sent as the reason.
     * It stays null until a button is tapped, and is kept across recreation like the radio's check.
     */
    private String reason;

    @BindString(R.string.title_order_cancel)
    String mTitle;

    public static OrderCancelFragment newInstance() {
        return new OrderCancelFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_cancel;
    }

    @Override
    public void initDetailViews() {
        getActivity().setTitle(mTitle);
        setRefreshEnabled(false);
    }

    @Override
    public void requestRefresh() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState.
            reason = savedInstanceState.getString("cancel_reason_tag");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cancel_reason_tag", reason);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // presenter must already be set here. The activity builds the presenter, which calls
        // setPresenter, at the end of its onCreate, before its fragments start.
        presenter.subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }

    public boolean isActive() {
        return isAdded();
    }

    private OrderCancelContract.OrderCancelContractPresenter presenter;

    @Override
    public void setPresenter(@NonNull OrderCancelContract.OrderCancelContractPresenter presenter) {
        this.presenter = checkNotNull(presenter);
    }

    @Override
    public void onCancelSuccess() {
        showToast(R.string.tst_cancel_reason_successful);
        // Ends the whole cancel activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void showSubmitting() {
        showDialog(R.string.dlg_submit_hint, null);
    }

    @OnClick(R.id.btn_order_cancel_reason)
    public void onClick() {
        //仅在没有选择原因的情况下点击直接返回
        if (!TextUtils.isEmpty(reason)) {
            // A non-empty reason means a radio was tapped. TextUtils.isEmpty treats null as empty,
            // so before any tap the else branch runs and no request is made.
            presenter.submitCancel(reason);
        } else {
            getActivity().finish();
        }
    }

    @OnClick({R.id.rb_0, R.id.rb_1, R.id.rb_2, R.id.rb_3})
    public void onClick(RadioButton radioButton) {
        // The reason passed to submitCancel is this label text, not an id, so changing a label's
        // string changes what is submitted.
        reason = radioButton.getText().toString();
    }

}

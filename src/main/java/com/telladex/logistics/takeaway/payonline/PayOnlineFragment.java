/*
 * Shows the order to be paid, the payment-type choices and a countdown to the payment deadline,
 * and forwards user actions to the presenter. The presenter sets itself through setPresenter
 * before the first onStart. The presenter then calls back into this view to show the order, tick
 * the timer, show or dismiss progress dialogs, and report failure or success. Failure exits
 * through PayOnlineActivity.openProgressAndFinish. Success opens the success screen, whose result
 * is passed back to the caller when it returns here.
 */
package com.telladex.logistics.takeaway.payonline;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.common.base.Preconditions;
import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseDetailFragment;
import com.telladex.logistics.data.Address;
import com.telladex.logistics.data.CartFood;
import com.telladex.logistics.data.Order;
import com.telladex.logistics.data.OrderPaymentType;
import com.telladex.logistics.takeaway.paysuccessful.PaySuccessfulActivity;

public class PayOnlineFragment extends BaseDetailFragment<PayOnlineContract.Presenter> implements PayOnlineContract.View2 {

    private PayOnlineContract.Presenter presenter;
    /**
     * True means the detail text is shown in its compact single-line form. The fold icon toggles
     * it.
     */
    private boolean folded = true;

    @BindView(R.id.tv_pay_online_count_down_timer)
    TextView mTvPayOnlineCountDownTimer;
    @BindView(R.id.fl_pay_online_count_down_timer)
    FrameLayout mFlPayOnlineCountDownTimer;
    @BindView(R.id.tv_pay_online_order_name)
    TextView mTvPayOnlineOrderName;
    @BindView(R.id.tv_pay_online_order_detail)
    TextView mTvPayOnlineOrderDetail;
    @BindView(R.id.tv_pay_online_order_price)
    TextView mTvPayOnlineOrderPrice;
    @BindView(R.id.rb_pay_online_alipay)
    RadioButton mRbPayOnlineAlipay;
    @BindView(R.id.rb_pay_online_wechat)
    RadioButton mRbPayOnlineWechat;
    @BindView(R.id.btn_pay_online_confirm_payment)
    Button mBtnPayOnlineConfirmPayment;
    @BindString(R.string.title_pay_online)
    String mTitle;
    @BindView(R.id.iv_pay_online_order_detail_fold)
    ImageView ivPayOnlineOrderDetailFold;

    public static PayOnlineFragment newInstance() {
        return new PayOnlineFragment();
    }

    @Override
    public void initDetailViews() {
        getActivity().setTitle(mTitle);
        setRefreshEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the order is re-rendered each time. The presenter creates its
        // countdown only once, so a restart does not add a second timer.
        presenter.subscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown happens in onDestroy, not onStop, so the timers keep running while the screen
        // is in the background.
        presenter.unsubscribe();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_online;
    }

    /**
     * Becomes false once the fragment is detached. Callers can use it to skip updates to a view
     * that is gone.
     */
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void requestRefresh() {
        presenter.refresh();
    }

    @Override
    public void setPresenter(PayOnlineContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showOrder(Order order) {

        // Only the keys "alipay" and "wechat_pay" are handled; any other key is ignored. A type
        // marked default is both checked and sent to the presenter. If no type is default, the
        // presenter keeps its initial "alipay".
        for (OrderPaymentType paymentType : order.getPayment_types()) {
            if ("alipay".equals(paymentType.getKey())) {
                mRbPayOnlineAlipay.setVisibility(View.VISIBLE);
                mRbPayOnlineAlipay.setTag(paymentType.getKey());
                if (paymentType.is_default()) {
                    mRbPayOnlineAlipay.setChecked(true);
                    presenter.selectPayType(paymentType.getKey());
                }
            }
            if ("wechat_pay".equals(paymentType.getKey())) {
                mRbPayOnlineWechat.setVisibility(View.VISIBLE);
                mRbPayOnlineWechat.setTag(paymentType.getKey());
                if (paymentType.is_default()) {
                    mRbPayOnlineWechat.setChecked(true);
                    presenter.selectPayType(paymentType.getKey());
                }
            }
        }

        mTvPayOnlineOrderName.setText(order.getName());
        mTvPayOnlineOrderPrice.setText(getString(R.string.format_rmb_price, order.getTotal()));

        // Reads the order from the presenter. When subscribe calls this method, that is the same
        // object passed in as the parameter.
        mTvPayOnlineOrderDetail.setText(buildDetailText(presenter.getOrder(), folded));
    }

    @Override
    public void updateCountDown(long millisLeft) {
        // Splits the remaining time into whole minutes and leftover seconds. For example, 125000
        // ms gives 125000 / 60000 = 2 minutes and (125000 % 60000) / 1000 = 5 seconds.
        mTvPayOnlineCountDownTimer.setText(getString(R.string.tv_pay_online_count_down_timer_format,
                millisLeft / (60 * 1000), (int) (millisLeft % (60 * 1000) / 1000)));
    }

    @Override
    public void onCountDownFinished() {
        mTvPayOnlineCountDownTimer.setText(R.string.tv_pay_online_out_of_time);
        mTvPayOnlineCountDownTimer.setTextColor(Color.WHITE);
        mFlPayOnlineCountDownTimer.setBackgroundColor(Color.GRAY);
        // Disabling confirm stops any payment attempt on an expired order. The dialog shown next
        // offers only a way out.
        mBtnPayOnlineConfirmPayment.setEnabled(false);
        showOutOfTimeDialog();
    }

    @Override
    public void showPaymentInfoDialog() {
        showDialog(R.string.dlg_get_payment_info_hint, null);
    }

    @Override
    public void showPayResultDialog() {
        showDialog(R.string.dlg_get_pay_result_hint, null);
    }

    @Override
    public void onPayFailed(String msg) {
        // A message from the payment result or the server is preferred. An empty or null message
        // falls back to the generic failure text.
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        } else {
            showToast(R.string.tst_pay_order_failed);
        }
        ((PayOnlineActivity) getActivity()).openProgressAndFinish();
    }

    @Override
    public void navigateToSuccess() {
        // Request code 1255 must match the check in onActivityResult, or the return from the
        // success screen is not handled.
        PaySuccessfulActivity.startForResult(this, 1255);
    }

    private void showOutOfTimeDialog() {
        // The dialog cannot be dismissed by tapping outside it. Its only button finishes the
        // activity directly, so no order-progress screen is opened on this path.
        new MaterialDialog.Builder(getContext())
                .content(R.string.tv_pay_online_out_of_time)
                .positiveText(R.string.general_yes)
                .positiveColor(getResources().getColor(R.color.dlg_btn_color_blue))
                .negativeColor(getResources().getColor(R.color.dlg_btn_color_blue))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        getActivity().finish();
                    }
                })
                .cancelable(false)
                .show();
    }

    @OnClick({R.id.iv_pay_online_order_detail_fold,
            R.id.rb_pay_online_alipay, R.id.rb_pay_online_wechat,
            R.id.btn_pay_online_confirm_payment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pay_online_order_detail_fold:
                // Toggling changes the line limit (1 or 20), rebuilds the text because the folded
                // layout differs, and turns the arrow 180 degrees.
                folded = !folded;
                mTvPayOnlineOrderDetail.setMaxLines(folded ? 1 : 20);
                mTvPayOnlineOrderDetail.setText(buildDetailText(presenter.getOrder(), folded));
                ivPayOnlineOrderDetailFold.setRotation(folded ? 0 : 180);
                break;
            case R.id.rb_pay_online_alipay:
            case R.id.rb_pay_online_wechat:
                // The tag holds the payment key that showOrder set on the button.
                presenter.selectPayType((String) view.getTag());
                break;
            case R.id.btn_pay_online_confirm_payment:
                presenter.confirmPayment();
                break;
        }
    }

    /**
     * Builds the order summary. For a delivery order it shows the receiver, the optional gender,
     * the phone and the address. Otherwise it shows the pickup address. The food lines follow.
     * Folded example: "Ann 139 Road 1\nRice x2". Unfolded example: "Ann 139 \nRoad 1\n-\nRice x2".
     */
    private String buildDetailText(Order order, boolean folded) {
        StringBuilder sb = new StringBuilder();
        if (order.getDelivery_method().isDelivery()) {
            Address address = order.getAddress();
            sb.append(address.getReceiver_name()).append(" ");
            if (!TextUtils.isEmpty(address.getGender())) {
                sb.append(address.getGender()).append(" ");
            }
            sb.append(address.getPhone_number()).append(" ");
            if (!folded) {
                sb.append("\n");
            }
            sb.append(address.getDetail()).append("\n");
        } else {
            sb.append(order.getPickup_address().getDetail()).append("\n");
        }
        if (!folded) {
            sb.append("-\n");
        }
        for (CartFood foodDetail : order.getFoods()) {
            sb.append(foodDetail.getFood_name())
                    .append(" x")
                    .append(foodDetail.getCount())
                    .append("\n");
        }
        // Drops the final newline. When the food list is empty, that is the newline after the
        // address line.
        return sb.substring(0, sb.length() - 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the success screen passes its result on (callers refresh on RESULT_OK) and
        // closes this one by the same path as back.
        if (requestCode == 1255) {
            getActivity().setResult(resultCode);
            ((PayOnlineActivity) getActivity()).openProgressAndFinish();
        }
    }
}

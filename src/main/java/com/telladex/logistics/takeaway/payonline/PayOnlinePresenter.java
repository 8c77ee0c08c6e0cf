/*
 * Drives the payment flow for one order. subscribe shows the order and starts a deadline
 * countdown. confirmPayment asks the payment source for pay data and hands it to the selected
 * payment method. The method's result arrives as a PayResult event on EventBus. A successful event
 * starts a short polling timer that checks the payment with the server until it is confirmed,
 * rejected or times out. Each outcome is reported back to the view.
 */
package com.telladex.logistics.takeaway.payonline;

import android.os.CountDownTimer;

import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Preconditions;
import com.telladex.logistics.data.HttpError;
import com.telladex.logistics.data.Order;
import com.telladex.logistics.data.PayResult;
import com.telladex.logistics.data.api.OrderApi;
import com.telladex.logistics.data.api.OrderPaymentApi;
import com.telladex.logistics.data.local.BaseApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayOnlinePresenter implements PayOnlineContract.Presenter {

    private final PayOnlineContract.View2 view;
    private final OrderApi dataSource;
    private final OrderPaymentApi repository;
    private CountDownTimer countDownTimer;
    /**
     * Created afresh for each successful PayResult event and cancelled by whichever outcome ends
     * polling first.
     */
    private CountDownTimer pollTimer;
    private Order order;
    /**
     * Default used when no payment type is marked default.
     */
    private String payType = "alipay";

    public PayOnlinePresenter(PayOnlineContract.View2 view,
                              OrderApi dataSource,
                              OrderPaymentApi repository,
                              Order order) {
        this.view = Preconditions.checkNotNull(view);
        this.dataSource = Preconditions.checkNotNull(dataSource);
        this.repository = Preconditions.checkNotNull(repository);
        this.order = order;
        // Registers with EventBus here; unsubscribe must unregister, or the bus keeps this presenter
        // and its view alive.
        this.view.setPresenter(this);

        EventBus.getDefault().register(this);
    }

    @Override
    public void subscribe() {
        view.showOrder(order);
        startCountDown();
    }

    private void startCountDown() {
        if (countDownTimer == null) {
            // time_left is in seconds. The 1000L widens the value to long before multiplying, so
            // large values do not overflow int. For example, 900 s becomes 900000 ms with a tick
            // every second.
            countDownTimer = new CountDownTimer(order.getTime_left() * 1000L, 1000L) {
                public void onTick(long millisUntilFinished) {
                    view.updateCountDown(millisUntilFinished);
                }

                public void onFinish() {
                    view.onCountDownFinished();
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    public void refresh() {

    }

    @Override
    public Order getOrder() {
        return order;
    }

    @Override
    public void selectPayType(String tag) {
        payType = tag;
    }

    @Override
    public void confirmPayment() {
        view.showPaymentInfoDialog();
        // On success the returned string is passed on by pay type. On failure the dialog is only
        // dismissed, with no message and no exit.
        repository.requestPayment(payType, order, new BaseApi.ItemCallback<String>() {
            @Override
            public void onSuccess(String result) {
                view.dismissDialog();
                handlePayResult(result);
            }

            @Override
            public void onFailure() {
                view.dismissDialog();
            }
        });
    }

    private void handlePayResult(String result) {
        // Only "alipay" continues to the payment call, which receives the string returned by
        // requestPayment.
        switch (payType) {
            case "alipay":
                startPayment(result);
                break;
            case "wechat_pay":
                break;
        }
    }

    private void startPayment(String result) {
        repository.payWithAlipay(result);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the view can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAliPayResult(PayResult event) {
        if (event.isSuccess()) {
            view.showPayResultDialog();
            // poll the payment result until it is known or the timer runs out
            pollTimer = new CountDownTimer(6 * 1000, 1200) {
                public void onTick(long millisUntilFinished) {
                    pollPayResult();
                }

                public void onFinish() {
                    view.dismissDialog();
                    repository.cancelPaymentCheck();
                    view.onPayFailed(null);
                }
            };
            pollTimer.start();
        } else {
            view.onPayFailed(event.getMemo());
        }
    }

    private void pollPayResult() {
        repository.checkPayment(order, new BaseApi.ErrorCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // Stopping the timer and pending checks before navigating keeps a later tick or
                // timeout from reporting failure after success.
                if (pollTimer != null) {
                    pollTimer.cancel();
                }
                repository.cancelPaymentCheck();
                view.dismissDialog();
                view.navigateToSuccess();
            }

            @Override
            public void onError(HttpError error) {
                // Content "unknown" means the payment is not settled yet, so polling continues. A
                // null error or any other content ends polling as a failure.
                if (error == null || !"unknown".equals(error.getContent())) {
                    repository.cancelPaymentCheck();
                    view.dismissDialog();
                    if (pollTimer != null) {
                        pollTimer.cancel();
                    }
                    if (error != null) {
                        view.onPayFailed(error.getContent());
                    } else {
                        view.onPayFailed(null);
                    }
                }
            }
        });
    }

    @Override
    public void unsubscribe() {
        // Matches the register call in the constructor. Both timers are cancelled so no tick
        // reaches a destroyed view.
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (pollTimer != null) {
            pollTimer.cancel();
        }
    }
}

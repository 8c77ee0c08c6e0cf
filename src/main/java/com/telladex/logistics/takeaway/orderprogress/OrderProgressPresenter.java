/*
 * Drives one order's progress screen: it fetches the order by uuid, runs a payment countdown while
 * the order is paying, and sends cancel and confirm-receipt requests, reporting each outcome to
 * the view. The loaded order is shared by loadOrder, getOrder and confirmArrive, and the countdown
 * is built once, from the first paying order seen.
 */
package com.telladex.logistics.takeaway.orderprogress;

import static com.google.common.base.Preconditions.checkNotNull;

import android.os.CountDownTimer;

import com.telladex.logistics.data.EmptyHolder;
import com.telladex.logistics.data.HttpStatus;
import com.telladex.logistics.data.Order;
import com.telladex.logistics.data.api.OrderApi;
import com.telladex.logistics.data.local.BaseApi;

public class OrderProgressPresenter implements OrderProgressContract.Presenter {
    private final OrderApi repository;
    private final OrderProgressContract.View2 view;

    private Order order;
    private String orderUuid;
    private CountDownTimer countDownTimer;

    public OrderProgressPresenter(OrderProgressContract.View2 view, OrderApi repository, String orderUuid) {
        this.repository = checkNotNull(repository);
        // orderUuid stays fixed for the presenter's life and is used for fetching and cancelling.
        this.orderUuid = checkNotNull(orderUuid);
        this.view = checkNotNull(view);
        // The view receives this presenter during construction, so it can call back as soon as the
        // constructor returns.
        this.view.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Cancels a pending order fetch and the timer. The timer reference is kept, so a later
        // startCountdown will not build a new one.
        repository.cancelOrderFetch();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void startCountdown() {
        if (countDownTimer == null) {
            // time_left is multiplied by 1000 and ticks come every 1000 ms; a time_left of 90
            // gives a 90000 ms countdown with about one showCountdown per second, then
            // onPaymentTimeout.
            countDownTimer = new CountDownTimer(order.getTime_left() * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    view.showCountdown(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    view.onPaymentTimeout();
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    public void loadOrder() {
        repository.fetchOrder(orderUuid, new BaseApi.ItemCallback<Order>() {
            @Override
            public void onSuccess(Order order) {
                // The order is stored before the paying check so startCountdown can read its
                // time_left.
                OrderProgressPresenter.this.order = order;
                if (OrderProgressPresenter.this.order.isPaying()) {
                    startCountdown();
                }
                // The refresh indicator stops on both success and failure; on failure the previous
                // order, or null, stays in place.
                view.setRefreshing(false);
                view.showOrder(order);
            }

            @Override
            public void onFailure() {
                view.setRefreshing(false);
            }
        });
    }

    @Override
    public Order getOrder() {
        // Null until the first successful load.
        return order;
    }

    @Override
    public void cancelOrder() {
        view.showCancelLoading();
        repository.cancelOrder(orderUuid, new BaseApi.ItemCallback<HttpStatus>() {
            @Override
            public void onSuccess(HttpStatus status) {
                view.dismissDialog();
                // After a successful cancel the view is put into its refreshing state before being
                // told of success.
                view.setRefreshing(true);
                view.showCancelSuccess();
            }

            @Override
            public void onFailure() {
                view.dismissDialog();
            }
        });
    }

    @Override
    public void confirmArrive() {
        view.showConfirmLoading();
        // Needs a loaded order. It sends the loaded order's uuid, not orderUuid.
        repository.confirmReceipt(order.getUuid(), new BaseApi.ItemCallback<EmptyHolder>() {
            @Override
            public void onSuccess(EmptyHolder emptyHolder) {
                // Unlike cancelOrder, success is shown before the dialog is dismissed, and the
                // view is not set refreshing.
                view.showConfirmSuccess();
                view.dismissDialog();
            }

            @Override
            public void onFailure() {
                view.dismissDialog();
            }
        });
    }
}

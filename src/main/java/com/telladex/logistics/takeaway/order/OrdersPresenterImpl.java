/*
 * Loads the order list through OrderApi and drives the list view. loadOrders and loadMoreOrders
 * pass this object as the callback, and onRefresh, onLoadMore and onFailure update the view only
 * while it is active. A non-empty refresh starts a CountDownTimer that reports elapsed time every
 * second for the pay countdowns. pay and confirmReceipt show a hint dialog, call the API and
 * dismiss the dialog on either outcome; unsubscribe cancels requests and the timer.
 */
package com.telladex.logistics.takeaway.order;

import android.os.CountDownTimer;

import com.telladex.logistics.data.EmptyHolder;
import com.telladex.logistics.data.Order;
import com.telladex.logistics.data.api.OrderApi;
import com.telladex.logistics.data.local.BaseApi;
import com.telladex.logistics.util.ListUtils;

import java.util.List;

import static com.google.common.base.Preconditions.checkNotNull;

class OrdersPresenterImpl implements BaseApi.ListPageCallback<Order>,OrdersContract.OrdersPresenter{
    private final OrdersContract.OrdersView<Order> view;
    private final OrderApi repository;

    /**
     * One timer is replaced on each non-empty refresh, so elapsed time restarts at zero alongside
     * freshly loaded time_left values.
     */
    private CountDownTimer countDownTimer;

    OrdersPresenterImpl(OrdersContract.OrdersView<Order> view, OrderApi repository) {
        this.view = checkNotNull(view);
        this.repository = checkNotNull(repository);
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        loadOrders();
    }

    @Override
    public void unsubscribe() {
        repository.cancelAll();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void loadOrders() {
        // Refresh mode 1 with no page.
        repository.listOrders(1,null, this);
    }

    @Override
    public void loadMoreOrders(String page) {
       // Load-more mode 2, with the page number the fragment passed.
       repository.listOrders(2,page,this);
    }

    @Override
    public void onFailure() {
        // Callbacks can arrive after the view has gone, so every view update here is guarded by
        // isActive.
        if (view.isActive()) {
            view.setRefreshing(false);
            view.showEmptyView(true);
        }
    }

    @Override
    public void onRefresh(List<Order> orders) {
        if (view.isActive()) {
            view.setRefreshing(false);
            view.showData(orders);
            // An empty refresh starts no timer, and any timer from an earlier refresh keeps
            // running.
            if (!ListUtils.isEmpty(orders)) {
                startCountdown();
            }
        }
    }

    @Override
    public void pay(final Order order) {
        // The hint shows before the request starts. The view is handed the fetched order rather
        // than the list row's copy.
        view.showRequestDetailHint();
        repository.fetchOrder(order.getUuid(), new BaseApi.ItemCallback<Order>() {
            @Override
            public void onSuccess(Order fetchedOrder) {
                view.dismissDialog();
                view.pay(fetchedOrder);
            }

            @Override
            public void onFailure() {
                view.dismissDialog();
            }
        });
    }

    // Reports the elapsed time every second so the list can update the pay countdowns
    private void startCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs 960000 ms (16 minutes) in 1000 ms ticks. Elapsed is the span minus
        // millisUntilFinished: at 955000 left it reports 5000. After 16 minutes ticks stop, so
        // displayed countdowns no longer change.
        countDownTimer = new CountDownTimer(960000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.showCountdown(960000L - millisUntilFinished);
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    /**
     * Appending does not restart the timer, so appended orders are counted against the time
     * elapsed since the last refresh.
     */
    @Override
    public void onLoadMore(List<Order> orders) {
        if (view.isActive()) {
            view.setRefreshing(false);
            view.appendData(orders);
        }
    }

    @Override
    public void confirmReceipt(final Order order) {
        view.showArriveConfirmDialogHint();
        // Receipt confirmation is sent through confirmReceipt with the order's uuid.
        repository.confirmReceipt(order.getUuid(), new BaseApi.ItemCallback<EmptyHolder>() {
            @Override
            public void onSuccess(EmptyHolder holder) {
                // Success shows a toast and closes the dialog but does not reload the list, so
                // rows keep their old state until the next refresh.
                view.showArriveConfirmHint();
                view.dismissDialog();
            }

            @Override
            public void onFailure() {
                view.dismissDialog();
            }
        });
    }
}

/*
 * Presenter for the payment-success screen. It loads nothing on subscribe, and on unsubscribe it
 * cancels every request still pending on the order API it was given.
 */
package com.telladex.logistics.takeaway.paysuccessful;

import static com.google.common.base.Preconditions.checkNotNull;

import com.telladex.logistics.data.api.OrderApi;

public class PaySuccessfulPresenter implements PaySuccessfulContract.Presenter {
    private final PaySuccessfulContract.View2 view;
    private OrderApi repository;

    public PaySuccessfulPresenter(PaySuccessfulContract.View2 view, OrderApi repository) {
        this.view = checkNotNull(view);
        // Registering with the view here is what gives the fragment its presenter; the activity
        // keeps no reference of its own.
        this.view.setPresenter(this);
        this.repository = checkNotNull(repository);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        repository.cancelAll();
    }
}

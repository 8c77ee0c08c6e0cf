/*
 * Declares the calls between the order-progress screen and its presenter: the view asks the
 * presenter to load, cancel or confirm an order, and the presenter answers through the show and
 * timeout callbacks.
 */
package com.telladex.logistics.takeaway.orderprogress;

import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.BaseView;
import com.telladex.logistics.data.Order;

interface OrderProgressContract {
    interface Presenter extends BasePresenter {
        void loadOrder();
        Order getOrder();

        void cancelOrder();

        void confirmArrive();
    }

    interface View2 extends BaseView<Presenter> {
        void showCountdown(long time);

        void showOrder(Order order);

        void onPaymentTimeout();

        void showConfirmSuccess();

        void showCancelSuccess();

        void showConfirmLoading();

        void showCancelLoading();
    }
}

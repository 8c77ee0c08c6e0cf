/*
 * Contract between the order list screen and its presenter. The view asks the presenter to load,
 * page, pay and confirm receipt. The presenter answers through the list methods from ListContract
 * plus the countdown, pay and hint methods here.
 */
package com.telladex.logistics.takeaway.order;

import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.ListContract;
import com.telladex.logistics.data.Base;
import com.telladex.logistics.data.Order;

interface OrdersContract {
    interface OrdersPresenter extends BasePresenter {
        void loadOrders();

        /**
         * The argument is the page number as a string, passed from OrdersFragment.onLoadMore.
         */
        void loadMoreOrders(String page);

        void pay(Order order);

        void confirmReceipt(Order order);
    }

    interface OrdersView<O extends Base> extends ListContract<OrdersPresenter,O> {
        /**
         * Receives milliseconds elapsed since the presenter's timer started, not the time left.
         */
        void showCountdown(long elapsedMillis);

        /**
         * Opens payment for the order the presenter has just re-fetched.
         */
        void pay(Order order);

        void showRequestDetailHint();

        void showArriveConfirmHint();

        void showArriveConfirmDialogHint();
    }
}

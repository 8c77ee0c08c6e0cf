/*
 * Declares the two sides of the payment screen. The view renders the order, the countdown, the
 * progress dialogs and the outcome. The presenter holds the order and the chosen pay type and
 * starts payment.
 */
package com.telladex.logistics.takeaway.payonline;

import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.BaseView;
import com.telladex.logistics.data.Order;

interface PayOnlineContract {

    interface View2 extends BaseView<Presenter> {

        void showOrder(Order order);

        void updateCountDown(long millisLeft);

        void onCountDownFinished();

        void showPaymentInfoDialog();

        void showPayResultDialog();

        void onPayFailed(String message);

        void navigateToSuccess();
    }

    interface Presenter extends BasePresenter {

        void refresh();

        Order getOrder();

        /**
         * The tag is a payment-type key, such as "alipay" or "wechat_pay", taken from the clicked
         * radio button's tag.
         */
        void selectPayType(String tag);

        void confirmPayment();
    }
}

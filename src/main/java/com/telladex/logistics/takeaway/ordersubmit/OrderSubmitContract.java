package com.telladex.logistics.takeaway.ordersubmit;

import com.telladex.logistics.common.BaseView;
import com.telladex.logistics.data.Address;
import com.telladex.logistics.data.DeliveryMethod;
import com.telladex.logistics.data.Order;
import com.telladex.logistics.data.OrderPayment;
import com.telladex.logistics.data.OrderSubmit;
import com.telladex.logistics.data.PickupAddress;
import com.telladex.logistics.takeaway.menu.CartManager;

/**
 * Contract between the order-submit screen and its presenter.
 */
interface OrderSubmitContract {

    interface View extends BaseView<Presenter> {

        /**
         * address is null when none is chosen yet.
         */
        void showAddress(Address address);

        /**
         * hasChoice tells whether more than one option exists to choose from.
         */
        void showDeliveryMethod(DeliveryMethod deliveryMethod, boolean hasChoice);

        void showPayMode(OrderPayment payment, boolean hasChoice);

        void showPickupAddress(PickupAddress pickupAddress, boolean hasChoice);

        void showSingleChoiceDialog(CharSequence[] items, OnItemSelectedListener listener);

        void showOrderSubmit(OrderSubmit orderSubmit, CartManager cart);

        void showLoading();

        void hideLoading();

        void showSubmitting();

        void showOrderInvalid();

        void showAddressRequired();

        void showOrderCreated(Order order);
    }

    interface Presenter {

        void start();

        void stop();

        void onAddressSelected(Address address);

        void onPickUpClicked();

        void onDeliveryMethodClicked();

        void onPayModeClicked();

        /**
         * Loads the order options.
         */
        void loadOrderSubmit();

        /**
         * Sends the order with the given note.
         */
        void submitOrder(String note);
    }

    interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}

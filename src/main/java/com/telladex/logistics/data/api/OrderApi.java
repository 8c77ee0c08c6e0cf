package com.telladex.logistics.data.api;

import com.telladex.logistics.data.Address;
import com.telladex.logistics.data.CartFood;
import com.telladex.logistics.data.DeliveryMethod;
import com.telladex.logistics.data.EmptyHolder;
import com.telladex.logistics.data.HttpStatus;
import com.telladex.logistics.data.Order;
import com.telladex.logistics.data.OrderPayment;
import com.telladex.logistics.data.OrderSubmit;
import com.telladex.logistics.data.PickupAddress;
import com.telladex.logistics.data.Store;
import com.telladex.logistics.data.local.BaseApi;

import java.util.List;

/**
 * Several calls here take the order's uuid string rather than its id.
 */
public interface OrderApi extends BaseApi<Order> {
    void prepareOrder(Store store, BaseApi.ItemCallback<OrderSubmit> callback);

    void cancelOrderFetch();

    void fetchOrder(String uuid, BaseApi.ItemCallback<Order> callback);

    void cancelOrder(String uuid, BaseApi.ItemCallback<HttpStatus> callback);


    /**
     * Every amount is a double except peopleNumber, which is an int. Fees and the total come
     * from the caller; the created Order is returned through the callback.
     */
    void submitOrder(Store store, Address address, DeliveryMethod deliveryMethod,
            PickupAddress pickupAddress, int peopleNumber, double quantityRatio,
            double packingFee,
            double deliveryFee, double total, OrderPayment payment, String remarks,
            List<CartFood> cartFoods, BaseApi.ItemCallback<Order> callback);

    void rateOrder(String uuid,String foods, BaseApi.ItemCallback<EmptyHolder> callback);

    void listOrders(int mode,String page, ListPageCallback<Order> callback);

    void submitCancel(String uuid, String reason, BaseApi.ItemCallback<EmptyHolder> callback);

    void confirmReceipt(String uuid,BaseApi.ItemCallback<EmptyHolder> callback);
}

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
 * Several calls here take a url string rather than an id.
 */
public interface OrderApi extends BaseApi<Order> {
    void prepareOrder(Store store, BaseApi.ItemCallback<OrderSubmit> callback);

    void cancelOrders();

    void fetchOrder(String url, BaseApi.ItemCallback<Order> callback);

    void cancelOrder(String url, BaseApi.ItemCallback<HttpStatus> callback);


    /**
     * Every price is a double except packagePrice, which is an int. Totals, fees and discount come
     * from the caller; the created Order is returned through the callback.
     */
    void submitOrder(Store store, Address address, DeliveryMethod orderDeliveryMethod,
            PickupAddress orderPickupAddress, int packagePrice, double totalPrice,
            double deliveryPrice,
            double packingFee, double discountPrice, OrderPayment payment, String orderRemark,
            List<CartFood> cartFoodList, BaseApi.ItemCallback<Order> callback);

    void updateOrder(String orderNumber,String status, BaseApi.ItemCallback<EmptyHolder> callback);

    void listOrders(int page,String status, ListPageCallback<Order> callback);

    void bindOrder(String storeIdentifier, String bindCode, BaseApi.ItemCallback<EmptyHolder> callback);

    void payOrder(String orderNumber,BaseApi.ItemCallback<EmptyHolder> callback);
}

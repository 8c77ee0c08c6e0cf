package com.telladex.logistics.data.api;

import com.alibaba.fastjson.JSONObject;
import com.telladex.logistics.data.Order;
import com.telladex.logistics.data.local.BaseApi;

public interface OrderPaymentApi extends BaseApi {
    void requestPayment(String channel, Order order, BaseApi.ItemCallback<String> callback);

    /**
     * ErrorCallback passes the HttpError to the caller, unlike ItemCallback's empty onFailure.
     */
    void payWithCallback(Order order, BaseApi.ErrorCallback<JSONObject> callback);


    void cancelPayments();

    void cancelPayment(String channel);
}

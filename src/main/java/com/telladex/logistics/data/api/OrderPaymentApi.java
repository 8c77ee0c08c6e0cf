package com.telladex.logistics.data.api;

import com.alibaba.fastjson.JSONObject;
import com.telladex.logistics.data.Order;
import com.telladex.logistics.data.local.BaseApi;

public interface OrderPaymentApi extends BaseApi {
    void requestPayment(String payType, Order order, BaseApi.ItemCallback<String> callback);

    /**
     * ErrorCallback passes the HttpError to the caller, unlike ItemCallback's empty onFailure.
     */
    void checkPayment(Order order, BaseApi.ErrorCallback<JSONObject> callback);


    void cancelPaymentCheck();

    void payWithAlipay(String paymentInfo);
}

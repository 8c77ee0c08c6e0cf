/*
 * Handles paying for an order. requestPayment fetches an order_info string from the server, and
 * payWithAlipay hands a payment-info string to the Alipay SDK's PayTask on a worker thread and
 * publishes the result as a PayResult on EventBus. checkPayment POSTs the order uuid to the check
 * endpoint and reports either the JSON reply or the HttpError. Server requests carry queue tags,
 * so cancelAll and cancelPaymentCheck stop them separately.
 */
package com.telladex.logistics.data.local;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.android.volley.Request;
import com.android.volley.Response;
import com.telladex.logistics.data.HttpError;
import com.telladex.logistics.data.Order;
import com.telladex.logistics.data.PayResult;
import com.telladex.logistics.data.api.OrderPaymentApi;
import com.telladex.logistics.data.local.BaseApi.ErrorCallback;
import com.telladex.logistics.data.local.BaseApi.ItemCallback;
import com.telladex.logistics.util.ApiConfig;
import com.telladex.logistics.util.volley.ObjectRequest;
import com.telladex.logistics.util.volley.RequestQueueManager;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class PaymentRemoteDataSource implements OrderPaymentApi {
    /**
     * Kept as an Activity because PayTask is constructed from one. The error handlers get its
     * application context instead.
     */
    private Activity activity;

    public PaymentRemoteDataSource(Activity activity) {
        this.activity = activity;
    }

    private static final String paymentInfoUrl = ApiConfig.getBaseUrl() + "api/refectory/order_payment_info/";

    private static final String checkPaymentUrl = ApiConfig.getBaseUrl() + "api/refectory/check_payment/";


    /**
     * Cancels the order tag, which requestPayment shares with every OrderRemoteDataSource request
     * except fetchOrder, so those stop too. checkPayment requests are left to cancelPaymentCheck.
     */
    @Override
    public void cancelAll() {
        RequestQueueManager.cancelAll("order");
    }

    @Override
    public void requestPayment(String payType, Order order, final ItemCallback<String> callback) {
        ObjectRequest<JSONObject> paymentRequest = new ObjectRequest<>(
                Request.Method.GET,
                paymentInfoUrl,
                JSONObject.class,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Only the order_info string of the reply is passed on, and a reply
                        // without that key gives null.
                        callback.onSuccess(response.getString("order_info"));
                    }
                }, new ApiConfig.HttpErrorHandler(activity.getApplicationContext()) {
            @Override
            public void showToast(HttpError httpError) {
                super.showToast(httpError);
                callback.onFailure();
            }
        }
        );
        paymentRequest.addParam("pay_type", payType);
        // The order is identified by its uuid in url_tag, and payType is sent as given.
        paymentRequest.addParam("url_tag", order.getUuid());
        RequestQueueManager.addRequest(paymentRequest, "order");
    }

    @Override
    public void checkPayment(Order order, final ErrorCallback<JSONObject> callback) {
        ObjectRequest<JSONObject> checkRequest = new ObjectRequest<>(
                Request.Method.POST,
                checkPaymentUrl,
                JSONObject.class,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        callback.onSuccess(response);
                    }
                }, new ApiConfig.HttpErrorHandler(activity.getApplicationContext()) {
            // Overridden with an empty body, so the base handler's timeout handling does not run
            // for this check.
            @Override
            public void handleTimeout() {
                //超时时不做处理
            }

            @Override
            public void showToast(HttpError httpError) {
                // Unlike the other handlers here, this one passes the HttpError to the caller
                // through onError and does not call super.showToast.
                callback.onError(httpError);
            }
        }
        );
        checkRequest.addParam("uuid", order.getUuid());
        // Has its own tag, so cancelPaymentCheck can stop the status check alone.
        RequestQueueManager.addRequest(checkRequest, "order_pay_result");
    }

    @Override
    public void payWithAlipay(final String paymentInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(paymentInfo, true);
                // EventBus delivers on this worker thread by default, so subscribers that touch
                // views need a main-thread mode.
                EventBus.getDefault().post(new PayResult(result));
            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        // payV2 blocks until the payment flow ends, so it runs on a new thread. Nothing here joins
        // or cancels that thread.
        payThread.start();
    }

    @Override
    public void cancelPaymentCheck() {
        RequestQueueManager.cancelAll("order_pay_result");
    }

}

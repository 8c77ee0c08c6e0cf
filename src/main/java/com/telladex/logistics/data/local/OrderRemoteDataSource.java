/*
 * Wraps the order endpoints under api/refectory: preparing an order for a store, listing and
 * fetching orders, submitting one with its fees and foods, cancelling, confirming receipt and
 * rating. Each method builds one Volley request, adds form params, queues it and forwards the
 * parsed reply to the caller's callback. On an HTTP error every handler here runs the base
 * showToast first and then calls onFailure. Most requests share the order tag, while fetchOrder
 * uses detail_order, so cancelAll and cancelOrderFetch split the work between them.
 */
package com.telladex.logistics.data.local;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telladex.logistics.data.Address;
import com.telladex.logistics.data.CartFood;
import com.telladex.logistics.data.DeliveryMethod;
import com.telladex.logistics.data.EmptyHolder;
import com.telladex.logistics.data.HttpError;
import com.telladex.logistics.data.HttpStatus;
import com.telladex.logistics.data.Order;
import com.telladex.logistics.data.OrderPayment;
import com.telladex.logistics.data.OrderSubmit;
import com.telladex.logistics.data.PickupAddress;
import com.telladex.logistics.data.Store;
import com.telladex.logistics.data.api.OrderApi;
import com.telladex.logistics.data.local.BaseApi.ItemCallback;
import com.telladex.logistics.data.local.BaseApi.ListPageCallback;
import com.telladex.logistics.util.ApiConfig;
import com.telladex.logistics.util.Global;
import com.telladex.logistics.util.volley.ObjectRequest;
import com.telladex.logistics.util.volley.PageRequest;
import com.telladex.logistics.util.volley.RequestQueueManager;

import java.util.List;

public class OrderRemoteDataSource implements OrderApi
{
    /**
     * Handed to every HttpErrorHandler created here.
     */
    private Context context;
    
    public OrderRemoteDataSource(Context context)
    {
        this.context = context;
    }
    
    
    /**
     * Five endpoint URLs, each built once at class load with a trailing slash. orderUrl serves
     * listing, fetching, submitting and cancelling, which are told apart by HTTP method and
     * params.
     */
    private static final String orderInfoUrl = ApiConfig.getBaseUrl() + "api/refectory/get_order_information/";
    private static final String orderUrl = ApiConfig.getBaseUrl() + "api/refectory/order/";
    private static final String orderCancelUrl=  ApiConfig.getBaseUrl() + "api/refectory/order_cancel/";
    private static final String orderFinishUrl=  ApiConfig.getBaseUrl() + "api/refectory/order_finish/";
    private static final String foodEvaluationUrl=  ApiConfig.getBaseUrl() + "api/refectory/order/food_evaluation/";
    
    @Override
    public void cancelAll()
    {
        // Leaves fetchOrder requests running; cancelOrderFetch covers those. PaymentRemoteDataSource
        // also cancels this same tag.
        RequestQueueManager.cancelAll("order");
    }
    
    /**
     * GETs order information for one store and parses the reply into an OrderSubmit.
     */
    @Override
    public void prepareOrder(Store store, final ItemCallback<OrderSubmit> callback)
    {
        ObjectRequest<OrderSubmit> orderRequest = new ObjectRequest<>(
                Request.Method.GET,
                orderInfoUrl,
                OrderSubmit.class,
                new Response.Listener<OrderSubmit>()
                {
                    @Override
                    public void onResponse(OrderSubmit response)
                    {
                        // The callback gets the parsed OrderSubmit as it is, and no field is
                        // checked here.
                        callback.onSuccess(response);
                    }
                }, new ApiConfig.HttpErrorHandler(context)
        {
            @Override
            public void showToast(HttpError httpError)
            {
                // The base handler's showToast runs first, and the caller then gets onFailure with
                // no error details. Every handler in this class follows the same pattern.
                super.showToast(httpError);
                callback.onFailure();
            }
        }
        );
        
        // Sends the store's uuid under store, whereas submitOrder sends the store's id under the
        // same key.
        orderRequest.addParam("store",store.getUuid());
        RequestQueueManager.addRequest(orderRequest, "order");
    }
    
    @Override
    public void listOrders(final int mode, String page, final ListPageCallback<Order> callback)
    {
        // totalCount is not used. mode 2 hands the page to onLoadMore, and 1 or any other value
        // goes to onRefresh.
        PageRequest<Order> pager = new PageRequest<>(orderUrl, Order.class, new ApiConfig.ResultCallback<List<Order>>()
        {
            @Override
            public void onResult(List<Order> orders, int totalCount)
            {
                //2 表示加载更多
                if (mode == 2)
                {
                    callback.onLoadMore(orders);
                } else
                {
                    callback.onRefresh(orders);
                }
            }
        }, new ApiConfig.HttpErrorHandler(context)
        {
            @Override
            public void showToast(HttpError httpError)
            {
                super.showToast(httpError);
                callback.onFailure();
            }
        }
        );
        // page is sent unchanged as a string.
        pager.addParam("page", page);
        RequestQueueManager.addRequest(pager, "order");
    }
    
    /**
     * Uses the same GET URL as listOrders but adds url_tag with the order uuid and parses the
     * reply into a single Order.
     */
    @Override
    public void fetchOrder(String uuid, final ItemCallback<Order> callback)
    {
        ObjectRequest<Order> orderRequest = new ObjectRequest<>(
                Request.Method.GET,
                orderUrl,
                Order.class,
                new Response.Listener<Order>()
                {
                    @Override
                    public void onResponse(Order response)
                    {
                        callback.onSuccess(response);
                    }
                }, new ApiConfig.HttpErrorHandler(context)
        {
            @Override
            public void showToast(HttpError httpError)
            {
                super.showToast(httpError);
                callback.onFailure();
            }
        }
        );
        orderRequest.addParam("url_tag", uuid);
        RequestQueueManager.addRequest(orderRequest, "detail_order");
    }
    
    /**
     * Needs store, payment and deliveryMethod to be non-null, since each is dereferenced. It also
     * needs address when deliveryMethod.isDelivery() is true, or pickupAddress when it is false.
     * The other of those two is never read, so a null there does not throw. The reply is parsed
     * into the created Order.
     */
    @Override
    public void submitOrder(Store store, Address address, DeliveryMethod deliveryMethod, PickupAddress pickupAddress, int peopleNumber, double quantityRatio
            , double packingFee, double deliveryFee,double total, OrderPayment payment, String remarks,List<CartFood>cartFoods ,final ItemCallback<Order> callback)
    {
        ObjectRequest<Order> orderRequest = new ObjectRequest<>(
                Request.Method.POST,
                orderUrl,
                Order.class,
                new Response.Listener<Order>()
                {
                    @Override
                    public void onResponse(Order response)
                    {
                        callback.onSuccess(response);
                    }
                }, new ApiConfig.HttpErrorHandler(context)
        {
            @Override
            public void showToast(HttpError httpError)
            {
                super.showToast(httpError);
                callback.onFailure();
            }
        }
        );
        // Field mapping: quantityRatio goes as quantity, peopleNumber as count, and packingFee as
        // packing_fee.
        orderRequest.addParam("store",String.valueOf(store.getId()));
        orderRequest.addParam("quantity",String.valueOf(quantityRatio));
        orderRequest.addParam("count",String.valueOf(peopleNumber));
        orderRequest.addParam("packing_fee",String.valueOf(packingFee));
        // Fees go through String.valueOf(double), e.g. 2.5 becomes "2.5" and 3 becomes "3.0".
        orderRequest.addParam("delivery_fee",String.valueOf(deliveryFee));
        
        // Unlike the fees, total is formatted with Global.amountFormat before sending, so its text
        // follows that format rather than Double.toString.
        orderRequest.addParam("total",String.valueOf(Global.amountFormat.format(total)));
        orderRequest.addParam("payment",String.valueOf(payment.getId()));
        orderRequest.addParam("delivery_method",String.valueOf(deliveryMethod.getId()));
        // Exactly one of address or pickup_address is sent, chosen by isDelivery().
        if (deliveryMethod.isDelivery())
        {
            orderRequest.addParam("address",String.valueOf(address.getId()));
        }else {
            orderRequest.addParam("pickup_address",String.valueOf(pickupAddress.getId()));
        }
        orderRequest.addParam("remarks",remarks);
        // cartFoods goes as one JSON array string of the CartFood objects, not as separate params.
        orderRequest.addParam("foods", com.alibaba.fastjson.JSONObject.toJSONString(cartFoods));
        
        // Queued under the order tag, so a cancelAll before the reply arrives drops the submit and
        // the callback does not fire.
        RequestQueueManager.addRequest(orderRequest, "order");
    }
    
    /**
     * PUTs to orderUrl with flag=cancel and parses the reply into an HttpStatus. submitCancel is a
     * separate POST that carries a reason.
     */
    @Override
    public void cancelOrder(String uuid, final ItemCallback<HttpStatus> callback)
    {
        ObjectRequest<HttpStatus> orderRequest = new ObjectRequest<>(
                Request.Method.PUT,
                orderUrl,
                HttpStatus.class,
                new Response.Listener<HttpStatus>()
                {
                    @Override
                    public void onResponse(HttpStatus response)
                    {
                        callback.onSuccess(response);
                    }
                }, new ApiConfig.HttpErrorHandler(context)
        {
            @Override
            public void showToast(HttpError httpError)
            {
                super.showToast(httpError);
                callback.onFailure();
            }
        }
        );
        // The order uuid goes in url_tag here, as in fetchOrder. submitCancel, confirmReceipt and
        // rateOrder send it under order instead.
        orderRequest.addParam("url_tag", uuid);
        orderRequest.addParam("flag", "cancel");
        // Queued under order, so cancelAll here or in PaymentRemoteDataSource drops a pending
        // cancel.
        RequestQueueManager.addRequest(orderRequest, "order");
    }
    
    
    
    /**
     * Unlike cancelOrder, this goes to its own endpoint and adds a reason param alongside the
     * order.
     */
    @Override
    public void submitCancel(String uuid, String reason, final ItemCallback<EmptyHolder> callback)
    {
        ObjectRequest<EmptyHolder> orderRequest = new ObjectRequest<>(
                Request.Method.POST,
                orderCancelUrl,
                EmptyHolder.class,
                new Response.Listener<EmptyHolder>()
                {
                    @Override
                    public void onResponse(EmptyHolder response)
                    {
                        callback.onSuccess(response);
                    }
                }, new ApiConfig.HttpErrorHandler(context)
        {
            @Override
            public void showToast(HttpError httpError)
            {
                super.showToast(httpError);
                callback.onFailure();
            }
        }
        );
        orderRequest.addParam("order", uuid);
        orderRequest.addParam("reason", reason);
        RequestQueueManager.addRequest(orderRequest, "order");
    }
    
    /**
     * As in submitCancel, the order uuid is the only param.
     */
    @Override
    public void confirmReceipt(String uuid, final ItemCallback<EmptyHolder> callback)
    {
        ObjectRequest<EmptyHolder> orderRequest = new ObjectRequest<>(
                Request.Method.POST,
                orderFinishUrl,
                EmptyHolder.class,
                new Response.Listener<EmptyHolder>()
                {
                    @Override
                    public void onResponse(EmptyHolder response)
                    {
                        callback.onSuccess(response);
                    }
                }, new ApiConfig.HttpErrorHandler(context)
        {
            @Override
            public void showToast(HttpError httpError)
            {
                super.showToast(httpError);
                callback.onFailure();
            }
        }
        );
        orderRequest.addParam("order", uuid);
        // Sent under the order tag, so cancelAll also drops a pending receipt confirmation.
        RequestQueueManager.addRequest(orderRequest, "order");
    }
    
    /**
     * foods is a string the caller has already prepared and is sent as given. submitOrder, by
     * contrast, serializes its CartFood list itself.
     */
    @Override
    public void rateOrder(String uuid, String foods, final ItemCallback<EmptyHolder> callback)
    {
        ObjectRequest<EmptyHolder> orderRequest = new ObjectRequest<>(
                Request.Method.POST,
                foodEvaluationUrl,
                EmptyHolder.class,
                new Response.Listener<EmptyHolder>()
                {
                    @Override
                    public void onResponse(EmptyHolder response)
                    {
                        callback.onSuccess(response);
                    }
                }, new ApiConfig.HttpErrorHandler(context)
        {
            @Override
            public void showToast(HttpError httpError)
            {
                super.showToast(httpError);
                callback.onFailure();
            }
        }
        );
        orderRequest.addParam("order", uuid);
        orderRequest.addParam("foods", foods);
        RequestQueueManager.addRequest(orderRequest, "order");
    }
    
    @Override
    public void cancelOrderFetch()
    {
        RequestQueueManager.cancelAll("detail_order");
    }
    
}

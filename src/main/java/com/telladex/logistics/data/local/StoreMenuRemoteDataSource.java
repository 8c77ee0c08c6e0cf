/*
 * Loads a store's menu in one GET that sends the store uuid as url_tag, parses the reply into a
 * StoreMenu and passes it to the callback. On an HTTP error the base handler's showToast runs, and
 * the caller then gets onFailure without error details. Requests are queued under store_menu_tag.
 */
package com.telladex.logistics.data.local;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telladex.logistics.data.HttpError;
import com.telladex.logistics.data.Store;
import com.telladex.logistics.data.StoreMenu;
import com.telladex.logistics.data.api.StoreMenuApi;
import com.telladex.logistics.data.local.BaseApi.ItemCallback;
import com.telladex.logistics.util.ApiConfig;
import com.telladex.logistics.util.volley.ObjectRequest;
import com.telladex.logistics.util.volley.RequestQueueManager;

public class StoreMenuRemoteDataSource implements StoreMenuApi {
    private Context context;

    public StoreMenuRemoteDataSource(Context context) {
        this.context = context;
    }

    /**
     * Built once at class load. The store is chosen only by the url_tag param added to each
     * request.
     */
    private static final String storeUrl = ApiConfig.getBaseUrl() + "api/refectory/store/";

    @Override
    public void fetchMenu(Store store, final ItemCallback<StoreMenu> callback) {
        ObjectRequest<StoreMenu> storeRequest = new ObjectRequest<>(
                Request.Method.GET,
                storeUrl,
                StoreMenu.class,
                new Response.Listener<StoreMenu>() {
                    @Override
                    public void onResponse(StoreMenu response) {
                        // The parsed StoreMenu is forwarded unchanged.
                        callback.onSuccess(response);
                    }
                }, new ApiConfig.HttpErrorHandler(context) {
            @Override
            public void showToast(HttpError httpError) {
                super.showToast(httpError);
                callback.onFailure();
            }
        }
        );
        storeRequest.addParam("url_tag", store.getUuid());
        RequestQueueManager.addRequest(storeRequest, "store_menu_tag");
    }

    @Override
    public void cancelAll() {

    }
}

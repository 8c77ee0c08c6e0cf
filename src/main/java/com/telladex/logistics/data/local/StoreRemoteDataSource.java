package com.telladex.logistics.data.local;

import android.content.Context;

import com.telladex.logistics.data.HttpError;
import com.telladex.logistics.data.Store;
import com.telladex.logistics.data.api.StoreListApi;
import com.telladex.logistics.util.ApiConfig;
import com.telladex.logistics.util.volley.PageRequest;
import com.telladex.logistics.util.volley.RequestQueueManager;

import java.util.List;

/**
 * 商店列表
 */
public class StoreRemoteDataSource implements StoreListApi {
    private static final String storeUrl = ApiConfig.getBaseUrl() + "api/refectory/store/";

    private Context context;

    public StoreRemoteDataSource(Context context) {
        this.context = context;
    }


    @Override
    public void cancelAll() {

    }


    /**
     * A mode of 2 appends the page through onLoadMore. Any other value refreshes the list.
     */
    @Override
    public void listStores(final int mode, String page,final BaseApi.ListPageCallback<Store> callback) {
        PageRequest<Store> request = new PageRequest<>(storeUrl, Store.class, new ApiConfig.ResultCallback<List<Store>>() {
            @Override
            public void onResult(List<Store> result, int total) {
                // 2: load more, otherwise refresh
                if(mode==2){
                    callback.onLoadMore(result);
                }else{
                    callback.onRefresh(result);
                }
            }
        }, new ApiConfig.HttpErrorHandler(context) {
            // super.showToast is not called here. A failed store load shows no toast and only
            // reaches the callback's onFailure.
            @Override
            public void showToast(HttpError error) {
                callback.onFailure();
            }
        });
        request.addParam("page",page);

        // Requests are tagged "store_list_tag".
        RequestQueueManager.addRequest(request,"store_list_tag");
    }
}

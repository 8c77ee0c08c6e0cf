package com.telladex.logistics.data.api;

import com.telladex.logistics.data.Store;
import com.telladex.logistics.data.local.BaseApi;

public interface StoreListApi extends BaseApi {
    /**
     * The page is sent as given; results arrive through the paged ListPageCallback.
     */
    void listStores(int mode,String page,ListPageCallback<Store> callback);

}

package com.telladex.logistics.data.api;

import com.telladex.logistics.data.Store;
import com.telladex.logistics.data.local.BaseApi;

public interface StoreListApi extends BaseApi {
    /**
     * There is no page argument, yet results arrive through the paged ListPageCallback.
     */
    void listStores(int mode,String ordering,ListPageCallback<Store> callback);

}

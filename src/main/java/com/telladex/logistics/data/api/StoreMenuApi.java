package com.telladex.logistics.data.api;

import com.telladex.logistics.data.Store;
import com.telladex.logistics.data.StoreMenu;
import com.telladex.logistics.data.local.BaseApi;

public interface StoreMenuApi extends BaseApi {
    /**
     * Menu is looked up from a Store object; failure arrives through onFailure.
     */
    void fetchMenu(Store store, BaseApi.ItemCallback<StoreMenu> callback);
}

/*
 * Declares a single fetch that delivers HomePage data through an ItemCallback.
 */
package com.telladex.logistics.data.api;

import com.telladex.logistics.data.HomePage;
import com.telladex.logistics.data.local.BaseApi;

public interface HomePageApi extends BaseApi {

    void fetchHomePage(BaseApi.ItemCallback<HomePage> callback);
}

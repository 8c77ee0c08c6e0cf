package com.telladex.logistics.data.api;

import com.telladex.logistics.data.Found;
import com.telladex.logistics.data.local.BaseApi;

/**
 * The only interface here that fixes BaseApi's type parameter; it adds nothing beyond cancelAll.
 */
public interface FoundApi extends BaseApi<Found> {
}

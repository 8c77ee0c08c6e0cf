package com.telladex.logistics.data.api;

import com.telladex.logistics.data.Found;
import com.telladex.logistics.data.local.BaseApi;

/**
 * Fixes BaseApi's type parameter to Found; it adds nothing beyond cancelAll.
 */
public interface FoundApi extends BaseApi<Found> {
}

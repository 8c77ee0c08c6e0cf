/*
 * Implements FoundApi by holding a Context; cancelAll does nothing because the class issues no
 * requests.
 */
package com.telladex.logistics.data.api.stub;

import android.content.Context;

import com.telladex.logistics.data.api.FoundApi;

public class ContextApi implements FoundApi {
    private Context context;

    public ContextApi(Context context) {
        this.context = context;
    }

    @Override
    public void cancelAll() {

    }
}

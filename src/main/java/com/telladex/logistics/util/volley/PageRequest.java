/*
 * Fetches one page of a paged list endpoint with GET. On Volley's thread it reduces the page
 * object to a pair of the parsed results and the total count. On delivery it passes the two halves
 * separately to an ApiConfig result callback.
 */
package com.telladex.logistics.util.volley;

import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.telladex.logistics.util.ApiConfig;

import java.util.List;

/**
 * GET of one page, {"count": N, "next": .., "previous": .., "results": [..]}. The callback gets
 * the results parsed into clazz and the count.
 */
public class PageRequest<T> extends ParamRequest<Pair<List<T>, Integer>> {
    private final Class<T> clazz;
    private final ApiConfig.ResultCallback<List<T>> callback;

    public PageRequest(String url, Class<T> clazz, ApiConfig.ResultCallback<List<T>> callback,
                       Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.clazz = clazz;
        this.callback = callback;
    }

    @Override
    protected Pair<List<T>, Integer> parse(String body) {
        JSONObject page = JSON.parseObject(body);
        // Only "results" and "count" are read, and "next" and "previous" are ignored; getIntValue
        // gives 0 when "count" is missing.
        return Pair.create(JSON.parseArray(page.getString("results"), clazz), page.getIntValue("count"));
    }

    @Override
    protected void deliverResponse(Pair<List<T>, Integer> response) {
        // The pair exists only to carry both values through Volley's single-typed response.
        callback.onResult(response.first, response.second);
    }
}

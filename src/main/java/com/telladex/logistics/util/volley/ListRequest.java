package com.telladex.logistics.util.volley;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;

import java.util.List;

/**
 * GET of a JSON array, parsed into a list of clazz. An empty body gives an empty list.
 */
public class ListRequest<T> extends ParamRequest<List<T>> {
    private final Class<T> clazz;
    private final Response.Listener<List<T>> listener;

    public ListRequest(String url, Class<T> clazz, Response.Listener<List<T>> listener,
                       Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.clazz = clazz;
        this.listener = listener;
    }

    @Override
    protected List<T> parse(String body) {
        return JSON.parseArray(body.trim().isEmpty() ? "[]" : body, clazz);
    }

    @Override
    protected void deliverResponse(List<T> response) {
        listener.onResponse(response);
    }
}

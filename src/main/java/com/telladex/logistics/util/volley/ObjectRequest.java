package com.telladex.logistics.util.volley;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;

/**
 * Parses the answer into clazz with fastjson; a null clazz gives the plain JSONObject. An empty
 * body (204 to a DELETE) is read as "{}", so the listener gets a new empty instance.
 */
public class ObjectRequest<T> extends ParamRequest<T> {
    private final Class<T> clazz;
    private final Response.Listener<T> listener;

    public ObjectRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener,
                         Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected T parse(String body) {
        if (body.trim().isEmpty()) {
            body = "{}";
        }
        return clazz == null ? (T) JSON.parseObject(body) : JSON.parseObject(body, clazz);
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}

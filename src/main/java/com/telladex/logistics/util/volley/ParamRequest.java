package com.telladex.logistics.util.volley;

import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What every request of this package shares: the params the callers add, the final URL, the
 * headers and the UTF-8 decoding of the answer. The parameter "url_tag" is not sent as a
 * parameter: its value is appended to the URL as a path segment of its own ({@code url + "/" + value + "/"},
 * with no second slash where the URL ends with one).
 * The other params go in the query string for GET and DELETE and in the form body otherwise.
 */
abstract class ParamRequest<T> extends Request<T> {
    private static final String URL_TAG = "url_tag";

    private final Map<String, String> params = new LinkedHashMap<>();
    private boolean shouldAuthorize = true;

    ParamRequest(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        setShouldCache(false);
    }

    /**
     * A null value is skipped, so an unset page or keyword is simply not sent.
     */
    public void addParam(String key, Object value) {
        if (value != null) {
            params.put(key, String.valueOf(value));
        }
    }

    /**
     * true by default: the Authorization header is sent whenever TokenManager holds a token.
     */
    public void setShouldAuthorize(boolean shouldAuthorize) {
        this.shouldAuthorize = shouldAuthorize;
    }

    @Override
    public String getUrl() {
        StringBuilder url = new StringBuilder(super.getUrl());
        if (params.containsKey(URL_TAG)) {
            if (url.charAt(url.length() - 1) != '/') {
                url.append('/');
            }
            url.append(Uri.encode(params.get(URL_TAG))).append('/');
        }
        if (getMethod() == Method.GET || getMethod() == Method.DELETE) {
            char separator = url.indexOf("?") < 0 ? '?' : '&';
            for (Map.Entry<String, String> param : getParams().entrySet()) {
                url.append(separator).append(Uri.encode(param.getKey())).append('=').append(Uri.encode(param.getValue()));
                separator = '&';
            }
        }
        return url.toString();
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> bodyParams = new LinkedHashMap<>(params);
        bodyParams.remove(URL_TAG);
        return bodyParams;
    }

    @Override
    public Map<String, String> getHeaders() {
        return RequestUtils.getHeaders(shouldAuthorize);
    }

    /**
     * The answer is read as UTF-8 whatever charset its Content-Type names.
     */
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String body = response.data == null ? "" : new String(response.data, "UTF-8");
            return Response.success(parse(body), null);
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * Turns the decoded body into the response; runs on Volley's network thread.
     */
    protected abstract T parse(String body);
}

package com.telladex.logistics.util.volley;

import com.telladex.logistics.util.TokenManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers every request sends. The token is read again for each request, because login
 * stores it through TokenManager.setToken without calling resetHeaders.
 */
public class RequestUtils {
    private static final String AUTHORIZATION = "Authorization";
    private static final Map<String, String> headers = new HashMap<>();

    static {
        resetHeaders();
    }

    public static synchronized void resetHeaders() {
        headers.clear();
        headers.put("Accept", "application/json");
        putAuthorization(headers);
    }

    public static synchronized void removeAuthorization() {
        headers.remove(AUTHORIZATION);
    }

    /**
     * DRF token authentication: {@code Authorization: Token <token>}, only when authorize is set
     * and TokenManager holds a token.
     */
    static synchronized Map<String, String> getHeaders(boolean authorize) {
        Map<String, String> requestHeaders = new HashMap<>(headers);
        requestHeaders.remove(AUTHORIZATION);
        if (authorize) {
            putAuthorization(requestHeaders);
        }
        return requestHeaders;
    }

    private static void putAuthorization(Map<String, String> map) {
        if (TokenManager.hasToken()) {
            map.put(AUTHORIZATION, "Token " + TokenManager.getToken());
        }
    }
}

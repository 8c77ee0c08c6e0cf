/*
 * Keeps the auth token in memory, loaded from the user_info preferences. setToken changes only the
 * in-memory copy, while UserPrefs.saveUser both sets it and stores it. clearToken removes the
 * stored key, the request authorization and the in-memory value.
 */
package com.telladex.logistics.util;

import android.content.Context;
import android.text.TextUtils;

import com.telladex.logistics.util.volley.RequestUtils;

public class TokenManager {

    private static String token;

    public static void loadToken(Context context) {
        // Defaults to an empty string, so hasToken is false when nothing was saved.
        token = (String) UserPrefs.getValue(context, "token", "");
    }

    public static void clearToken(Context context) {
        UserPrefs.removeValue(context, "token");
        RequestUtils.removeAuthorization();
        token = null;
    }

    public static String getToken() {
        return token;
    }

    public static boolean hasToken() {
        // False for both null and empty.
        return !TextUtils.isEmpty(token);
    }

    public static void setToken(String token) {
        TokenManager.token = token;
    }
}

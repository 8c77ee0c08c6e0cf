/*
 * Reads and updates the user record at the my_info endpoint, using GET to fetch it and PUT to
 * change one field. Both success paths save the returned User through UserPrefs before calling
 * onSuccess, so the stored copy already matches when the caller runs. Failures show the handler's
 * toast and then call onFailure. Both kinds of request are queued under "account_info".
 */
package com.telladex.logistics.data.local;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telladex.logistics.data.HttpError;
import com.telladex.logistics.data.User;
import com.telladex.logistics.data.api.UserApi;
import com.telladex.logistics.util.ApiConfig;
import com.telladex.logistics.util.UserPrefs;
import com.telladex.logistics.util.volley.ObjectRequest;
import com.telladex.logistics.util.volley.RequestQueueManager;

/**
 * 用户个人信息
 */
public class UserInfoRepository implements UserApi {
    private static final String userInfoUrl = ApiConfig.getBaseUrl() + "api/account/my_info/";


    /**
     * Used for UserPrefs storage and for the error handlers.
     */
    private Context context;

    public UserInfoRepository(Context context) {
        this.context = context;
    }

    @Override
    public void fetchUser( final BaseApi.ItemCallback<User> callback) {
        ObjectRequest<User> request = new ObjectRequest<>(Request.Method.GET, userInfoUrl, User.class,
                new Response.Listener<User>() {
                    @Override
                    public void onResponse(User response) {
                        // Saving before the callback means code in onSuccess that reads UserPrefs
                        // already sees the new record.
                        UserPrefs.saveUser(response, context);
                        callback.onSuccess(response);
                    }
                }, new ApiConfig.HttpErrorHandler(context) {
            @Override
            public void showToast(HttpError error) {
                super.showToast(error);
                callback.onFailure();
            }
        });
        RequestQueueManager.addRequest(request, "account_info");
    }

    @Override
    public void updateUser( String field, String value,final BaseApi.ItemCallback<User> callback) {
        ObjectRequest<User> request = new ObjectRequest<>(Request.Method.PUT, userInfoUrl, User.class,
                new Response.Listener<User>() {
                    @Override
                    public void onResponse(User response) {

                        UserPrefs.saveUser(response, context);
                        callback.onSuccess(response);
                    }
                }, new ApiConfig.HttpErrorHandler(context) {
            @Override
            public void showToast(HttpError error) {
                super.showToast(error);
                callback.onFailure();
            }
        });
        // field is used verbatim as the parameter name, so the caller must pass the name the
        // server expects. Each call sends exactly one field.
        request.addParam(field, value);
        // Shares the "account_info" tag with fetchUser, so cancelAll cancels both kinds of
        // request.
        RequestQueueManager.addRequest(request, "account_info");
    }

    @Override
    public void cancelAll() {
        RequestQueueManager.cancelAll("account_info");
    }


}

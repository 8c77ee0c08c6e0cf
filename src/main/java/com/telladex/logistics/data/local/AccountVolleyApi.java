/*
 * Implements AccountApi with Volley. Each call builds an ObjectRequest for a fixed URL under
 * ApiConfig's base URL, adds parameters, and queues it through RequestQueueManager under a tag
 * string; the cancel methods later use that tag to drop the request. A success hands the parsed
 * User or JSON to the ItemCallback. Each request's ApiConfig.HttpErrorHandler subclass overrides
 * showToast to call onFailure, and every one except modifyPassword's also shows the default toast.
 * Only login stores the user in UserPrefs, and only register turns off authorization on its
 * request.
 */
package com.telladex.logistics.data.local;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.telladex.logistics.data.HttpError;
import com.telladex.logistics.data.User;
import com.telladex.logistics.data.api.AccountApi;
import com.telladex.logistics.util.ApiConfig;
import com.telladex.logistics.util.UserPrefs;
import com.telladex.logistics.util.volley.ObjectRequest;
import com.telladex.logistics.util.volley.RequestQueueManager;

public class AccountVolleyApi implements AccountApi {
    /**
     * These URL constants are concatenated once when the class loads, so a later change to
     * ApiConfig.getBaseUrl() does not reach them.
     */
    private static final String loginUrl = ApiConfig.getBaseUrl() + "api/account/login/";
    /**
     * Despite the name, this is the URL register posts to.
     */
    private static final String userUrl = ApiConfig.getBaseUrl() + "api/account/user/";
    private static final String modifyPasswordUrl =
            ApiConfig.getBaseUrl() + "api/account/change_password/";
    private static final String smsUrl = ApiConfig.getBaseUrl() + "api/sms/auth_sms/";

    /**
     * Passed to every HttpErrorHandler, and in login also to UserPrefs.saveUser.
     */
    private Context context;

    public AccountVolleyApi(Context context) {
        this.context = context;
    }

    /**
     * The phone number is sent as the username field. The user is written to UserPrefs before
     * callback.onSuccess runs, so the callback already sees the stored user.
     */
    @Override
    public void login(final String phoneNumber, String password,
            final BaseApi.ItemCallback<User> callback) {
        ObjectRequest<User> userRequest = new ObjectRequest<>(Request.Method.POST, loginUrl,
                User.class, new Response.Listener<User>() {
            @Override
            public void onResponse(User user) {
                UserPrefs.saveUser(user, context);
                callback.onSuccess(user);
            }
        }, new ApiConfig.HttpErrorHandler(context){
            @Override
            public void showToast(HttpError error) {
                super.showToast(error);
                callback.onFailure();
            }
        });
        userRequest.addParam("username", phoneNumber);
        userRequest.addParam("password", password);
        // cancelLogin and cancelAll drop this request through the tag account_login.
        RequestQueueManager.addRequest(userRequest, "account_login");
    }

    @Override
    public void cancelLogin() {
        // Cancels only requests under account_login; a registration, SMS or password request that
        // is in flight keeps going.
        RequestQueueManager.cancelAll("account_login");
    }

    /**
     * This error handler does not call super.showToast, so no toast appears and the caller only
     * gets onFailure. The returned user is not written to UserPrefs, unlike in login.
     */
    @Override
    public void modifyPassword(String phoneNumber, String verification, String password,
            final BaseApi.ItemCallback<User> callback) {
        ObjectRequest<User> request =
                new ObjectRequest<User>(Request.Method.POST, modifyPasswordUrl, User.class,
                        new Response.Listener<User>() {
                            @Override
                            public void onResponse(User user) {
                                callback.onSuccess(user);
                            }
                        }, new ApiConfig.HttpErrorHandler(context){
                    @Override
                    public void showToast(HttpError error) {
                        callback.onFailure();
                    }
                });
        // Uses the same parameter names as register, with the verification string sent as
        // auth_code.
        request.addParam("password", password);
        request.addParam("phone_number", phoneNumber);
        request.addParam("auth_code", verification);
        // No dedicated cancel method covers account_modify_password; only cancelAll drops this
        // request.
        RequestQueueManager.addRequest(request,"account_modify_password");
    }





    @Override
    public void cancelRegister() {

        // Matches the tag register queues under. An SMS request sent for the same sign-up is not
        // affected.
        RequestQueueManager.cancelAll("account_register");
    }

    @Override
    public void register(String phoneNumber, String password, String verification,
            final BaseApi.ItemCallback<User> callback) {
        // As with modifyPassword, the returned user goes straight to the callback and is not
        // written to UserPrefs.
        ObjectRequest<User> registerRequest =
                new ObjectRequest<>(Request.Method.POST, userUrl, User.class,
                new Response.Listener<User>() {
                    @Override
                    public void onResponse(User user) {
                        callback.onSuccess(user);
                    }
                }, new ApiConfig.HttpErrorHandler(context){
                    @Override
                    public void showToast(HttpError error) {
                        super.showToast(error);
                        callback.onFailure();
                    }
                });
        registerRequest.addParam("password", password);
        registerRequest.addParam("phone_number", phoneNumber);
        registerRequest.addParam("auth_code", verification);
        // Only this request in the class calls setShouldAuthorize(false); the others keep
        // ObjectRequest's default.
        registerRequest.setShouldAuthorize(false);
        RequestQueueManager.addRequest(registerRequest, "account_register");
    }

    @Override
    public void sendSms(String phoneNumber, String flag, final BaseApi.ItemCallback<JSONObject> callback) {
        ObjectRequest<JSONObject> request =
                new ObjectRequest<>(Request.Method.POST, smsUrl, JSONObject.class,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {
                                callback.onSuccess(jsonObject);
                            }
                        }, new ApiConfig.HttpErrorHandler(context){
                    @Override
                    public void showToast(HttpError error) {
                        super.showToast(error);
                        callback.onFailure();
                    }
                });
        request.addParam("flag", flag);
        request.addParam("phone_number", phoneNumber);
        // Queued under account_sms, which only cancelAll clears; AccountApi has no separate cancel
        // for SMS.
        RequestQueueManager.addRequest(request, "account_sms");
    }

    @Override
    public void cancelAll() {
        RequestQueueManager.cancelAll("account_login");
        RequestQueueManager.cancelAll("account_register");
        RequestQueueManager.cancelAll("account_sms");
        RequestQueueManager.cancelAll("account_modify_password");
        RequestQueueManager.cancelAll("account_check_password");
    }


}

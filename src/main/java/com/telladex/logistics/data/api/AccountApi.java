/*
 * Declares the account operations: register, login, password change and sending an SMS code. Each
 * one reports a User or raw JSON through BaseApi.ItemCallback, and only register and login have
 * their own cancel methods.
 */
package com.telladex.logistics.data.api;

import com.alibaba.fastjson.JSONObject;
import com.telladex.logistics.data.User;
import com.telladex.logistics.data.local.BaseApi;

public interface AccountApi extends BaseApi {
    void cancelRegister();

    void cancelLogin();

    void register(String phoneNumber, String password, String verification,
            BaseApi.ItemCallback<User> callback);

    void login(String phoneNumber, String password, BaseApi.ItemCallback<User> callback);

    void modifyPassword(String phoneNumber, String verification, String password,
            BaseApi.ItemCallback<User> callback);

    void sendSms(String phoneNumber, String flag, BaseApi.ItemCallback<JSONObject> callback);
}

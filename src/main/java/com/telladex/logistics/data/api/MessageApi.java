package com.telladex.logistics.data.api;

import com.alibaba.fastjson.JSONObject;
import com.telladex.logistics.data.Message;
import com.telladex.logistics.data.local.BaseApi;

import java.util.List;

public interface MessageApi extends BaseApi {




    void listMessages(int mode,int page,String ordering,BaseApi.ListPageCallback<Message> callback);

    void fetchMessage(long id,BaseApi.ItemCallback<JSONObject> callback);

    /**
     * Receivers is a list, so one call can address several users.
     */
    void sendMessage(List<String> receivers, String content,BaseApi.ItemCallback<JSONObject> callback);

    void markMessageRead(long id,BaseApi.ItemCallback<JSONObject> callback);
    void cancelMessages();
}

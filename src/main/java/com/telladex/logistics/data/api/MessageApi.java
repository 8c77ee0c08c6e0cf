/*
 * Declares message operations: paged listing by list type, voting on a message, sending text with
 * image keys, and deleting by id. Listing reports through ListPageCallback, and the other calls
 * pass back raw JSON.
 */
package com.telladex.logistics.data.api;

import com.alibaba.fastjson.JSONObject;
import com.telladex.logistics.data.Message;
import com.telladex.logistics.data.local.BaseApi;

import java.util.List;

public interface MessageApi extends BaseApi {




    void listMessages(int listType,int mode,String page,BaseApi.ListPageCallback<Message> callback);

    void voteMessage(long id,BaseApi.ItemCallback<JSONObject> callback);

    /**
     * imageKeys are the uploaded images' keys, so one moment can carry several images.
     */
    void sendMessage(List<String> imageKeys, String content,BaseApi.ItemCallback<JSONObject> callback);

    void deleteMessage(long id,BaseApi.ItemCallback<JSONObject> callback);
    void cancelSendMessage();
}

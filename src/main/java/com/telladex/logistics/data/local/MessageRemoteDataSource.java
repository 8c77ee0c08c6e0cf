/*
 * Covers the moment feed: listing pages, posting a moment with image keys, deleting one moment and
 * voting on one. List, post and delete all use momentsUrl and differ by HTTP method (a PageRequest
 * GET, POST and DELETE), while voting posts to voteUrl. Requests are grouped by queue tag, so
 * callers can cancel list-side work and a pending post independently. Every outcome reaches the
 * caller through the supplied callback, and failures never include the HttpError itself.
 */
package com.telladex.logistics.data.local;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.telladex.logistics.data.HttpError;
import com.telladex.logistics.data.Message;
import com.telladex.logistics.data.api.MessageApi;
import com.telladex.logistics.util.ApiConfig;
import com.telladex.logistics.util.volley.ObjectRequest;
import com.telladex.logistics.util.volley.PageRequest;
import com.telladex.logistics.util.volley.RequestQueueManager;

import java.util.List;

import timber.log.Timber;

public class MessageRemoteDataSource implements MessageApi
{
    /**
     * Passed to every HttpErrorHandler built here.
     */
    private Context context;
    
    public MessageRemoteDataSource(Context context)
    {
        this.context = context;
    }
    
    /**
     * Shared by list, send and delete. voteUrl keeps a trailing slash and momentsUrl does not.
     */
    public static final String momentsUrl = ApiConfig.getBaseUrl() + "api/moments";
    public static final String voteUrl = ApiConfig.getBaseUrl() + "api/vote/";
    
    
    /***
     * 取消列表
     */
    @Override
    public void cancelAll()
    {
        // Cancels list, delete and vote requests, which share "message_tag". Posting uses a
        // separate tag that cancelSendMessage cancels.
        RequestQueueManager.cancelAll("message_tag");
    }
    
    
    /***
     * 列表分页
     * @param listType
     * @param mode
     * @param page
     * @param callback
     */
    
    @Override
    public void listMessages(int listType, final int mode, String page, final ListPageCallback<Message> callback)
    {
        // totalCount is dropped. Any mode other than 2, e.g. 1, routes the page to onRefresh
        // instead of onLoadMore.
        PageRequest<Message> listRequest = new PageRequest<>(momentsUrl, Message.class, new ApiConfig.ResultCallback<List<Message>>()
        {
            @Override
            public void onResult(List<Message> list, int totalCount)
            {
                //2 表示加载更多
                if (mode == 2)
                {
                    callback.onLoadMore(list);
                } else
                {
                    callback.onRefresh(list);
                }
            }
        }, new ApiConfig.HttpErrorHandler(context)
        {
            // There is no super.showToast here, unlike in sendMessage and deleteMessage, so a
            // failed page load only calls onFailure.
            @Override
            public void showToast(HttpError httpError)
            {
                callback.onFailure();
            }
        }
        );
        
        //只查看我的发布
        if (listType == 1244)
            listRequest.addParam("my_release", "1");
        
        // When listType is exactly 1244 the request also carries my_release=1. page is sent as the
        // caller's string either way.
        listRequest.addParam("page", page);
        
        Timber.d(listRequest.getUrl());
        
        RequestQueueManager.addRequest(listRequest, "message_tag");
    }
    
    @Override
    public void sendMessage(List<String> imageKeys, String content, final ItemCallback<JSONObject> callback)
    {
        ObjectRequest<JSONObject> request = new ObjectRequest<>(
                Request.Method.POST,
                momentsUrl,
                null,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        callback.onSuccess(response);
                    }
                }, new ApiConfig.HttpErrorHandler(context)
        {
            @Override
            public void showToast(HttpError httpError)
            {
                // The base handler's showToast runs before onFailure, as it does in deleteMessage.
                super.showToast(httpError);
                callback.onFailure();
            }
        }
        );
        
        // imageKeys goes as one JSON array string, e.g. ["k1","k2"], and an empty list gives [].
        request.addParam("image_list_str", com.alibaba.fastjson.JSON.toJSONString(imageKeys));
        
        request.addParam("content", content);
        
        Timber.d(request.getUrl());
        
        // Separate tag, so cancelSendMessage can stop a pending post without touching list loads.
        RequestQueueManager.addRequest(request, "save_message_tag");
    }
    
    @Override
    public void deleteMessage(long id, final ItemCallback<JSONObject> callback)
    {
        
        ObjectRequest<JSONObject> request = new ObjectRequest<>(
                Request.Method.DELETE,
                momentsUrl,
                null,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        callback.onSuccess(response);
                    }
                }, new ApiConfig.HttpErrorHandler(context)
        {
            @Override
            public void showToast(HttpError httpError)
            {
                super.showToast(httpError);
                
                callback.onFailure();
            }
        }
        );
        
        // The id goes in url_tag as a decimal string, e.g. 17 becomes "17".
        request.addParam("url_tag", String.valueOf(id));
        
        // Tagged message_tag, so cancelAll stops a pending delete as well.
        RequestQueueManager.addRequest(request, "message_tag");
    }
    
    @Override
    public void voteMessage(long id, final ItemCallback<JSONObject> callback)
    {
        ObjectRequest<JSONObject> request = new ObjectRequest<>(
                Request.Method.POST,
                voteUrl,
                null,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        callback.onSuccess(response);
                    }
                }, new ApiConfig.HttpErrorHandler(context)
        {
            // super.showToast is skipped, so only onFailure runs for a failed vote.
            @Override
            public void showToast(HttpError httpError)
            {
                callback.onFailure();
            }
        }
        );
        
        // A vote sends the same object_id and source pair as a comment does in
        // CommentRemoteDataSource.
        request.addParam("object_id",String.valueOf(id));
        
        request.addParam("source","moment");
    
        Timber.d(request.getUrl());
        
        // Shares message_tag with list and delete, so cancelAll also drops a vote in flight.
        RequestQueueManager.addRequest(request, "message_tag");
    }
    
    @Override
    public void cancelSendMessage()
    {
        // Touches only save_message_tag, so list, delete and vote requests keep running.
        RequestQueueManager.cancelAll("save_message_tag");
    }
    
}

/*
 * Builds one POST per comment, sends the moment id, a fixed source and the text as params, and
 * passes the server's JSON reply or a bare failure to the caller's ItemCallback. Each request is
 * queued under commentTag, which is the tag cancelAll cancels.
 */
package com.telladex.logistics.data.local;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.telladex.logistics.data.HttpError;
import com.telladex.logistics.data.api.ReportApi;
import com.telladex.logistics.util.ApiConfig;
import com.telladex.logistics.util.volley.ObjectRequest;
import com.telladex.logistics.util.volley.RequestQueueManager;

import timber.log.Timber;

/**
 * Posts comments on moments through the ReportApi interface; postComment creates the comment.
 */
public class CommentRemoteDataSource implements ReportApi
{
    private Context context;
    
    public CommentRemoteDataSource(Context context)
    {
        this.context = context;
    }
    
    public static String commentTag = "message_comment_tag";
    
    /**
     * Built once when the class loads, so a base URL changed later at runtime is not seen here.
     */
    private static String commentUrl = ApiConfig.getBaseUrl()+"api/comment/";
    
    @Override
    public void cancelAll()
    {
        RequestQueueManager.cancelAll(commentTag);
    }
    
    @Override
    public void postComment(long momentId, String content, final ItemCallback<JSONObject> callback)
    {
        ObjectRequest<JSONObject> request = new ObjectRequest<>(
                Request.Method.POST,
                commentUrl,
                JSONObject.class,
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
                // The base handler's showToast runs first, and then the caller gets onFailure,
                // which carries no error details.
                super.showToast(httpError);
                callback.onFailure();
            }
        }
        );
        
        request.addParam("object_id",String.valueOf(momentId));
    
        // The comment is always attached to a moment, and momentId is that moment's object_id.
        request.addParam("source","moment");
    
        request.addParam("content",content);
        
        Timber.d(request.getUrl());
        // Queued under commentTag, so a later cancelAll stops this post if the server has not
        // answered yet.
        RequestQueueManager.addRequest(request, commentTag);
    }
    
}

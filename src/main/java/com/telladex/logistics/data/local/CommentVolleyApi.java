/*
 * Implements CommentApi with Volley against one comment URL; posts and listings carry
 * source=found. Posting and deleting use ObjectRequest and listing uses PageRequest. Every request
 * shares the tag foundCommentTag, so cancelComments and cancelAll do the same thing and also
 * cancel a post or delete in flight. Listing routes each page by mode, and a failed listing calls
 * onEmpty without a toast.
 */
package com.telladex.logistics.data.local;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.telladex.logistics.data.Comment;
import com.telladex.logistics.data.EmptyHolder;
import com.telladex.logistics.data.HttpError;
import com.telladex.logistics.data.api.CommentApi;
import com.telladex.logistics.util.ApiConfig;
import com.telladex.logistics.util.volley.ObjectRequest;
import com.telladex.logistics.util.volley.PageRequest;
import com.telladex.logistics.util.volley.RequestQueueManager;

import java.util.List;

public class CommentVolleyApi implements CommentApi {

    /**
     * Public and not final. Reassigning it would change the tag used by later requests and
     * cancels, and separate them from requests already queued.
     */
    public static String foundCommentTag = "found_comment_tag";
    /**
     * Built once when the class loads. Posting, listing and deleting all use this one URL, and
     * delete names its target through url_tag.
     */
    private static String commentUrl = ApiConfig.getBaseUrl() + "api/comment/";
    private Context context;

    public CommentVolleyApi(Context context) {
        this.context = context;
    }

    @Override
    public void postComment(long objectId, Comment replyComment, String content,
            final BaseApi.ItemCallback<JSONObject> callback) {
        ObjectRequest<JSONObject> request =
                new ObjectRequest<JSONObject>(Request.Method.POST, commentUrl, JSONObject.class,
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
        // objectId is sent as a decimal string, so 42 becomes "42".
        request.addParam("object_id", String.valueOf(objectId));
        request.addParam("source", "found");
        request.addParam("content", content);
        // With a null replyComment, comment_to is left out entirely rather than sent empty.
        if (replyComment != null) {
            request.addParam("comment_to", String.valueOf(replyComment.getId()));
        }

        RequestQueueManager.addRequest(request, foundCommentTag);
    }

    /**
     * Mode 2 sends the result to onLoadMore, and any other mode to onLoaded. The server's total is
     * passed in the total argument.
     */
    @Override
    public void listComments(long objectId,final int mode, String page,
            final CommentPageCallback<Comment> callback) {
        PageRequest<Comment> request =
                new PageRequest<Comment>(commentUrl, Comment.class, new ApiConfig.ResultCallback<List<Comment>>() {
                    @Override
                    public void onResult(List<Comment> comments, int total) {
                        // Only the value 2 counts as loading more; any other value, for example 0
                        // or 1, goes to onLoaded.
                        if(mode==2){
                            callback.onLoadMore(comments,total);
                        }else {
                            callback.onLoaded(comments,total);
                        }

                    }
                }, new ApiConfig.HttpErrorHandler(context){
                    @Override
                    public void showToast(HttpError error) {
                        // Any error reaches the caller as onEmpty and shows no toast, so to the
                        // callback an error looks the same as having no comments.
                        callback.onEmpty();
                    }
                });
        // page is forwarded as the same string the caller passed in.
        request.addParam("page", page);
        request.addParam("source", "found");
        request.addParam("object_id", String.valueOf(objectId));
        RequestQueueManager.addRequest(request, foundCommentTag);
    }

    @Override
    public void deleteComment(long commentId, final BaseApi.ItemCallback<EmptyHolder> callback) {
        ObjectRequest<EmptyHolder> request =
                new ObjectRequest<EmptyHolder>(Request.Method.DELETE, commentUrl,
                EmptyHolder.class, new Response.Listener<EmptyHolder>() {
                    @Override
                    public void onResponse(EmptyHolder emptyHolder) {
                        callback.onSuccess(emptyHolder);
                    }
                }, new ApiConfig.HttpErrorHandler(context){
                    @Override
                    public void showToast(HttpError error) {
                        super.showToast(error);
                        callback.onFailure();
                    }
                });
        // The comment id goes in url_tag, the same way AddressVolleyApi.delete names its address.
        request.addParam("url_tag", String.valueOf(commentId));

        RequestQueueManager.addRequest(request, foundCommentTag);
    }

    @Override
    public void cancelComments() {
        // Identical to cancelAll: both clear foundCommentTag, the only tag this class uses.
        RequestQueueManager.cancelAll(foundCommentTag);
    }

    @Override
    public void cancelAll() {
        RequestQueueManager.cancelAll(foundCommentTag);
    }
}

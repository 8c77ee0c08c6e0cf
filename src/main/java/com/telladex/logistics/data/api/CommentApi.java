package com.telladex.logistics.data.api;

import com.alibaba.fastjson.JSONObject;
import com.telladex.logistics.data.Comment;
import com.telladex.logistics.data.EmptyHolder;
import com.telladex.logistics.data.local.BaseApi;

import java.util.List;

public interface CommentApi extends BaseApi {
    /**
     * In CommentVolleyApi the position argument receives the server's total count, not an index.
     */
    interface CommentPageCallback<T> {
        void onLoaded(List<T> data, int toPosition);

        void onEmpty();

        void onLoadMore(List<T> data, int toPosition);
    }

    void postComment(long objectId, Comment replyComment, String content,
            BaseApi.ItemCallback<JSONObject> callback);

    /**
     * Mode 2 delivers through onLoadMore; any other mode delivers through onLoaded.
     */
    void listComments(long objectId,int mode,String page,CommentPageCallback<Comment> callback);

    void fetchComment(long commentId,BaseApi.ItemCallback<EmptyHolder> callback);

    void cancelComments();
}

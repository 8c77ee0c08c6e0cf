/*
 * Declares comment operations for an object identified by a long id: posting a comment or a reply,
 * paging through comments, and deleting one comment. Listing has its own CommentPageCallback,
 * which carries the server's total with each page and uses onEmpty when nothing comes back.
 */
package com.telladex.logistics.data.api;

import com.alibaba.fastjson.JSONObject;
import com.telladex.logistics.data.Comment;
import com.telladex.logistics.data.EmptyHolder;
import com.telladex.logistics.data.local.BaseApi;

import java.util.List;

public interface CommentApi extends BaseApi {
    /**
     * The total argument receives the server's total count of comments.
     */
    interface CommentPageCallback<T> {
        void onLoaded(List<T> data, int total);

        void onEmpty();

        void onLoadMore(List<T> data, int total);
    }

    void postComment(long objectId, Comment replyComment, String content,
            BaseApi.ItemCallback<JSONObject> callback);

    void listComments(long objectId,int mode,String page,CommentPageCallback<Comment> callback);

    void deleteComment(long commentId,BaseApi.ItemCallback<EmptyHolder> callback);

    void cancelComments();
}

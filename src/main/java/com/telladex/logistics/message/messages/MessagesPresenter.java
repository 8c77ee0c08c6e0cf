/*
 * Drives the message list screen. It loads pages of messages, votes on and deletes messages
 * through MessageApi, and posts comments through ReportApi, passing each result back to the view.
 * Each action that opens a progress dialog closes it in both its success and failure callbacks.
 * The list callbacks touch the view only while the view reports itself active, so a reply that
 * arrives after the screen is gone is dropped.
 */
package com.telladex.logistics.message.messages;

import static com.google.common.base.Preconditions.checkNotNull;

import com.alibaba.fastjson.JSONObject;
import com.telladex.logistics.data.Message;
import com.telladex.logistics.data.api.MessageApi;
import com.telladex.logistics.data.api.ReportApi;
import com.telladex.logistics.data.local.BaseApi;

import java.util.List;

/**
 * Presenter for the message list. It is also the page callback for list loads, so the onRefresh/onLoadMore/onFailure
 * methods serve both loadMoments and loadMoreMoments.
 */
public class MessagesPresenter implements BaseApi.ListPageCallback<Message>, MomentsContract.MomentsPresenter{
    private final MomentsContract.MomentsView<Message> view;
    private final MessageApi momentService;
    private final ReportApi commentService;
    /**
     * Fixed at construction, so every list request, first page or later, is scoped to this one
     * category.
     */
    private int categoryId;

    public MessagesPresenter(MomentsContract.MomentsView<Message> view, MessageApi momentService, ReportApi commentService, int categoryId) {
        this.view = checkNotNull(view);
        this.momentService = checkNotNull(momentService);
        this.commentService = checkNotNull(commentService);
        this.categoryId = categoryId;

        // Done last, after every field is set, so the view can call back into a fully built
        // presenter.
        this.view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        loadMoments();
    }

    @Override
    public void unsubscribe() {
        // Cancels pending MessageApi requests only; a comment already posted through
        // commentService still reaches its callbacks.
        momentService.cancelAll();
    }

    @Override
    public void loadMoments() {
        // Passes 1 and a null page; loadMoreMoments makes the same call with 2 and the page text.
        momentService.listMessages(categoryId, 1, null, this);
    }

    @Override
    public void vote(long momentId) {
        momentService.voteMessage(momentId, new BaseApi.ItemCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // Liked only when "status" is exactly "selected"; a missing status gives false,
                // since "selected".equals(null) is false.
                view.showLikeState(data.getString("count"), "selected".equals(data.getString("status")));
            }

            // A failed vote leaves the like count and state on screen as they were.
            @Override
            public void onFailure() {
            }
        });
    }

    @Override
    public void sendComment(long momentId, final String content) {
        // Shown before the request starts; both callbacks below dismiss it, so the dialog never
        // stays open.
        view.showSendingProgress();
        commentService.postComment(momentId, content, new BaseApi.ItemCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                view.dismissDialog();
                view.onCommentSent();
            }

            @Override
            public void onFailure() {
                view.dismissDialog();
            }
        });
    }

    @Override
    public void deleteMoment(long momentId) {
        view.showDeletingProgress();
        momentService.deleteMessage(momentId, new BaseApi.ItemCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // The view hears about the deletion before its progress dialog is dismissed.
                view.onMomentDeleted();
                view.dismissDialog();
            }

            @Override
            public void onFailure() {
                view.dismissDialog();
            }
        });
    }

    @Override
    public void loadMoreMoments(String page) {
        momentService.listMessages(categoryId, 2, page, this);
    }

    @Override
    public void onRefresh(List<Message> messages) {
        // Guards against replies that arrive after the view has gone.
        if (view.isActive()){
            view.setRefreshing(false);
            view.showData(messages);
            view.showEmptyView(false);
        }
    }

    @Override
    public void onFailure() {
        // This one callback serves both list requests, so a failed load-more also shows the empty
        // view.
        if (view.isActive()) {
            view.setRefreshing(false);
            view.showEmptyView(true);
        }
    }

    @Override
    public void onLoadMore(List<Message> messages) {
        if (view.isActive()){
            view.setRefreshing(false);
            // Appends without touching the empty view, unlike onRefresh.
            view.appendData(messages);
        }
    }
}

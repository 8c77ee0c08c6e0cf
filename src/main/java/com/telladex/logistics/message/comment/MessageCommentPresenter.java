/*
 * Saves a comment on a moment: sendComment shows the saving dialog, posts momentId and content
 * through the comment repository, and dismisses the dialog on either outcome, reporting success
 * only when the post succeeds. The constructor registers the presenter with its view.
 */
package com.telladex.logistics.message.comment;

import com.alibaba.fastjson.JSONObject;
import com.telladex.logistics.data.api.ReportApi;
import com.telladex.logistics.data.local.BaseApi;

import static com.google.common.base.Preconditions.checkNotNull;

public class MessageCommentPresenter implements MessageCommentContract.Presenter {
    private final MessageCommentContract.View2 view;
    private final ReportApi commentRepository;

    public MessageCommentPresenter(MessageCommentContract.View2 view,
                                   ReportApi commentRepository) {
        this.view = checkNotNull(view);
        this.commentRepository = checkNotNull(commentRepository);
        this.view.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Cancels every pending request of the comment repository.
        commentRepository.cancelAll();
    }

    @Override
    public void sendComment(final long momentId, long lastSyncTime, final String comment) {
        view.showSavingDialog();
        commentRepository.postComment(momentId, comment, new BaseApi.ItemCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                view.dismissDialog();
                view.showSaveSuccess();
            }

            @Override
            public void onFailure() {
                // A failed save only closes the dialog, leaving the panel open with its text for
                // another attempt.
                view.dismissDialog();
            }
        });
    }
}

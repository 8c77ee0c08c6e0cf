package com.telladex.logistics.message.comment;

import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.BaseView2;

public interface MessageCommentContract {
    interface View2 extends BaseView2<Presenter> {

        void showSavingDialog();

        void showSaveSuccess();
    }

    interface Presenter extends BasePresenter {

        /**
         * Sends content as a comment on the moment momentId; momentId and the sync time come from
         * the latest SyncState.
         */
        void sendComment(long momentId, long lastSyncTime, String content);
    }
}

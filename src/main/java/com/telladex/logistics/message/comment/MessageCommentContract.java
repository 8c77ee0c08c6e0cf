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
         * Sends content with the timeout and sync time from the latest SyncState.
         */
        void sendComment(long timeout, long lastSyncTime, String content);
    }
}

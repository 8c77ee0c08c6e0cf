package com.telladex.logistics.message.add;

import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.BaseView2;

import java.util.List;

interface MessageAddContract {
    /**
     * View callbacks; showUploadingDialog shows the cancellable upload dialog before any request
     * starts.
     */
    interface View2 extends BaseView2<Presenter> {

        void showUploadingDialog();

        void showSendSuccess();

        void showUploadImageFailed();

        void showEmptyMessageHint();
    }

    /**
     * Presenter that uploads images first, then sends the text with their keys.
     */
    interface Presenter extends BasePresenter {
        /**
         * Send a message.
         *
         * @param fileNames file names
         * @param content   content
         */
        void sendMessage(List<String> fileNames, String content);

        /**
         * Cancel the upload of files
         */
        void cancelUpload();
    }
}

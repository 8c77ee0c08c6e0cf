/*
 * Drives sending a message: sendMessage checks the text, shows the upload dialog, uploads any
 * images first and then sends the text with the keys the image upload returns; each completion
 * path dismisses the dialog. The constructor registers this presenter with the view, so
 * constructing it is all the wiring needed.
 */
package com.telladex.logistics.message.add;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.telladex.logistics.data.api.KeywordApi;
import com.telladex.logistics.data.api.MessageApi;
import com.telladex.logistics.data.local.BaseApi;
import com.telladex.logistics.util.ListUtils;

import java.util.List;

import static com.google.common.base.Preconditions.checkNotNull;

class MessageAddPresenter implements MessageAddContract.Presenter {
    private final MessageAddContract.View2 view;
    private final MessageApi messageRepository;
    private final KeywordApi imageUploader;

    MessageAddPresenter(MessageAddContract.View2 view, MessageApi messageRepository,
                        KeywordApi imageUploader) {
        this.view = checkNotNull(view);
        this.messageRepository = checkNotNull(messageRepository);
        this.imageUploader = checkNotNull(imageUploader);
        this.view.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void sendMessage(final List<String> fileNames, final String text) {
        // Text is required even when images are picked; an empty text stops here before any dialog
        // is shown.
        if (TextUtils.isEmpty(text)) {
            view.showEmptyMessageHint();
            return;
        }
        view.showUploadingDialog();
        // With no files, e.g. sendMessage(empty list, "hi"), the message goes out at once as
        // uploadMessage("hi", null).
        if (ListUtils.isEmpty(fileNames)) {
            uploadMessage(text, null);
        } else {
            imageUploader.uploadImages(fileNames, new
                    BaseApi.ItemCallback<List<String>>() {
                        @Override
                        public void onSuccess(List<String> result) {
                            // The list returned by the upload becomes the file keys of the
                            // message.
                            uploadMessage(text, result);
                        }

                        @Override
                        public void onFailure() {
                            view.dismissDialog();
                            view.showUploadImageFailed();
                            // Cancels anything the uploader still has pending once the upload
                            // fails.
                            imageUploader.cancelAll();
                        }
                    });
        }
    }

    /**
     * Upload a message.
     *
     * @param text     text for the message
     * @param fileKeys keys for the files
     */
    public void uploadMessage(String text, List<String> fileKeys) {
        messageRepository.sendMessage(fileKeys,
                text, new BaseApi.ItemCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        view.dismissDialog();
                        // The fragment's showSendSuccess sets RESULT_OK and finishes the activity.
                        view.showSendSuccess();
                    }

                    @Override
                    public void onFailure() {
                        // On failure, pending image uploads are cancelled and the dialog closed;
                        // no error is shown, and the entered text and images stay for another try.
                        cancelUpload();
                        view.dismissDialog();
                    }
                });
    }

    @Override
    public void cancelUpload() {
        imageUploader.cancelAll();
    }

    @Override
    public void unsubscribe() {
        // Only the message send is cancelled here; image uploads are cancelled through
        // cancelUpload.
        messageRepository.cancelSendMessage();
    }
}

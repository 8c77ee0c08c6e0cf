/*
 * Runs the found-item publish flow for the view. validateInput checks four fields in a fixed
 * order, and buildFound copies the form strings into a Found. uploadFound shows the dialog,
 * uploads any images first, and then submits the Found with the list the upload returns. On
 * success and on failure the dialog is dismissed and the view is told the outcome. unsubscribe
 * cancels both the image upload and the submit.
 */
package com.telladex.logistics.found.add;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Preconditions;
import com.telladex.logistics.data.Found;
import com.telladex.logistics.data.api.FoundListApi;
import com.telladex.logistics.data.api.KeywordApi;
import com.telladex.logistics.data.local.BaseApi;
import com.telladex.logistics.util.ListUtils;

import java.util.List;

/**
 * presenter of FoundAddFragment
 */
public class FoundAddPresenterImpl implements FoundAddContract.FoundAddPresenter {
    /**
     * Both sources are final and required non-null. imageSource handles images and foundSource
     * handles the found record.
     */
    private final FoundListApi foundSource;
    private final KeywordApi imageSource;
    private final  FoundAddContract.FoundAddView view;

    public FoundAddPresenterImpl(FoundAddContract.FoundAddView view, FoundListApi foundSource,
                                 KeywordApi imageSource) {
        this.view = Preconditions.checkNotNull(view);
        this.foundSource = Preconditions.checkNotNull(foundSource);
        this.imageSource = Preconditions.checkNotNull(imageSource);
        // The view gets its presenter here, so the activity need not keep a reference to this
        // object.
        this.view.setPresenter(this);
    }



    @Override
    public boolean validateInput(String time, String publishName, String publishLocation, String description) {
        // The first empty field wins: with both time and name empty, only onEmptyPublishTime is
        // called. TextUtils.isEmpty treats null and "" as empty, but a field of only spaces
        // passes.
        if(TextUtils.isEmpty(time)){
            view.onEmptyPublishTime();
            return false;
        }else if(TextUtils.isEmpty(publishName)){
            view.onEmptyPublishName();
            return false;
        }else if(TextUtils.isEmpty(publishLocation)){
            view.onEmptyPublishLocation();
            return false;
        }else if(TextUtils.isEmpty(description)){
            view.onEmptyDescription();
            return false;
        }
        return true;
    }

    @Override
    public Found buildFound(String foundKind, String description, String goodsLocation, String publishName, String publishTime, String campus, String contactValue, String contactType) {
        Found found = new Found();
        found.setFound_type(foundKind);
        found.setDescription(description);
        found.setGoods_location(goodsLocation);
        // publishName becomes goods_name and publishTime becomes goods_time.
        found.setGoods_name(publishName);
        found.setGoods_time(publishTime);
        found.setCampus(campus);
        found.setContact_number(contactValue);
        found.setContact_type(contactType);
        return found;
    }

    @Override
    public void uploadFound(List<String> photos, final Found found) {
        // The dialog is shown before either path, so every outcome below dismisses it.
        view.showUploadingDialog();
        if(ListUtils.isEmpty(photos)){
            // With no photos, the list is passed on unchanged and no upload happens.
            submitFound(found,photos);
        }else{
            imageSource.uploadImages(photos, new BaseApi.ItemCallback<List<String>>() {
                @Override
                public void onSuccess(List<String> response) {
                    // What gets submitted is the list returned by uploadImages, not the local
                    // photo list.
                    submitFound(found, response);
                }

                @Override
                public void onFailure() {
                    // The found submit was never started on this path, so only the view is
                    // updated.
                    view.dismissDialog();
                    view.onUploadImageFailed();
                    foundSource.cancelFoundList();
                }
            });
        }
    }


    @Override
    public void subscribe() {

    }

    /**
     * Public although the contract does not declare it. Both upload paths end here.
     */
    public void submitFound(Found found, List<String> photos) {
        foundSource.submitFound(photos, found, new BaseApi.ItemCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                view.dismissDialog();
                view.onPublishSuccess();
            }

            @Override
            public void onFailure() {
                // Remaining submit requests are cancelled before the view is told of the failure.
                cancelUpload();
                view.dismissDialog();
                view.onPublishFailed();
            }
        });
    }

    @Override
    public void cancelUpload() {
        // Cancels only the found submit; image uploads keep running.
        foundSource.cancelFoundSubmit();
    }

    /**
     * Cancels this screen's own requests (its image upload and its save) and does not touch the
     * view's dialog.
     */
    @Override
    public void unsubscribe() {
        // Image requests are cancelled first, so a finishing upload cannot start a new submit
        // after the submit is cancelled.
        imageSource.cancelAll();
        cancelUpload();
    }

}

/*
 * Validates the form, builds a Repair and submits it. When images were picked it first uploads
 * them through imageUploader, then sends the repair with the list the uploader returns. submit
 * shows the progress dialog before any work starts; each outcome dismisses it and reports success
 * or the failing step to the view. The constructor registers itself with the view, so creating the
 * presenter is enough to connect the two.
 */
package com.telladex.logistics.repair.add;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.telladex.logistics.data.Repair;
import com.telladex.logistics.data.api.KeywordApi;
import com.telladex.logistics.data.api.RepairApi;
import com.telladex.logistics.data.local.BaseApi;
import com.telladex.logistics.util.ListUtils;

import java.util.List;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Listens to user actions from the UI ({@link RepairAddFragment}), retrieves the data and updates the
 * UI as required.
 */
class RepairAddPresenterImpl implements RepairAddContract.Presenter {

    private final RepairApi repository;
    private final KeywordApi imageUploader;
    private final RepairAddContract.View2 view;

    RepairAddPresenterImpl(RepairAddContract.View2 view, RepairApi repository, KeywordApi imageUploader) {
        this.view = checkNotNull(view);
        this.repository = checkNotNull(repository);
        this.imageUploader = checkNotNull(imageUploader);
        this.view.setPresenter(this);
    }

    @Override
    public boolean validateInput(String campus, String contact, String description) {
        if (TextUtils.isEmpty(campus)) {
            view.showCampusEmptyHint();
            return false;
        } else if (TextUtils.isEmpty(contact)) {
            view.showContactEmptyHint();
            return false;
        } else if (TextUtils.isEmpty(description)) {
            view.showDescriptionEmptyHint();
            return false;
        }
        return true;
    }

    @Override
    public Repair buildRepair(String description, String campus, String contact, String realName) {
        Repair repair = new Repair();
        repair.setName(realName);
        repair.setContent(description);
        repair.setCampus(campus);
        repair.setPhone_number(contact);
        return repair;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void submit(List<String> images, final Repair repair) {
        view.showUploadingDialog();
        // With no images the image upload is skipped and the same list goes straight to the repair
        // request.
        if (ListUtils.isEmpty(images)) {
            uploadRepair(repair, images);
        } else {
            imageUploader.uploadImages(images, new BaseApi.ItemCallback<List<String>>() {
                @Override
                public void onSuccess(List<String> item) {
                    // The list returned by the uploader replaces the local paths in the repair
                    // request.
                    uploadRepair(repair, item);
                }

                @Override
                public void onFailure() {
                    view.dismissDialog();
                    view.showUploadImageFailed();
                    // After a failed image upload, any remaining image requests are cancelled.
                    imageUploader.cancelAll();
                }
            });
        }
    }

    public void uploadRepair(Repair repair, List<String> images) {
        repository.addRepair(images, repair, new BaseApi.ItemCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject item) {
                view.dismissDialog();
                view.showAddSuccess();
            }

            @Override
            public void onFailure() {
                // cancelUpload cancels requests on imageUploader, not the repair request on
                // repository.
                cancelUpload();
                view.dismissDialog();
                view.showUploadRepairFailed();
            }
        });
    }

    @Override
    public void cancelUpload() {
        imageUploader.cancelAll();
    }

    @Override
    public void unsubscribe() {
        // Cancels only the repair request; image uploads are stopped through cancelUpload.
        repository.cancelRepairUpload();
    }
}

/*
 * Defines what the found-item form view and its presenter may call on each other. The presenter
 * validates the fields, builds a Found and uploads it. The view shows progress, reports the
 * outcome and is told which required field is empty.
 */
package com.telladex.logistics.found.add;

import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.BaseView2;
import com.telladex.logistics.data.Found;

import java.util.List;

/**
 * 失物招领 填写单子
 */
interface FoundAddContract {
    /**
     * Callbacks the presenter drives. showUploadingDialog shows the upload dialog.
     */
    interface FoundAddView extends BaseView2<FoundAddPresenter>{
        void showUploadingDialog();
        void onPublishSuccess();
        void onUploadImageFailed();
        void onPublishFailed();

        /**
         * During one validation the presenter reports at most one of these, checking time, then
         * name, then location, then description.
         */
        void onEmptyPublishTime();

        void onEmptyPublishName();

        void onEmptyDescription();

        void onEmptyPublishLocation();
    }

    interface FoundAddPresenter extends BasePresenter{
        boolean validateInput(String time,String publishName,String publishLocation,String description);

        Found buildFound(String foundKind, String description, String goodsLocation,
                         String publishName, String publishTime, String campus,
                         String contactValue, String contactType);

        /**
         * photos are local image paths; the presenter uploads them before submitting data.
         */
        void uploadFound(List<String> photos, Found data);

        void cancelUpload();
    }
}

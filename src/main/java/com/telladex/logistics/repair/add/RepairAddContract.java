package com.telladex.logistics.repair.add;

import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.BaseView2;
import com.telladex.logistics.data.Repair;

import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
interface RepairAddContract {

    /**
     * View side. Every other show* method only reports an outcome; showUploadingDialog marks the start
     * of an upload.
     */
    interface View2 extends BaseView2<RepairAddContract.Presenter> {
        void showCampusEmptyHint();
        void showContactEmptyHint();
        void showDescriptionEmptyHint();
        void showUploadingDialog();
        void showUploadImageFailed();
        void showUploadRepairFailed();
        void showAddSuccess();
    }

    interface Presenter extends BasePresenter {
        Repair buildRepair(String description, String campus, String contact, String realName);
        /**
         * Argument order differs from buildRepair, with campus first here.
         */
        boolean validateInput(String campus, String contact, String description);
        /**
         * Images are uploaded before the repair, and an image failure means the repair is not
         * sent.
         */
        void submit(List<String> images, Repair repair);
        void cancelUpload();
    }
}

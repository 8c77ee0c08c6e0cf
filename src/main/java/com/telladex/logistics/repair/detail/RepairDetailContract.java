/*
 * Pairs the repair detail presenter with its view. The presenter loads a repair by id and submits
 * or cancels an evaluation, and the view shows the repair and the upload progress and result.
 */
package com.telladex.logistics.repair.detail;

import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.BaseView;
import com.telladex.logistics.data.Repair;

public interface RepairDetailContract {

    interface Presenter extends BasePresenter {
        void cancelEvaluation();

        void loadRepair(long repairId);

        void submitEvaluation(String csi, long repairId, String remark);

    }

    interface View2 extends BaseView<Presenter> {
        void showRepair(Repair repair);

        void onUploadSuccess();

        void showUploading();

        void onUploadFailed();
    }
}

/*
 * Presenter for a single repair's detail screen. It forwards fetch and evaluation requests to the
 * RepairApi and turns each callback into view calls. The constructor hands itself to the view, so
 * the view is wired as soon as the presenter exists. loadRepair shows the fetched repair.
 * submitEvaluation shows an uploading state, then on either outcome dismisses the dialog before
 * reporting success or failure.
 */
package com.telladex.logistics.repair.detail;

import static com.google.common.base.Preconditions.checkNotNull;

import com.telladex.logistics.data.EmptyHolder;
import com.telladex.logistics.data.Repair;
import com.telladex.logistics.data.api.RepairApi;
import com.telladex.logistics.data.local.BaseApi;

public class RepairDetailPresenter implements RepairDetailContract.Presenter {
    private final RepairDetailContract.View2 view;
    private final RepairApi repository;

    public RepairDetailPresenter(RepairDetailContract.View2 view, RepairApi repository){
        // checkNotNull throws NullPointerException for a null argument, so construction fails
        // before any field is left unset.
        this.repository   = checkNotNull(repository);
        this.view         = checkNotNull(view);

        // Registering last hands the view a presenter whose fields are already assigned.
        this.view.setPresenter(this);
    }

    @Override
    public void cancelEvaluation() {
        // Stops only the evaluation request, so a pending detail fetch keeps running.
        repository.cancelRepairEvaluation();
    }

    @Override
    public void subscribe() {

    }

    /**
     * Cancels both the detail fetch and the evaluation requests so no callback reaches a
     * destroyed view.
     */
    @Override
    public void unsubscribe() {
        repository.cancelRepairFetch();
        repository.cancelRepairEvaluation();
    }

    @Override
    public void loadRepair(long id) {
        // On failure nothing is called on the view, so it keeps whatever it was showing and gets
        // no error state.
        repository.fetchRepair(id, new BaseApi.ItemCallback<Repair>() {
            @Override
            public void onSuccess(Repair item) {
                view.showRepair(item);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void submitEvaluation(String csi, long repairId, String remark) {
        // The uploading indicator is shown before the request starts. Each callback below
        // dismisses it first, so the dialog closes on both outcomes.
        view.showUploading();
        repository.evaluateRepair(csi, repairId, remark, new BaseApi.ItemCallback<EmptyHolder>() {
            @Override
            public void onSuccess(EmptyHolder item) {
                view.dismissDialog();
                view.onUploadSuccess();
            }

            @Override
            public void onFailure() {
                view.dismissDialog();
                view.onUploadFailed();
            }
        });
    }
}

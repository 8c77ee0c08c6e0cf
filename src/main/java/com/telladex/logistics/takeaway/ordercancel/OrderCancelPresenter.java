/*
 * Sends the cancel request for one order. The uuid fixed at construction and the reason from the
 * view go to OrderApi.submitCancel. A progress dialog is shown before the call and dismissed in
 * either callback.
 */
package com.telladex.logistics.takeaway.ordercancel;

import static com.google.common.base.Preconditions.checkNotNull;

import android.support.annotation.NonNull;

import com.telladex.logistics.data.EmptyHolder;
import com.telladex.logistics.data.api.OrderApi;
import com.telladex.logistics.data.local.BaseApi;

public class OrderCancelPresenter implements OrderCancelContract.OrderCancelContractPresenter {

    private final OrderCancelContract.OrderCancelContractView view;

    private OrderApi dataSource;

    private String orderUuid;

    public OrderCancelPresenter(@NonNull OrderCancelContract.OrderCancelContractView view
            , @NonNull OrderApi dataSource, String orderUuid) {
        this.view = checkNotNull(view);
        // Registers itself on the view at once, so the view can call back into it as soon as this
        // constructor returns.
        this.view.setPresenter(this);
        this.dataSource = checkNotNull(dataSource);
        this.orderUuid = orderUuid;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Called from the fragment's onDestroy.
        dataSource.cancelAll();
    }

    @Override
    public void submitCancel(String reason) {
        view.showSubmitting();
        dataSource.submitCancel(orderUuid, reason, new BaseApi.ItemCallback<EmptyHolder>() {
            @Override
            public void onSuccess(EmptyHolder data) {
                view.onCancelSuccess();
                view.dismissDialog();
            }

            @Override
            public void onFailure() {
                // On failure nothing else is shown. The screen stays open with the chosen reason,
                // so the button can be pressed again.
                view.dismissDialog();
            }
        });
    }
}

/*
 * Pairs the cancel screen's view and presenter: the presenter sends a chosen reason, and the view
 * shows a progress dialog and reacts to success.
 */
package com.telladex.logistics.takeaway.ordercancel;

import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.BaseView;

interface OrderCancelContract {

    interface OrderCancelContractView extends BaseView<OrderCancelContractPresenter> {
        void onCancelSuccess();

        void showSubmitting();
    }

    interface OrderCancelContractPresenter extends BasePresenter {

        void submitCancel(String reason);
    }
}

/*
 * Contract for the rating screen. The presenter shows the order on subscribe. On submit it shows
 * either a progress dialog, an empty-rating hint or the success state.
 */
package com.telladex.logistics.takeaway.rate;

import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.BaseView;
import com.telladex.logistics.data.Order;

public interface RateContract {

    interface View2 extends BaseView<Presenter> {

        void showOrder(Order order);

        void showSubmitting();

        void showEmptyRateHint();

        void showSubmitSuccess();
    }

    interface Presenter extends BasePresenter {

        void submit();
    }

}

/*
 * Pairs the payment-success view and presenter; neither adds methods beyond BaseView and
 * BasePresenter.
 */
package com.telladex.logistics.takeaway.paysuccessful;

import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.BaseView;

interface PaySuccessfulContract {

    interface View2 extends BaseView<Presenter> {

    }

    interface Presenter extends BasePresenter {

    }

}

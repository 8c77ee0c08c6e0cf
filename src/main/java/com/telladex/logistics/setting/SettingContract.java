/*
 * Contract for the settings screen. Neither the presenter nor the view adds methods to its base
 * interface.
 */
package com.telladex.logistics.setting;

import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.BaseView2;

interface SettingContract {
    interface Presenter extends BasePresenter {

    }

    interface View2 extends BaseView2<SettingContract.Presenter> {

    }
}

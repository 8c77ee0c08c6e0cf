/*
 * Pairs the info setup view, which shows a user, an update hint and a portrait URL, with a
 * presenter that saves one field at a time and uploads portraits.
 */
package com.telladex.logistics.user.setup;

import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.BaseView2;
import com.telladex.logistics.data.User;

interface InfoSetupContract {

    interface View2 extends BaseView2<Presenter> {

        void showUser(User user);

        void showUpdateHint();

        void showPortrait(String url);
    }

    interface Presenter extends BasePresenter {

        void saveField(String field, String value);

        void uploadPortrait(String path);

    }
}

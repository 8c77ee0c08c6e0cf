/*
 * Pairs the user info screen's view, which shows loading, upload progress, the user and a portrait
 * URL, with a presenter that loads the user, renames it and uploads a portrait.
 */
package com.telladex.logistics.user;

import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.BaseView;

public interface UserInfoContract {

    interface View2 extends BaseView<Presenter> {

        void showLoading();

        void showUser();

        void showUploading();

        void showPortrait(String url);
    }

    interface Presenter extends BasePresenter {
        void updateNickName(String nickName);

        void uploadPortrait(String path);

        void loadUser();

    }
}

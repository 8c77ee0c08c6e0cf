/*
 * Connects the view to two repositories through callbacks: one fetches and updates the user
 * record, and the other uploads images. Each action first puts the view into a progress state. Its
 * callback then ends that state with dismissDialog, or refreshes the view with showUser. A
 * portrait upload chains into saveField, so the returned URL is stored under the "portrait" key
 * only after the upload succeeds.
 */
package com.telladex.logistics.user;

import static com.google.common.base.Preconditions.checkNotNull;

import com.telladex.logistics.data.User;
import com.telladex.logistics.data.api.KeywordApi;
import com.telladex.logistics.data.api.UserApi;
import com.telladex.logistics.data.local.BaseApi;

/**
 * Presenter for the user info screen. Results come back through the view, and unsubscribe cancels
 * work on both repositories.
 */
public class UserInfoPresenter implements com.telladex.logistics.user.UserInfoContract.Presenter {

    User user;
    private final com.telladex.logistics.user.UserInfoContract.View2 view;
    private final UserApi userRepository;
    private final KeywordApi uploadRepository;

    public UserInfoPresenter(com.telladex.logistics.user.UserInfoContract.View2 view, UserApi userRepository, KeywordApi uploadRepository) {
        this.view = checkNotNull(view);
        this.userRepository = checkNotNull(userRepository);
        this.uploadRepository = checkNotNull(uploadRepository);

        // The presenter registers itself with the view, so constructing it is enough to connect
        // the pair.
        this.view.setPresenter(this);
    }


    @Override
    public void subscribe() {
    }

    @Override
    public void updateNickName(String nickName) {
        view.showLoading();

        saveField("nick_name", nickName);
    }

    @Override
    public void uploadPortrait(String path) {
        view.showUploading();

        uploadRepository.uploadImage(path, new BaseApi.ItemCallback<String>() {
            @Override
            public void onSuccess(String url) {
                view.showPortrait(url);
                // The portrait is shown from the URL before the record is saved, so it appears
                // even if that save then fails.
                saveField("portrait", url);
            }

            @Override
            public void onFailure() {
                view.dismissDialog();
            }
        });

    }

    /**
     * Writes one key/value pair, for example ("nick_name", "Ann") from updateNickName. The User
     * passed to onSuccess is not stored in the user field.
     */
    public void saveField(String key, String value) {
        userRepository.updateUser(key, value, new BaseApi.ItemCallback<User>() {
            @Override
            public void onSuccess(User user) {
                view.showUser();
                view.dismissDialog();
            }

            @Override
            public void onFailure() {
                view.dismissDialog();
            }
        });

    }

    @Override
    public void loadUser() {
        // A failed fetch does nothing: no dialog is dismissed, and user keeps its previous value.
        userRepository.fetchUser(new BaseApi.ItemCallback<User>() {
            @Override
            public void onSuccess(User loadedUser) {
                user = loadedUser;
                view.showUser();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void unsubscribe() {
        userRepository.cancelAll();
        uploadRepository.cancelAll();
    }
}

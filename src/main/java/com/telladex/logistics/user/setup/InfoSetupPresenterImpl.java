/*
 * Drives the user info setup view. It shows the User handed to its constructor, saves single
 * edited fields and uploads a new portrait. Each remote call is wrapped in the view's update hint,
 * which the callback dismisses.
 */
package com.telladex.logistics.user.setup;

import com.telladex.logistics.data.User;
import com.telladex.logistics.data.api.KeywordApi;
import com.telladex.logistics.data.api.UserApi;
import com.telladex.logistics.data.local.BaseApi;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Shows the user it was given, saves edited fields through UserApi and uploads a new portrait through
 * KeywordApi.
 */
public class InfoSetupPresenterImpl implements InfoSetupContract.Presenter {


    private final InfoSetupContract.View2 view;
    private final UserApi userRepository;
    private final KeywordApi uploadRepository;
    /**
     * Not null-checked like the other dependencies and never reassigned, so showUser always
     * receives the constructor's value, even if that is null.
     */
    private User user;

    public InfoSetupPresenterImpl(InfoSetupContract.View2 view,
                                  UserApi userRepository,
                                  KeywordApi uploadRepository,
                                  User user) {
        this.view = checkNotNull(view);
        this.userRepository = checkNotNull(userRepository);
        this.uploadRepository = checkNotNull(uploadRepository);
        // setPresenter runs before user is assigned, so the view must not call subscribe from inside
        // setPresenter.
        this.view.setPresenter(this);
        this.user = user;
    }

    @Override
    public void subscribe() {
        // Each call shows the same stored user again; nothing is fetched from userRepository.
        loadUser();
    }

    private void loadUser() {
        view.showUser(user);
    }

    /**
     * Nothing is cancelled here, so a pending updateUser or uploadImage callback can still call
     * the view afterwards.
     */
    @Override
    public void unsubscribe() {

    }


    @Override
    public void saveField(String field, String fieldValue) {
        view.showUpdateHint();
        // Both outcomes hide the update hint, as in uploadPortrait.
        userRepository.updateUser(field, fieldValue, new BaseApi.ItemCallback<User>() {
            @Override
            public void onSuccess(User item) {
                // The updated User passed in here is not stored, so a later subscribe still shows
                // the original user.
                view.dismissDialog();
            }

            @Override
            public void onFailure() {
                view.dismissDialog();
            }
        });
    }

    @Override
    public void uploadPortrait(String path) {
        view.showUpdateHint();
        uploadRepository.uploadImage(path,new BaseApi.ItemCallback<String>() {
            @Override
            public void onSuccess(String item) {
                view.dismissDialog();
            // The hint is dismissed first, then the string returned by uploadImage is handed to
            // showPortrait.
            view.showPortrait(item);
            }

            @Override
            public void onFailure() {
                view.dismissDialog();
            }

        });
    }

}

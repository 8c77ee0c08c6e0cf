/*
 * Presenter for the settings screen. It registers itself with the view on construction and holds
 * an AccountApi, but subscribe and unsubscribe do nothing.
 */
package com.telladex.logistics.setting;

import static com.google.common.base.Preconditions.checkNotNull;

import com.telladex.logistics.data.api.AccountApi;

public class SettingPresenter implements SettingContract.Presenter {

    private final SettingContract.View2 view;
    private final AccountApi repository;


    /**
     * Null arguments throw before setPresenter runs, so the view only ever receives a fully built
     * presenter.
     */
    SettingPresenter(SettingContract.View2 view, AccountApi repository){
        this.view       = checkNotNull(view);
        this.repository = checkNotNull(repository);

        this.view.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

}

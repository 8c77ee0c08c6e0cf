/*
 * Presenter for the menu cart screen. It registers itself with its view when built, does nothing
 * on subscribe, and cancels every pending data-source request on unsubscribe.
 */
package com.telladex.logistics.takeaway.menu.cart;

import com.telladex.logistics.data.api.FoundApi;

import static com.google.common.base.Preconditions.checkNotNull;

public class CartPresenter implements MenuCartContract.CartPresenter {
    private final MenuCartContract.CartView view;
    private final FoundApi dataSource;

    public CartPresenter(MenuCartContract.CartView view, FoundApi dataSource) {
        this.view = checkNotNull(view);
        this.dataSource = checkNotNull(dataSource);
        // Registering in the constructor means the view holds this presenter as soon as the
        // presenter exists.
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        dataSource.cancelAll();
    }


}

/*
 * Loads the addresses for one store into the selection list. The constructor registers the
 * presenter with the view. loadAddresses asks the repository for that store's addresses and stops
 * the view's refresh indicator on either outcome, showing the data only on success. unsubscribe
 * leaves cancellation of pending requests to the repository.
 */
package com.telladex.logistics.takeaway.address.select;

import static com.google.common.base.Preconditions.checkNotNull;

import com.telladex.logistics.data.Address;
import com.telladex.logistics.data.Store;
import com.telladex.logistics.data.api.AddressApi;
import com.telladex.logistics.data.local.BaseApi;

import java.util.List;

public class AddressSelectPresenter implements AddressSelectContract.Presenter {
    private final AddressSelectContract.View<Address> view;
    private final AddressApi repository;

    private Store store;

    public AddressSelectPresenter(AddressSelectContract.View<Address> view,
                                  AddressApi repository, Store store) {
        this.view = checkNotNull(view);
        this.repository = checkNotNull(repository);
        // Unlike view and repository, store is not null-checked, and it goes to listByStore as
        // given.
        this.store = store;
        this.view.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        repository.cancelAll();
    }

    @Override
    public void loadAddresses() {
        repository.listByStore(store, new BaseApi.ListCallback<Address>() {
            @Override
            public void onSuccess(List<Address> addresses) {
                // The refresh indicator is stopped before the data is shown, so it is cleared on
                // success just as it is on failure.
                view.setRefreshing(false);
                view.showData(addresses);
            }

            @Override
            public void onFailure() {
                view.setRefreshing(false);
            }
        });
    }

    @Override
    public void deleteAddress(String uuid) {

    }
}

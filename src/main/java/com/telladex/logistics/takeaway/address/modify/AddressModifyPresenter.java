/*
 * Presenter for adding or editing a delivery address: it checks the required fields, calls the
 * address API, and drives the view's progress dialogs and result callbacks. The constructor
 * registers itself with the view and hands it either the address to edit or a new Address,
 * together with the mode flag. Each request first shows a progress dialog and dismisses it in both
 * the success and failure callbacks. Only success reports a result to the view. unsubscribe passes
 * cancellation of pending requests to the repository.
 */
package com.telladex.logistics.takeaway.address.modify;

import static com.google.common.base.Preconditions.checkNotNull;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.telladex.logistics.data.Address;
import com.telladex.logistics.data.Campus;
import com.telladex.logistics.data.api.AddressApi;
import com.telladex.logistics.data.local.BaseApi;

import java.util.List;

class AddressModifyPresenter implements AddressModifyContract.AddressModifyPresenter {
    private final AddressModifyContract.AddressModifyView view;
    private final AddressApi repository;

    AddressModifyPresenter(AddressModifyContract.AddressModifyView view, AddressApi repository, Address addressToModify, boolean editMode) {
        this.view = checkNotNull(view);
        this.repository = checkNotNull(repository);
        this.view.setPresenter(this);
        // In add mode, addressToModify is ignored and the view gets a new empty Address; in edit
        // mode the given object is passed as is.
        this.view.setAddress(editMode ? addressToModify : new Address());
        this.view.setEditMode(editMode);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void saveAddress(Address address) {
        // All six fields must be non-empty. TextUtils.isEmpty treats null and "" alike, so an
        // address with, for example, a null building or an empty detail never reaches the API and
        // only triggers the error.
        if (TextUtils.isEmpty(address.getPhone_number()) || TextUtils.isEmpty(address.getGender())
                || TextUtils.isEmpty(address.getReceiver_name()) || TextUtils.isEmpty(address.getBuilding())
                || TextUtils.isEmpty(address.getCampus()) || TextUtils.isEmpty(address.getDetail())) {
            view.showEmptyAddressError();
        } else {
            view.showSaveProgress();
            repository.save(address, new BaseApi.ItemCallback<Address>() {
                @Override
                public void onSuccess(Address saved) {
                    view.dismissDialog();
                    view.onAddressSaved();
                }

                @Override
                public void onFailure() {
                    // On failure the dialog closes and nothing else is reported to the view.
                    view.dismissDialog();
                }
            });
        }
    }

    @Override
    public void updateAddress(Address address) {
        // Same required-field check as saveAddress; changing which fields are mandatory has to be
        // done in both methods.
        if (TextUtils.isEmpty(address.getPhone_number()) || TextUtils.isEmpty(address.getGender())
                || TextUtils.isEmpty(address.getReceiver_name()) || TextUtils.isEmpty(address.getBuilding())
                || TextUtils.isEmpty(address.getCampus()) || TextUtils.isEmpty(address.getDetail())) {
            view.showEmptyAddressError();
        } else {
            view.showSaveProgress();
            repository.update(address, new BaseApi.ItemCallback<Address>() {
                @Override
                public void onSuccess(Address updated) {
                    view.dismissDialog();
                    view.onAddressUpdated();
                }

                @Override
                public void onFailure() {
                    view.dismissDialog();
                }
            });
        }
    }

    @Override
    public void deleteAddress(String uuid) {
        view.showDeleteProgress();
        // Delete needs only the uuid; the JSONObject passed to success is not read.
        repository.delete(uuid, new BaseApi.ItemCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                view.dismissDialog();
                view.onAddressDeleted();
            }

            @Override
            public void onFailure() {
                view.dismissDialog();
            }
        });
    }

    @Override
    public void loadCampuses() {
        view.showLoadProgress();
        // Follows the same pattern as the save calls, with its own load dialog; on failure the
        // view receives no campus list.
        repository.listCampus(new BaseApi.ListCallback<Campus>() {
            @Override
            public void onSuccess(List<Campus> campuses) {
                view.dismissDialog();
                view.showCampuses(campuses);
            }

            @Override
            public void onFailure() {
                view.dismissDialog();
            }
        });
    }

    @Override
    public void unsubscribe() {
        // Called when the screen stops; it leaves cancellation of any pending save, update, delete
        // or campus request to the repository's cancelAll.
        repository.cancelAll();
    }
}

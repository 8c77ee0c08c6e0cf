/*
 * Defines the address form's two sides. The presenter saves, updates or deletes an address and
 * loads campuses. The view receives the address and mode, shows progress dialogs and errors,
 * offers campuses for picking, and is told when each save, update or delete has finished.
 */
package com.telladex.logistics.takeaway.address.modify;

import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.BaseView2;
import com.telladex.logistics.data.Address;
import com.telladex.logistics.data.Campus;

import java.util.List;

interface AddressModifyContract {
    interface AddressModifyPresenter extends BasePresenter {
        void deleteAddress(String uuid);

        void saveAddress(Address address);

        void updateAddress(Address address);

        void loadCampuses();

    }

    interface AddressModifyView extends BaseView2<AddressModifyPresenter> {

        void onAddressSaved();

        void setAddress(Address address);

        void showCampuses(List<Campus> data);

        void setEditMode(boolean editMode);

        void onAddressDeleted();

        void onAddressUpdated();

        void showDeleteProgress();

        void showSaveProgress();

        void showEmptyAddressError();

        void showLoadProgress();
    }
}

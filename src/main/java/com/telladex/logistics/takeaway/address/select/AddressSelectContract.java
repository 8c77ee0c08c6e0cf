/*
 * Pairs the selection presenter, which loads and deletes addresses, with a list view typed by a
 * Base subtype.
 */
package com.telladex.logistics.takeaway.address.select;

import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.ListContract;
import com.telladex.logistics.data.Base;

interface AddressSelectContract {
    interface Presenter extends BasePresenter {
        void loadAddresses();

        void deleteAddress(String uuid);
    }

    interface View<O extends Base> extends ListContract<Presenter, O> {
    }
}

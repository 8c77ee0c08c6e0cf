/*
 * Pairs the building picker's presenter, which adds a loadBuildings request to the base lifecycle,
 * with a list view typed on the item kind it displays.
 */
package com.telladex.logistics.takeaway.address.building;

import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.ListContract;
import com.telladex.logistics.data.Base;

interface BuildingContract {

    interface BuildingPresenter extends BasePresenter {
        void loadBuildings();
    }

    interface BuildingView<O extends Base> extends
            ListContract<BuildingPresenter, O> {
    }
}

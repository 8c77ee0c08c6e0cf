/*
 * Loads the buildings of one campus from an AddressApi and pushes the result into the building
 * list view. The constructor registers itself with the view, so building the presenter is enough
 * to wire both sides. subscribe does nothing, and unsubscribe cancels every pending repository
 * request.
 */
package com.telladex.logistics.takeaway.address.building;

import static com.google.common.base.Preconditions.checkNotNull;

import com.telladex.logistics.data.Building;
import com.telladex.logistics.data.Campus;
import com.telladex.logistics.data.api.AddressApi;
import com.telladex.logistics.data.local.BaseApi;

import java.util.List;

public class BuildingPresenterImpl implements BuildingContract
        .BuildingPresenter {
	private final BuildingContract.BuildingView<Building> view;
	private final AddressApi repository;
    private Campus campus;

    public BuildingPresenterImpl(BuildingContract.BuildingView<Building>
                                         view,
                                 AddressApi repository, Campus campus) {
        this.view = checkNotNull(view);
        this.repository = checkNotNull(repository);
        // campus is not checked here, but loadBuildings reads its uuid, so it must be non-null by
        // the time a refresh runs.
        this.campus = campus;
        this.view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        //do nothing
    }

    @Override
    public void unsubscribe() {
        repository.cancelAll();
    }

    @Override
    public void loadBuildings() {
        repository.listBuilding(campus.getUuid(), new BaseApi.ListCallback<Building>() {
            @Override
            public void onSuccess(List<Building> data) {
                view.setRefreshing(false);
                view.showData(data);
            }

            @Override
            public void onFailure() {
                // On failure only the refreshing state ends, and the list keeps whatever it showed
                // before.
                view.setRefreshing(false);
            }
        });

    }
}

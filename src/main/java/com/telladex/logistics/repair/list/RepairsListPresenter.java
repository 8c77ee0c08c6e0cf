package com.telladex.logistics.repair.list;

import static com.google.common.base.Preconditions.checkNotNull;

import com.telladex.logistics.data.Repair;
import com.telladex.logistics.data.api.RepairApi;
import com.telladex.logistics.data.local.BaseApi;

import java.util.List;

/**
 * Acts as its own page callback, so each listRepairs call reports back to this presenter.
 */
public class RepairsListPresenter
        implements BaseApi.ListPageCallback<Repair>
                , RepairsContract.Presenter
{

    private final RepairApi repository;
    private final RepairsContract.View2<Repair> view;


    public RepairsListPresenter(RepairsContract.View2<Repair> view, RepairApi repository){
        this.repository = checkNotNull(repository);
        this.view       = checkNotNull(view);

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
    public void onRefresh(List<Repair> repairList) {
        // Results that arrive after the view is inactive are dropped.
        if (view.isActive()){
            view.setRefreshing(false);
            view.showData(repairList);
            // After a full load, the empty view shows when the list is empty. Appends leave it as it is.
            view.showEmptyView(true);
        }
    }

    @Override
    public void onLoadMore(List<Repair> repairList) {
        if (view.isActive()){
            view.setRefreshing(false);
            view.appendData(repairList);
        }
    }

    @Override
    public void onFailure() {
        // Runs without the isActive check the success callbacks use.
        this.view.setRefreshing(false);
    }

    @Override
    public void loadRepairs() {
        // A full load passes 1 and no page id. loadMoreRepairs passes 2 together with the page id.
        repository.listRepairs(1, null, this);
    }

    @Override
    public void loadMoreRepairs(String pageId) {
        repository.listRepairs(2, pageId, this);
    }
}

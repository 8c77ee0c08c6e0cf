/*
 * Connects the store list view to StoreListApi. refresh and loadMore request a page and pass this
 * object as the callback. onRefresh and onLoadMore stop the spinner and push the result into the
 * view, but only while view.isActive() holds, so a late response does not touch a view that is
 * gone. The constructor registers the presenter on the view, and unsubscribe cancels every pending
 * API call.
 */
package com.telladex.logistics.takeaway.store;

import com.google.common.base.Preconditions;
import com.telladex.logistics.data.Store;
import com.telladex.logistics.data.api.StoreListApi;
import com.telladex.logistics.data.local.BaseApi.ListPageCallback;

import java.util.List;

/**
 * Listens to user actions from the UI ({@link StoresFragment}), retrieves the data and updates the
 * UI as required.
 */
public class StoresPresenter implements StoresContract.Presenter, ListPageCallback<Store> {
  private final StoreListApi dataRepository;
  private final StoresContract.View<Store> view;

  public StoresPresenter(StoresContract.View<Store> view, StoreListApi dataRepository) {
    this.dataRepository = Preconditions.checkNotNull(dataRepository);
    this.view = Preconditions.checkNotNull(view);
    this.view.setPresenter(this);
  }

  @Override public void refresh() {
    // Refresh sends 1 with no page. loadMore below sends 2 with the page.
    dataRepository.listStores(1, null, this);
  }

  @Override public void loadMore(String page) {
    dataRepository.listStores(2, page, this);
  }

  @Override public void subscribe() {

  }

  @Override public void unsubscribe() {
    dataRepository.cancelAll();
  }

  @Override
  public void onRefresh(List<Store> data) {
    if (view.isActive()) {
      view.setRefreshing(false);
      view.showData(data);
      view.showEmptyView(false);
    }
  }

  @Override
  public void onLoadMore(List<Store> data) {
    if (view.isActive()) {
      view.setRefreshing(false);
      view.appendData(data);
    }
  }

  @Override
  public void onFailure() {
      // On failure only the spinner is stopped; the list keeps whatever it already shows.
      view.setRefreshing(false);
  }
}

package com.telladex.logistics.found.list;

import com.telladex.logistics.data.Found;
import com.telladex.logistics.data.local.BaseApi;
import com.telladex.logistics.data.api.FoundListApi;

import java.util.List;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Loads found items of one fixed type page by page and forwards the results to the view.
 */
public class FoundsPresenterImpl implements BaseApi.ListPageCallback<Found>, FoundsContract.FoundsView {

  private final FoundListApi repository;

  private final FoundsContract.FoundsPresenter<Found> view;

  private final int type;

  public FoundsPresenterImpl(FoundsContract.FoundsPresenter<Found> view, FoundListApi repository,
                             int type) {
    this.repository = checkNotNull(repository);
    this.view = checkNotNull(view);

    this.type = type;

    // Registers itself with the view during construction, so the view has a presenter as soon as
    // this returns.
    view.setPresenter(this);
  }

  @Override
  public void load() {
    // request action 1: refresh the list, with a null page
    repository.listFound(type, 1, null, this);
  }

  @Override
  public void loadMore(String page) {
    // request action 2: load more, with the given page
    repository.listFound(type, 2, page, this);
  }

  @Override
  public void subscribe() {
    // Only this type hides the publish button; for every other type subscribe does nothing here.
    if (type == 1144) {
      view.hidePublishButton();
    }
  }

  @Override
  public void unsubscribe() {
    repository.cancelAll();
  }

  @Override
  public void onRefresh(List<Found> founds) {
    // Results that arrive after the view is gone are dropped, so no views are touched.
    if (view.isActive()) {
      view.setRefreshing(false);

      view.showData(founds);

      view.showEmptyView(false);
    }
  }

  @Override
  public void onLoadMore(List<Found> founds) {
    // Appends a page without changing the refreshing state.
    if (view.isActive()) {
      view.appendData(founds);
    }
  }

  @Override
  public void onFailure() {
    view.setRefreshing(false);
  }
}

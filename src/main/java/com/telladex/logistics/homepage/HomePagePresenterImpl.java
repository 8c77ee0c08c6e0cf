/*
 * Loads the home page for the fragment. loadData fetches it through HomePageApi, keeps the
 * activities list for the banner and hands the whole model to the view; both success and failure
 * stop the refresh indicator. subscribe starts a load and unsubscribe cancels pending requests.
 */
package com.telladex.logistics.homepage;

import com.telladex.logistics.data.CommonItem;
import com.telladex.logistics.data.HomePage;
import com.telladex.logistics.data.local.BaseApi;
import com.telladex.logistics.data.api.HomePageApi;

import java.util.List;

import static com.google.common.base.Preconditions.checkNotNull;

public class HomePagePresenterImpl implements HomePageContract.HomePageView {

  private final HomePageApi repository;
  private final HomePageContract.HomePagePresenter<HomePage> view;

  private List<CommonItem> activities;

  public HomePagePresenterImpl(HomePageContract.HomePagePresenter<HomePage> view,
                               HomePageApi repository) {
    this.repository = checkNotNull(repository);
    this.view = checkNotNull(view);

    this.view.setPresenter(this);
  }

  @Override
  public void loadData() {
    repository.fetchHomePage(new BaseApi.ItemCallback<HomePage>() {
      @Override
      public void onSuccess(HomePage model) {
        // Stored before showHomePage, so anything the view binds in response already sees the new
        // list.
        activities = model.getActivities();
        view.showHomePage(model);
        view.setRefreshing(false);
      }

      @Override
      public void onFailure() {
        view.setRefreshing(false);
      }
    });
  }

  /**
   * Returns null until a load succeeds; a failed load keeps the previous list.
   */
  public List<CommonItem> getActivities() {
    return activities;
  }

  @Override
  public void subscribe() {
    loadData();
  }

  @Override
  public void unsubscribe() {
    repository.cancelAll();
  }
}

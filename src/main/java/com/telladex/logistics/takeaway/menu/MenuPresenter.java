package com.telladex.logistics.takeaway.menu;

import static com.google.common.base.Preconditions.checkNotNull;

import com.telladex.logistics.data.Store;
import com.telladex.logistics.data.StoreMenu;
import com.telladex.logistics.data.api.StoreMenuApi;
import com.telladex.logistics.data.local.BaseApi.ItemCallback;

/**
 * Loads the store's menu from the repository and shows it in the view.
 */
class MenuPresenter implements MenuContract.MenuView {

  private final StoreMenuApi repository;

  private final MenuContract.MenuScreen view;

  private Store store;

  /**
   * View, repository and store must all be non-null. The presenter registers with the view and
   * shows the store before any menu is loaded.
   */
  MenuPresenter(
      MenuContract.MenuScreen view,
      StoreMenuApi repository,
      Store store
      ) {
    this.view = checkNotNull(view);
    this.repository = checkNotNull(repository);

    this.view.setPresenter(this);

    this.store = checkNotNull(store);

    this.view.setStore(this.store);
  }

  @Override
  public void subscribe() {

  }

  @Override
  public void unsubscribe() {
    // Goes through the repository so that fetches started by loadMenu() or refreshMenu() can be dropped.
    repository.cancelAll();
  }

  @Override
  public void loadMenu() {
    // The indicator is hidden on both success and failure; on failure no menu is passed to the
    // view.
    view.showLoadingDialog();
    repository.fetchMenu(
        store,
        new ItemCallback<StoreMenu>() {
          @Override
          public void onSuccess(StoreMenu result) {
            MenuPresenter.this.view.showMenu(result);
            MenuPresenter.this.view.dismissDialog();
          }

          @Override
          public void onFailure() {
            MenuPresenter.this.view.dismissDialog();
          }
        }
    );
  }

  @Override
  public void refreshMenu() {
    // Unlike loadMenu(), no loading indicator is shown. Both outcomes end with setRefreshing(false).
    repository.fetchMenu(
        store,
        new ItemCallback<StoreMenu>() {
          @Override
          public void onSuccess(StoreMenu result) {
            MenuPresenter.this.view.showMenu(result);
            MenuPresenter.this.view.setRefreshing(false);
          }

          @Override
          public void onFailure() {
            MenuPresenter.this.view.setRefreshing(false);
          }
        }
    );
  }

}

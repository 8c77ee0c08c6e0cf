package com.telladex.logistics.takeaway.menu;

import static com.google.common.base.Preconditions.checkNotNull;

import com.telladex.logistics.data.Store;
import com.telladex.logistics.data.StoreMenu;
import com.telladex.logistics.data.source.TakeawayRepository;
import com.telladex.logistics.data.local.BaseApi.ItemCallback;

/**
 * Loads the store's menu from the repository and shows it in the view.
 */
class MenuPresenter implements MenuContract.Presenter {

  private final TakeawayRepository repository;

  private final MenuContract.View view;

  private Store store;

  /**
   * View, repository and store must all be non-null. The presenter registers with the view and
   * shows the store before any menu is loaded.
   */
  MenuPresenter(
      MenuContract.View view,
      TakeawayRepository repository,
      Store store
      ) {
    this.view = checkNotNull(view);
    this.repository = checkNotNull(repository);

    this.view.setPresenter(this);

    this.store = checkNotNull(store);

    this.view.showStore(this.store);
  }

  @Override
  public void pause() {

  }

  @Override
  public void stop() {
    // Goes through the repository so that fetches started by start() or refresh() can be dropped.
    repository.cancelAll();
  }

  @Override
  public void start() {
    // The indicator is hidden on both success and failure; on failure no menu is passed to the
    // view.
    view.showLoading();
    repository.fetchMenu(
        store,
        new ItemCallback<StoreMenu>() {
          @Override
          public void onSuccess(StoreMenu result) {
            MenuPresenter.this.view.showMenu(result);
            MenuPresenter.this.view.hideLoading();
          }

          @Override
          public void onFailure() {
            MenuPresenter.this.view.hideLoading();
          }
        }
    );
  }

  @Override
  public void refresh() {
    // Unlike start(), no loading indicator is shown. Both outcomes end with finishRefresh(false).
    repository.fetchMenu(
        store,
        new ItemCallback<StoreMenu>() {
          @Override
          public void onSuccess(StoreMenu result) {
            MenuPresenter.this.view.showMenu(result);
            MenuPresenter.this.view.finishRefresh(false);
          }

          @Override
          public void onFailure() {
            MenuPresenter.this.view.finishRefresh(false);
          }
        }
    );
  }

}

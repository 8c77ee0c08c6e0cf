package com.telladex.logistics.takeaway.store;

import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.ListContract;
import com.telladex.logistics.data.Base;

/**
 * This specifies the contract between the view and the presenter.
 */
interface StoresContract {

  /**
   * The store list view. The presenter type is fixed, and items must extend Base.
   */
  interface View<O extends Base> extends ListContract<Presenter, O> {
  }

  interface Presenter extends BasePresenter {
    void refresh();
    /**
     * StoresFragment passes the page number string here.
     */
    void loadMore(String page);
  }
}

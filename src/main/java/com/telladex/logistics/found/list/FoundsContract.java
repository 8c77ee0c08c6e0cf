package com.telladex.logistics.found.list;

import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.ListContract;
import com.telladex.logistics.data.Base;

/**
 * FoundsPresenter is the screen side that receives data; FoundsView is the side that issues load
 * and load-more requests.
 */
interface FoundsContract {

  interface FoundsPresenter<O extends Base> extends ListContract<FoundsView, O> {

    /**
     * 隐藏发布按钮
     */
    void hidePublishButton();
  }

  interface FoundsView extends BasePresenter {

    /**
     * 加载普通列表数据
     */
    void load();

    /**
     * 加载更多
     *
     * @param page 页码
     */
    void loadMore(String page);

  }
}

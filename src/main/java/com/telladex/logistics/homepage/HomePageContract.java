/*
 * Links the home screen to its loader. HomePageFragment implements HomePagePresenter to display
 * shortcuts and activities, and HomePagePresenterImpl implements HomePageView to fetch them
 * through loadData.
 */
package com.telladex.logistics.homepage;

import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.ListContract;
import com.telladex.logistics.data.Base;
import com.telladex.logistics.data.HomePage;

public interface HomePageContract {

  interface HomePagePresenter<O extends Base> extends ListContract<HomePageView, O> {
    /**
     * 展示首页的快捷方式以及最新活动
     *
     * @param model 要展示的对象
     */
    void showHomePage(HomePage model);
  }

  interface HomePageView extends BasePresenter {
    /**
     * 加载首页数据
     */
    void loadData();

  }

}

/*
 * Methods a list screen offers its presenter. BaseListFragment implements this: it supplies
 * setRefreshing, showEmptyView and isActive, and takes dismissDialog from BaseFragment.
 */
package com.telladex.logistics.common;

import com.telladex.logistics.data.Base;

import java.util.List;

public interface ListContract<T, O extends Base> {
    //设置视图的presenter
    void setPresenter(T presenter);

    //将数据显示在界面上
    void showData(List<O> newDates);

    //显示或隐藏空白视图
    void showEmptyView(boolean isEmpty);

    //刷新数据时，只添加数据
    void appendData(List<O> newDates);

    //设置刷新是否进行中
    void setRefreshing(boolean active);

    //隐藏对话框
    void dismissDialog();

    // fragment是否已被添加
    boolean isActive();
}

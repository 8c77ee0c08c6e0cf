package com.telladex.logistics.common;

/**
 * View side of a detail screen; T is the data type given to showDetail.
 */
public interface BaseView<T> {

    /**
     * 显示明细界面,传递信息data
     *
     * @param data
     */
    void showDetail(T data);

    /**
     * 隐藏对话框
     */
    void dismissDialog();

    /**
     * 设置视图是否正在刷新中
     */
    void setRefreshing(boolean active);
}

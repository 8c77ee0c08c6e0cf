package com.telladex.logistics.common;

/**
 * View side of a detail screen; T is the presenter type given to setPresenter.
 */
public interface BaseView<T> {

    /**
     * 设置视图的presenter
     *
     * @param presenter
     */
    void setPresenter(T presenter);

    /**
     * 隐藏对话框
     */
    void dismissDialog();

    /**
     * 设置视图是否正在刷新中
     */
    void setRefreshing(boolean active);
}

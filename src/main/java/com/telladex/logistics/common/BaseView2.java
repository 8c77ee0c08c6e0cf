/*
 * View contract for a presenter, with dialog dismissal and an isActive check.
 */
package com.telladex.logistics.common;

public interface BaseView2<T> {
    //设置视图的presenter
    void setPresenter(T presenter);

    //隐藏对话框
    void dismissDialog();

    boolean isActive();


}

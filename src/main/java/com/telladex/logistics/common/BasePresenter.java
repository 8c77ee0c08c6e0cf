package com.telladex.logistics.common;

/**
 * Presenter contract covering content clearing and dialog dismissal.
 */
public interface BasePresenter {
    void subscribe();

    /**
     * 隐藏对话框
     */
    void unsubscribe();

}

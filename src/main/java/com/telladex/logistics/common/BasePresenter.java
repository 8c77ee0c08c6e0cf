package com.telladex.logistics.common;

/**
 * Presenter contract: subscribe starts the presenter's own loading, if any; unsubscribe cancels its
 * pending requests.
 */
public interface BasePresenter {
    void subscribe();

    void unsubscribe();

}

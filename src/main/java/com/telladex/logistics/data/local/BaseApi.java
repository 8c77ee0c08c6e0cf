/*
 * Root interface for every API type here: a single cancelAll for pending work, plus four callback
 * shapes. ItemCallback and ListCallback report failure with no detail, ErrorCallback passes the
 * HttpError, and ListPageCallback splits the first page from later ones.
 */
package com.telladex.logistics.data.local;

import com.telladex.logistics.data.HttpError;

import java.util.List;

public interface BaseApi<T> {
    void cancelAll();
    interface ListCallback<T>{
        void onSuccess(List<T> data);
        void onFailure();
    }
    /**
     * Paged lists: the first page goes to onRefresh, later pages to onLoadMore.
     */
    interface ListPageCallback<T> {
        void onRefresh(List<T> data);

        void onFailure();

        void onLoadMore(List<T> data);
    }
    interface ItemCallback<T>{
        void onSuccess(T data);
        void onFailure();
    }
    interface ErrorCallback<T>{
        void onError(HttpError error);
        void onSuccess(T data);
    }
}

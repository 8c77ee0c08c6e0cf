package com.telladex.logistics.data.local;

import com.telladex.logistics.data.HttpError;

import java.util.List;

public interface BaseApi<T> {
    void cancelAll();
    interface ListCallback<T>{
        void onLoaded(List<T> data);
        void onError();
    }
    /**
     * Paged lists have no onError; failure can only surface through onEmpty.
     */
    interface ListPageCallback<T> {
        void onLoaded(List<T> data);

        void onEmpty();

        void onLoadMore(List<T> data);
    }
    interface ItemCallback<T>{
        void onLoaded(T data);
        void onError();
    }
    /**
     * Like ItemCallback, but onError carries the HttpError and the order of methods is reversed.
     */
    interface ErrorCallback<T>{
        void onError(HttpError error);
        void onLoaded(T data);
    }
}

package com.telladex.logistics.data.api;

import com.telladex.logistics.data.local.BaseApi;

import java.util.List;

public interface KeywordApi extends BaseApi<String>{
    void saveKeyword(String keyword,BaseApi.ItemCallback<String> callback);

    /**
     * Batch form: the callback receives the whole list rather than one keyword.
     */
    void saveKeywords(List<String> keywords,BaseApi.ItemCallback<List<String>> callback);
}

package com.telladex.logistics.data.api;

import com.telladex.logistics.data.local.BaseApi;

import java.util.List;

public interface KeywordApi extends BaseApi<String>{
    void uploadImage(String imagePath,BaseApi.ItemCallback<String> callback);

    /**
     * Batch form: the callback receives the whole list rather than one path.
     */
    void uploadImages(List<String> imagePaths,BaseApi.ItemCallback<List<String>> callback);
}

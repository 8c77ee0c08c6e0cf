/*
 * Uploads image files with one multipart request each and returns the server-side paths.
 * uploadImages starts every upload at once through uploadImage and collects the paths in a shared
 * list as replies arrive. It reports success when the count matches the input size. A failure
 * reports onFailure and cancels every request tagged image.
 */
package com.telladex.logistics.data.local;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.telladex.logistics.data.HttpError;
import com.telladex.logistics.data.api.KeywordApi;
import com.telladex.logistics.util.ApiConfig;
import com.telladex.logistics.util.volley.MultipartRequest;
import com.telladex.logistics.util.volley.RequestQueueManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Uploads local image files. uploadImages uploads a whole list in parallel.
 */
public class ImageRemoteDataSource implements KeywordApi
{
    private Context context;
    
    public ImageRemoteDataSource(Context context)
    {
        this.context = context;
    }
    
    
    private static final String imageUploadUrl = ApiConfig.getBaseUrl() + "api/files/images/repair/upload/";
    
    @Override
    public void cancelAll()
    {
        RequestQueueManager.cancelAll("image");
    }
    
    @Override
    public void uploadImages(final List<String> imageList, final ItemCallback<List<String>> callback)
    {
        final List<String> imagePathList = new ArrayList<>();
        // An empty imageList has nothing to upload, so it succeeds at once with an empty list.
        if (imageList.isEmpty())
        {
            callback.onSuccess(imagePathList);
        }
        // Each path gets its own upload, so duplicates in imageList are uploaded twice and counted
        // twice.
        for (final String path : imageList)
        {
            uploadImage(path, new ItemCallback<String>()
            {
                @Override
                public void onSuccess(String data)
                {
                    // Paths are added in reply order, not input order. With imageList [a, b], if b
                    // answers first the result is [pathB, pathA].
                    imagePathList.add(data);
                    // Fires only once every upload has succeeded.
                    if (imagePathList.size() == imageList.size())
                    {
                        callback.onSuccess(imagePathList);
                    }
                }
                
                @Override
                public void onFailure()
                {
                    callback.onFailure();
                    // Cancelling the image tag also drops uploads from any other call that shares
                    // the tag.
                    ImageRemoteDataSource.this.cancelAll();
                }
            });
        }
        
    }
    
    @Override
    public void uploadImage(String imagePath, final ItemCallback<String> callback)
    {
        MultipartRequest<JSONObject> uploadRequest = new MultipartRequest<>(imageUploadUrl, JSONObject.class,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        // Only the image_path string of the JSON reply is passed on.
                        callback.onSuccess(response.getString("image_path"));
                    }
                }, new ApiConfig.HttpErrorHandler(context)
        {
            @Override
            public void showToast(HttpError httpError)
            {
                // super.showToast is not called here, so the caller gets onFailure and the
                // HttpError content is only logged.
                callback.onFailure();
                Timber.d("\u56fe\u7247" + httpError.getContent());
            }
        }
        );
        File file = new File(imagePath);
        // The file is sent as the multipart field named file.
        uploadRequest.addFilePart("file", file);
        RequestQueueManager.addRequest(uploadRequest, "image");
    }
}

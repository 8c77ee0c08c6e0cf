/*
 * Talks to the found-item endpoints. submitFound posts a new entry with its image list, listFound
 * loads one page of entries, and deleteFound removes one entry by uuid. Each request carries a
 * queue tag, and the cancel methods stop requests by those tags: submits use found_save, list
 * loads use founds_remote_data_source, and deletes use found_detail_delete, which no cancel method
 * here touches. Results reach the caller only through the passed callbacks, and failures report
 * onFailure without the HttpError.
 */
package com.telladex.logistics.data.local;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.telladex.logistics.data.Found;
import com.telladex.logistics.data.HttpError;
import com.telladex.logistics.data.api.FoundListApi;
import com.telladex.logistics.util.ApiConfig;
import com.telladex.logistics.util.volley.ObjectRequest;
import com.telladex.logistics.util.volley.PageRequest;
import com.telladex.logistics.util.volley.RequestQueueManager;

import java.util.List;

public class FoundRemoteDataSource implements FoundListApi
{
    private Context context;
    
    public FoundRemoteDataSource(Context context)
    {
        this.context = context;
    }
    
    /**
     * saveUrl and deleteUrl are the same path with a trailing slash, while listUrl has none.
     */
    private static final String saveUrl = ApiConfig.getBaseUrl() + "api/found/";
    private static final String listUrl = ApiConfig.getBaseUrl() + "api/found";
    private static final String deleteUrl = ApiConfig.getBaseUrl() + "api/found/";
    
    @Override
    public void submitFound(List<String> imageList, Found found, final ItemCallback<JSONObject> itemCallback)
    {
        ObjectRequest<JSONObject> addRequest = new ObjectRequest<>(Request.Method.POST,
                saveUrl,
                null,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        itemCallback.onSuccess(response);
                    }
                }
                , new ApiConfig.HttpErrorHandler(context)
        {
            // Does not call super.showToast, so the base handler's showToast does not run here and
            // only onFailure reaches the caller.
            @Override
            public void showToast(HttpError httpError)
            {
                itemCallback.onFailure();
            }
        }
        );
        
        addRequest.addParam("found_type", found.getFound_type());
        addRequest.addParam("contact_type", found.getContact_type());
        addRequest.addParam("contact_number", found.getContact_number());
        addRequest.addParam("campus", found.getCampus());
        addRequest.addParam("description", found.getDescription());
        addRequest.addParam("goods_name", found.getGoods_name());
        addRequest.addParam("goods_time", found.getGoods_time());
        addRequest.addParam("goods_location", found.getGoods_location());
        // imageList is sent as a single JSON array string, e.g. ["a.jpg","b.jpg"], not as repeated
        // params.
        addRequest.addParam("image_list_str", com.alibaba.fastjson.JSONObject.toJSONString(imageList));
        
        RequestQueueManager.addRequest(addRequest, "found_save");
    }
    
    
    @Override
    public void cancelFoundSubmit()
    {
        RequestQueueManager.cancelAll("found_save");
    }
    
    /**
     * Stops submits and list loads together, while cancelFoundSubmit and cancelFoundList each stop
     * only one of them.
     */
    @Override
    public void cancelAll()
    {
        RequestQueueManager.cancelAll("found_save");
        RequestQueueManager.cancelAll("found_get");
        RequestQueueManager.cancelAll("founds_remote_data_source");
    }
    
    @Override
    public void cancelFoundList()
    {
        RequestQueueManager.cancelAll("founds_remote_data_source");
    }
    
    @Override
    public void listFound(int category, final int mode, String page, final ListPageCallback<Found> callback)
    {
        // The count passed to onResult is dropped and only the list is forwarded. Any mode other
        // than 2, e.g. 1, routes the page to onRefresh rather than onLoadMore.
        PageRequest<Found> listRequest = new PageRequest<>(listUrl, Found.class, new ApiConfig.ResultCallback<List<Found>>()
        {
            @Override
            public void onResult(List<Found> list, int count)
            {
                //2 表示加载更多
                if (mode == 2)
                {
                    callback.onLoadMore(list);
                } else
                {
                    callback.onRefresh(list);
                }
            }
        }, new ApiConfig.HttpErrorHandler(context)
        {
            @Override
            public void showToast(HttpError httpError)
            {
                callback.onFailure();
            }
        }
        );
        
        //只查看我的发布
        if (category == 1144)
            listRequest.addParam("my_release", "1");
        
        // page goes as the caller's string. my_release=1 is added before it only when category is
        // exactly 1144, so other categories send page alone.
        listRequest.addParam("page", page);
        
        // Tagged so that cancelFoundList and cancelAll can stop a page load.
        RequestQueueManager.addRequest(listRequest, "founds_remote_data_source");
    }
    
    @Override
    public void deleteFound(String uuid, final ItemCallback<JSONObject> callback)
    {
        ObjectRequest<JSONObject> deleteRequest = new ObjectRequest<>(Request.Method.DELETE,
                deleteUrl,
                null,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        callback.onSuccess(response);
                    }
                }
                , new ApiConfig.HttpErrorHandler(context)
        {
            @Override
            public void showToast(HttpError httpError)
            {
                callback.onFailure();
            }
        }
        );
        
        // The uuid travels in the url_tag param, the same key that the other deletes and detail
        // fetches in these data sources use for the target id.
        deleteRequest.addParam("url_tag", uuid);
        
        RequestQueueManager.addRequest(deleteRequest, "found_detail_delete");
    }
}

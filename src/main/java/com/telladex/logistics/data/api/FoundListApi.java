/*
 * Declares operations on Found entries: paged listing by category, submitting an entry with its
 * images, and deleting one by uuid. Listing and submitting can each be cancelled on their own.
 */
package com.telladex.logistics.data.api;

import com.alibaba.fastjson.JSONObject;
import com.telladex.logistics.data.Found;
import com.telladex.logistics.data.local.BaseApi;

import java.util.List;

public interface FoundListApi extends BaseApi {


    void listFound(int category,int mode,String page,ListPageCallback<Found> callback);

    void submitFound(List<String> images,Found found,BaseApi.ItemCallback<JSONObject> callback);

    void deleteFound(String uuid,ItemCallback<JSONObject> callback);
    void cancelFoundList();
    void cancelFoundSubmit();
}

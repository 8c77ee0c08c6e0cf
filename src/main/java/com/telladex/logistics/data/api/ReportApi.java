package com.telladex.logistics.data.api;

import com.alibaba.fastjson.JSONObject;
import com.telladex.logistics.data.local.BaseApi;

public interface ReportApi extends BaseApi {
    /**
     * Posts content as a comment on the moment with this id; the reply arrives as raw JSON.
     */
    void postComment(long  momentId, String  content, BaseApi.ItemCallback<JSONObject> callback);
}

package com.telladex.logistics.data.api;

import com.alibaba.fastjson.JSONObject;
import com.telladex.logistics.data.local.BaseApi;

public interface ReportApi extends BaseApi {
    /**
     * Reports content against an item id; the reply arrives as raw JSON.
     */
    void submitReport(long  id, String  content, BaseApi.ItemCallback<JSONObject> callback);
}

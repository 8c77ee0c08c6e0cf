package com.telladex.logistics.data.api;

import com.alibaba.fastjson.JSONObject;
import com.telladex.logistics.data.EmptyHolder;
import com.telladex.logistics.data.Repair;
import com.telladex.logistics.data.local.BaseApi;

import java.util.List;

public interface RepairApi extends BaseApi {
    void listRepairs(int page,String ordering,ListPageCallback<Repair> callback);

    void fetchRepair(long id,BaseApi.ItemCallback<Repair> callback);

    /**
     * Images are passed separately from the Repair; the reply comes back as raw JSON.
     */
    void updateRepair(List<String> images,Repair repair,BaseApi.ItemCallback<JSONObject> callback);

    /**
     * Success carries only an EmptyHolder, not the stored repair.
     */
    void submitRepair(String content,long id,String address,BaseApi.ItemCallback<EmptyHolder> callback);



    void cancelRepairs();

    void cancelRepairSubmit();

    void cancelRepairUpload();
}

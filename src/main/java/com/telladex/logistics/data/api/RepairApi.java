/*
 * Declares repair-request operations: paged listing, fetching one by id, adding a request with
 * image keys, and evaluating a repair. Three cancel methods stop fetching, evaluation and upload
 * work independently of each other.
 */
package com.telladex.logistics.data.api;

import com.alibaba.fastjson.JSONObject;
import com.telladex.logistics.data.EmptyHolder;
import com.telladex.logistics.data.Repair;
import com.telladex.logistics.data.local.BaseApi;

import java.util.List;

public interface RepairApi extends BaseApi {
    void listRepairs(int mode,String page,ListPageCallback<Repair> callback);

    void fetchRepair(long id,BaseApi.ItemCallback<Repair> callback);

    void addRepair(List<String> imageKeys,Repair repair,BaseApi.ItemCallback<JSONObject> callback);

    void evaluateRepair(String csi,long repairId,String content,BaseApi.ItemCallback<EmptyHolder> callback);



    void cancelRepairFetch();

    void cancelRepairEvaluation();

    void cancelRepairUpload();
}

/*
 * Sends the repair-report requests over Volley: creating a report, paging the caller's list,
 * fetching one record and posting an evaluation. Each method builds an ObjectRequest or
 * PageRequest with two parts: a success listener that forwards the parsed result to the caller's
 * callback, and an HttpErrorHandler subclass that shows its toast and then calls onFailure. The
 * method then adds form parameters and queues the request under a tag. Three tags are used:
 * "repair" for creation and listing, "repair_refresh" for detail fetches and "repair_upload" for
 * evaluations. Each cancel method clears one tag, and cancelAll clears all three.
 */
package com.telladex.logistics.data.local;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.telladex.logistics.data.EmptyHolder;
import com.telladex.logistics.data.HttpError;
import com.telladex.logistics.data.Repair;
import com.telladex.logistics.data.api.RepairApi;
import com.telladex.logistics.util.ApiConfig;
import com.telladex.logistics.util.volley.ObjectRequest;
import com.telladex.logistics.util.volley.PageRequest;
import com.telladex.logistics.util.volley.RequestQueueManager;

import java.util.List;

/**
 * 报修列表，上报，详情获取，评分
 */
public class RepairRemoteDataSource implements RepairApi {
    /**
     * Both URLs are built once, when the class is loaded. repairUrl serves creation, listing and
     * detail fetches alike.
     */
    private static final String repairUrl = ApiConfig.getBaseUrl() + "api/repair/";
    private static final String evaluationUrl = ApiConfig.getBaseUrl() + "api/repair/evaluation/";

    /**
     * Used only to construct the error handlers, which need it for their toasts.
     */
    private Context context;

    public RepairRemoteDataSource(Context context) {
        this.context = context;
    }

    /**
     * Posts a new report to repairUrl with null as the response class, and passes the resulting
     * JSONObject straight to the callback.
     */
    @Override
    public void addRepair(List<String> imageKeys, Repair repair, final BaseApi.ItemCallback<JSONObject> callback) {
        ObjectRequest<JSONObject> request = new ObjectRequest<>(Request.Method.POST, repairUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onSuccess(response);
            }
        }, new ApiConfig.HttpErrorHandler(context) {
            // The handler's toast runs first, then the caller gets onFailure. Every failure reaches
            // the callback through this override.
            @Override
            public void showToast(HttpError error) {
                super.showToast(error);
                callback.onFailure();
            }
        });
        request.addParam("name", repair.getName());
        request.addParam("phone_number", repair.getPhone_number());
        request.addParam("campus", repair.getCampus());
        request.addParam("content", repair.getContent());
        // The whole key list travels as one JSON array string, so keys k1 and k2 are sent as
        // ["k1","k2"]; an empty list sends [].
        request.addParam("image_list_str", JSONObject.toJSONString(imageKeys));
        // Listing also uses the "repair" tag, so cancelling creations cancels list loads with it.
        RequestQueueManager.addRequest(request, "repair");
    }

    @Override
    public void cancelRepairUpload() {
        // Stops pending creations and any pending listRepairs page, since both are queued under
        // "repair".
        RequestQueueManager.cancelAll("repair");
    }

    /**
     * A mode of 2 hands the page to onLoadMore. Any other value replaces the list through
     * onRefresh.
     */
    @Override
    public void listRepairs(final int mode,String page, final BaseApi.ListPageCallback<Repair> callback) {
        // The total passed to onResult is ignored; only the page's items reach the callback.
        PageRequest<Repair> request = new PageRequest<>(repairUrl, Repair.class,
                new ApiConfig.ResultCallback<List<Repair>>() {
                    @Override
                    public void onResult(List<Repair> result, int total) {
                        // 2: load more, otherwise refresh
                        if(mode==2){
                            callback.onLoadMore(result);
                        }else{
                            callback.onRefresh(result);
                        }
                    }
                }
                , new ApiConfig.HttpErrorHandler(context) {
            @Override
            public void showToast(HttpError error) {
                super.showToast(error);
                callback.onFailure();
            }
        });
        request.addParam("page",page);
        // Sent with the same fixed value on every list call.
        request.addParam("my_release","1");
        RequestQueueManager.addRequest(request, "repair");
    }

    /**
     * The id goes out as the "url_tag" parameter. The tag "repair_refresh" lets cancelRepairFetch stop
     * only detail fetches.
     */
    @Override
    public void fetchRepair(long id, final BaseApi.ItemCallback<Repair> callback) {
        ObjectRequest<Repair> request = new ObjectRequest<>(Request.Method.GET, repairUrl, Repair.class, new Response.Listener<Repair>() {
            @Override
            public void onResponse(Repair response) {
                callback.onSuccess(response);
            }
        }, new ApiConfig.HttpErrorHandler(context){
            @Override
            public void showToast(HttpError error) {
                super.showToast(error);
                callback.onFailure();
            }
        });
        request.addParam("url_tag",String.valueOf(id));
        // Logs the request URL at debug level.
        timber.log.Timber.d(request.getUrl());
        RequestQueueManager.addRequest(request, "repair_refresh");
    }

    @Override
    public void cancelRepairFetch() {
        RequestQueueManager.cancelAll("repair_refresh");
    }

    /**
     * Posts an evaluation for record repairId. content is sent as "content" and csi as "csi".
     */
    @Override
    public void evaluateRepair(String csi, long repairId, String content, final BaseApi.ItemCallback<EmptyHolder> callback) {
        ObjectRequest<EmptyHolder> request = new ObjectRequest<>(Request.Method.POST, evaluationUrl, EmptyHolder.class, new Response.Listener<EmptyHolder>() {
            @Override
            public void onResponse(EmptyHolder response) {
                callback.onSuccess(response);
            }
        }, new ApiConfig.HttpErrorHandler(context){
            @Override
            public void showToast(HttpError error) {
                super.showToast(error);
                callback.onFailure();
            }
        });
        // The id goes out as a decimal string, so 42 is sent as "42".
        request.addParam("record", String.valueOf(repairId));
        request.addParam("content",content);
        request.addParam("csi",csi);
        // Tagged "repair_upload", so only cancelRepairEvaluation and cancelAll stop it. The other two cancel
        // methods do not touch it.
        RequestQueueManager.addRequest(request,"repair_upload");
    }


    @Override
    public void cancelRepairEvaluation() {
        RequestQueueManager.cancelAll("repair_upload");
    }

    @Override
    public void cancelAll() {
        // Each call clears a different tag, so the order does not matter.
        cancelRepairUpload();
        cancelRepairFetch();
        cancelRepairEvaluation();
    }
}

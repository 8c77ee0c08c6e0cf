/*
 * Implements AddressApi with Volley against three endpoints under ApiConfig's base URL: delivery
 * addresses, campuses and buildings. Store addresses come from a ListRequest. Campuses and
 * buildings come from a PageRequest that asks for up to Integer.MAX_VALUE items in one page. save,
 * update and delete use ObjectRequest with POST, PUT and DELETE, and update and delete name their
 * target through a url_tag parameter holding the uuid. Every request except listByStore is queued
 * under address_tag, the only tag cancelAll clears. Failures reach onFailure through an
 * HttpErrorHandler override, which shows the default toast everywhere except listByStore.
 */
package com.telladex.logistics.data.local;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.telladex.logistics.data.Address;
import com.telladex.logistics.data.Building;
import com.telladex.logistics.data.Campus;
import com.telladex.logistics.data.HttpError;
import com.telladex.logistics.data.Store;
import com.telladex.logistics.data.api.AddressApi;
import com.telladex.logistics.util.ApiConfig;
import com.telladex.logistics.util.volley.ListRequest;
import com.telladex.logistics.util.volley.ObjectRequest;
import com.telladex.logistics.util.volley.PageRequest;
import com.telladex.logistics.util.volley.RequestQueueManager;

import java.util.List;

public class AddressVolleyApi implements AddressApi {
    private static final String addressUrl =
            ApiConfig.getBaseUrl() + "api/refectory/delivery_address/";
    private static final String campusUrl = ApiConfig.getBaseUrl() + "api/campus/campus/";
    private static final String buildingUrl = ApiConfig.getBaseUrl() + "api/campus/building/";
    private Context context;

    public AddressVolleyApi(Context context) {
        this.context = context;
    }

    @Override
    public void listByStore(Store store, final BaseApi.ListCallback<Address> callback) {
        ListRequest<Address> request =
                new ListRequest<Address>(addressUrl, Address.class, new Response.Listener<List<Address>>() {
                    @Override
                    public void onResponse(List<Address> addresses) {
                        callback.onSuccess(addresses);
                    }
                }, new ApiConfig.HttpErrorHandler(context){
                    @Override
                    public void showToast(HttpError error) {
                        // There is no super.showToast call here, so a failed store lookup shows
                        // nothing and only calls onFailure.
                        callback.onFailure();
                    }
                });
        request.addParam("store", store.getUuid());
        // address_list_tag is not cleared by cancelAll, so this request keeps running after
        // cancelAll.
        RequestQueueManager.addRequest(request, "address_list_tag");
    }

    @Override
    public void listBuilding(String campusUuid, final BaseApi.ListCallback<Building> callback) {
        PageRequest<Building> pageRequest =
                new PageRequest<Building>(buildingUrl, Building.class,
                        new ApiConfig.ResultCallback<List<Building>>() {
                    @Override
                    public void onResult(List<Building> buildings, int total) {
                        callback.onSuccess(buildings);
                    }
                }, new ApiConfig.HttpErrorHandler(context){
                    @Override
                    public void showToast(HttpError error) {
                        super.showToast(error);
                        callback.onFailure();
                    }
                });
        // A limit of Integer.MAX_VALUE asks for every building of the campus in a single page, so
        // this code never requests a second page.
        pageRequest.addParam("limit", Integer.MAX_VALUE);
        pageRequest.addParam("campus", campusUuid);
        RequestQueueManager.addRequest(pageRequest, "address_tag");
    }

    @Override
    public void listCampus(BaseApi.ListCallback<Campus> callback) {
        PageRequest<Campus> pageRequest =
                new PageRequest<Campus>(campusUrl, Campus.class, new ApiConfig.ResultCallback<List<Campus>>() {
                    @Override
                    public void onResult(List<Campus> campuses, int total) {
                        callback.onSuccess(campuses);
                    }
                }, new ApiConfig.HttpErrorHandler(context){
                    @Override
                    public void showToast(HttpError error) {
                        super.showToast(error);
                        callback.onFailure();
                    }
                });
        pageRequest.addParam("limit", Integer.MAX_VALUE);
        RequestQueueManager.addRequest(pageRequest, "address_tag");
    }

    /**
     * Creates the address with POST. onSuccess receives the parsed reply, so it carries the uuid
     * the server assigned.
     */
    @Override
    public void save(final Address address, final BaseApi.ItemCallback<Address> callback) {
        ObjectRequest<Address> request =
                new ObjectRequest<Address>(Request.Method.POST, addressUrl, Address.class,
                new Response.Listener<Address>() {
                    @Override
                    public void onResponse(Address savedAddress) {
                        timber.log.Timber.d(JSONObject.toJSONString(savedAddress));
                        callback.onSuccess(savedAddress);
                    }
                }, new ApiConfig.HttpErrorHandler(context){
                    @Override
                    public void showToast(HttpError error) {
                        super.showToast(error);
                        callback.onFailure();
                    }
                });
        // phone_number, gender, receiver_name and detail are always added, whatever their values.
        request.addParam("phone_number", address.getPhone_number());
        // Building and campus are sent only as a pair. For example, building id 12 with a null
        // campus id sends neither, and the request then carries no location ids.
        if(address.getBuilding_id()!=null&&address.getCampus_id()!=null){
            // The boxed ids become decimal strings, so building id 12 is sent as "12".
            request.addParam("building", String.valueOf(address.getBuilding_id()));
            request.addParam("campus", String.valueOf(address.getCampus_id()));
        }
        request.addParam("gender", address.getGender());
        request.addParam("receiver_name", address.getReceiver_name());
        request.addParam("detail", address.getDetail());
        // Shares address_tag with update, delete and the campus and building lists, so cancelAll
        // stops all of them together.
        RequestQueueManager.addRequest(request, "address_tag");
    }

    /**
     * PUT with url_tag set to the address uuid. onSuccess receives the object that was passed in
     * rather than the reply.
     */
    @Override
    public void update(final Address address, final BaseApi.ItemCallback<Address> callback) {
        ObjectRequest<Address> request =
                new ObjectRequest<Address>(Request.Method.PUT, addressUrl, Address.class,
                new Response.Listener<Address>() {
                    @Override
                    public void onResponse(Address result) {
                        timber.log.Timber.d(JSONObject.toJSONString(result));
                        callback.onSuccess(address);
                    }
                }, new ApiConfig.HttpErrorHandler(context){
                    @Override
                    public void showToast(HttpError error) {
                        super.showToast(error);
                        callback.onFailure();
                    }
                });

        // url_tag carries the uuid of the address to replace; delete and
        // CommentVolleyApi.deleteComment use the same key.
        request.addParam("url_tag",address.getUuid());
        request.addParam("phone_number", address.getPhone_number());
        // The same pair rule as in save applies: building and campus go out together or not at
        // all.
        if(address.getBuilding_id()!=null&&address.getCampus_id()!=null){
            request.addParam("building", String.valueOf(address.getBuilding_id()));
            request.addParam("campus", String.valueOf(address.getCampus_id()));
        }
        request.addParam("gender", address.getGender());
        request.addParam("receiver_name", address.getReceiver_name());
        request.addParam("detail", address.getDetail());
        RequestQueueManager.addRequest(request, "address_tag");

    }

    /**
     * Sends a DELETE for the address that uuid identifies and passes the reply JSON on.
     */
    @Override
    public void delete(String uuid, final BaseApi.ItemCallback<JSONObject> callback) {
        ObjectRequest<JSONObject> request =
                new ObjectRequest<JSONObject>(Request.Method.DELETE, addressUrl, JSONObject.class,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        timber.log.Timber.d(JSONObject.toJSONString(jsonObject));
                        callback.onSuccess(jsonObject);
                    }
                }, new ApiConfig.HttpErrorHandler(context){
                    @Override
                    public void showToast(HttpError error) {
                        super.showToast(error);
                        callback.onFailure();
                    }
                });
        // delete adds nothing but the uuid in url_tag.
        request.addParam("url_tag", uuid);
        // Logs the request URL after url_tag has been added and before the request is queued.
        timber.log.Timber.d(request.getUrl());
        RequestQueueManager.addRequest(request, "address_tag");
    }








    @Override
    public void cancelAll() {
        // Drops save, update, delete and the campus and building lists; listByStore uses its own
        // tag and keeps running.
        RequestQueueManager.cancelAll("address_tag");
    }
}

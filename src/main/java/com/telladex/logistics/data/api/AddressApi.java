/*
 * Declares address operations: creating, updating and deleting a delivery address, listing a
 * store's addresses, and listing campuses and the buildings of one campus. Single items come back
 * through ItemCallback and lists through ListCallback.
 */
package com.telladex.logistics.data.api;

import com.alibaba.fastjson.JSONObject;
import com.telladex.logistics.data.Address;
import com.telladex.logistics.data.Building;
import com.telladex.logistics.data.Campus;
import com.telladex.logistics.data.Store;
import com.telladex.logistics.data.local.BaseApi;

public interface AddressApi extends BaseApi {
    void update(Address address, BaseApi.ItemCallback<Address> callback);

    /**
     * AddressVolleyApi implements this as a DELETE of the address that uuid identifies, returning
     * the reply JSON.
     */
    void delete(String uuid, BaseApi.ItemCallback<JSONObject> callback);

    void save(Address address, BaseApi.ItemCallback<Address> callback);


    /**
     * campusUuid selects the campus whose buildings are listed. AddressVolleyApi sends it as the
     * campus filter.
     */
    void listBuilding(String campusUuid, BaseApi.ListCallback<Building> callback);

    void listByStore(Store store, BaseApi.ListCallback<Address> callback);

    void listCampus(BaseApi.ListCallback<Campus> callback);
}

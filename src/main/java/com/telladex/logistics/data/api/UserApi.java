/*
 * Declares fetching a User and updating one field, named by parameterName, to value; both report
 * the User through ItemCallback.
 */
package com.telladex.logistics.data.api;

import com.telladex.logistics.data.User;
import com.telladex.logistics.data.local.BaseApi;

public interface UserApi extends BaseApi {
    void updateUser( String parameterName, String value,
            BaseApi.ItemCallback<User> callback);


    void fetchUser(BaseApi.ItemCallback<User> callback );
}

/*
 * Fetches the home page in one GET with no params, parses the reply into a HomePage and hands it
 * to the callback. On an HTTP error the base handler's showToast runs before onFailure. Requests
 * are tagged home_tag, the only tag cancelAll stops.
 */
package com.telladex.logistics.data.local;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telladex.logistics.data.HomePage;
import com.telladex.logistics.data.HttpError;
import com.telladex.logistics.data.api.HomePageApi;
import com.telladex.logistics.data.local.BaseApi.ItemCallback;
import com.telladex.logistics.util.ApiConfig;
import com.telladex.logistics.util.volley.ObjectRequest;
import com.telladex.logistics.util.volley.RequestQueueManager;

public class HomePageRemoteDataSource implements HomePageApi
{
    private static final String homePageUrl = ApiConfig.getBaseUrl() + "api/homepage";
    
    @Override
    public void fetchHomePage(final ItemCallback<HomePage> callback)
    {
        ObjectRequest<HomePage> request = new ObjectRequest<>(
                Request.Method.GET,
                homePageUrl,
                HomePage.class,
                new Response.Listener<HomePage>()
                {
                    @Override
                    public void onResponse(HomePage response)
                    {
                        callback.onSuccess(response);
                    }
                }, new ApiConfig.HttpErrorHandler(context)
        {
            @Override
            public void showToast(HttpError httpError)
            {
                super.showToast(httpError);
                callback.onFailure();
            }
        }
        );
        // home_tag ties this fetch to cancelAll.
        RequestQueueManager.addRequest(request, "home_tag");
    }
    
    @Override
    public void cancelAll()
    {
        RequestQueueManager.cancelAll("home_tag");
    }
    
    /**
     * Declared after the methods but set in the constructor, which runs before fetchHomePage can
     * pass it to the error handler.
     */
    private Context context;
    
    public HomePageRemoteDataSource(Context context)
    {
        this.context = context;
    }
}

package com.telladex.logistics.util.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

/**
 * Holds the app's one Volley queue. getInstance must run first (LogisticsApplication.onCreate);
 * requests are queued and cancelled by tag.
 */
public class RequestQueueManager {
    private static RequestQueueManager instance;
    private final RequestQueue queue;

    private RequestQueueManager(Context context) {
        // Built as Volley.newRequestQueue builds it on API 9+, without touching its legacy HttpClient path;
        // no request is cached, so the queue has no disk cache
        queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        queue.start();
    }

    public static synchronized RequestQueueManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueManager(context);
        }
        return instance;
    }

    public static void addRequest(Request<?> request, Object tag) {
        request.setTag(tag);
        instance.queue.add(request);
    }

    public static void cancelAll(Object tag) {
        instance.queue.cancelAll(tag);
    }
}

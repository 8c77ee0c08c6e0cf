package com.telladex.logistics.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts a header view above the rows of a RecyclerView whose adapter is a HeaderAdapterWrapper.
 */
public class RecyclerHeaderHelper {

    public static void addHeader(RecyclerView recyclerView, View header) {
        ((HeaderAdapterWrapper) recyclerView.getAdapter()).setHeaderView(header);
    }
}

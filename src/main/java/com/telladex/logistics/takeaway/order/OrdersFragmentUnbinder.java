package com.telladex.logistics.takeaway.order;

import android.content.res.Resources;

import butterknife.internal.Finder;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseBinder;

public class OrdersFragmentUnbinder<T extends OrdersFragment> extends BaseBinder<T> {
    public OrdersFragmentUnbinder(T target, Finder finder, Object source, Resources res) {
        super(target,finder,source);
        // Fills mTitle from resources, which initViews then sets as the activity title.
        target.mTitle = res.getString(R.string.title_order);
    }
}

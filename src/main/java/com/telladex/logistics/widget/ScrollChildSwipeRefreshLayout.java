/*
 * SwipeRefreshLayout whose pull-to-refresh check can follow a chosen descendant, set with
 * setScrollUpChild.
 */
package com.telladex.logistics.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

public class ScrollChildSwipeRefreshLayout extends SwipeRefreshLayout {

    private View scrollUpChild;

    public ScrollChildSwipeRefreshLayout(Context context) {
        super(context);
    }

    public ScrollChildSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        // Direction -1 asks whether the view can still scroll up; while it can, a downward pull
        // scrolls it instead of refreshing. With no child set, the default check applies.
        return scrollUpChild != null ? ViewCompat.canScrollVertically(scrollUpChild, -1) : super.canChildScrollUp();
    }

    public void setScrollUpChild(View v) {
        scrollUpChild = v;
    }

}

/*
 * Detail-screen base built on BaseFragment. Once the layout is bound, initViews colors and wires
 * the refresh layout, then calls initDetailViews for subclass setup. onStart can start an
 * automatic refresh through refreshWithMode, which is throttled by the time of the last scheduled
 * refresh.
 */
package com.telladex.logistics.common;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.telladex.logistics.R;
import com.telladex.logistics.widget.ScrollChildSwipeRefreshLayout;

/**
 * Base for detail screens with pull-to-refresh, where every refresh calls requestRefresh; P is
 * the presenter type passed to setPresenter.
 */
public abstract class BaseDetailFragment<P> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseView<P> {
    @BindView(R.id.refresh_layout)
    ScrollChildSwipeRefreshLayout refreshLayout;
    @Nullable
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;

    private boolean refreshOnStart = false;    //刷新是否在页面加载之时就开始
    private long lastRefreshTime = 0;//上一次刷新时间

    // -1：立即刷新；101：重置刷新时间后按100处理；100：超过刷新周期时延时刷新，模式值即延时毫秒数
    public void refreshWithMode(int mode) {
        long time = System.currentTimeMillis();
        switch (mode) {
            case -1:
                setRefreshing(true);
                break;
            case 101:
                // Falls through to 100: with the mark at zero, time minus lastRefreshTime is the
                // full current epoch millis, larger than any int cycle, so mode 101 always
                // schedules a refresh 101 ms later.
                lastRefreshTime = 0;
            case 100:
                // In mode 100 a refresh is posted only once more than refresh_cycle ms have passed
                // since the last scheduled one; the mark moves only when a refresh is scheduled,
                // and other mode values do nothing.
                if ((time - lastRefreshTime) > getResources().getInteger(R.integer.refresh_cycle)) {
                    // The Handler uses the calling thread's looper, the main thread for lifecycle
                    // calls, so setRefreshing runs there after the delay.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setRefreshing(true);
                        }
                    }, mode);
                    lastRefreshTime = time;
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setRefreshOnStart(boolean refreshOnStart) {
        this.refreshOnStart = refreshOnStart;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Off by default; subclasses opt in before onStart.
        if (refreshOnStart) {
            refreshWithMode(100);
        }
    }

    @Override
    public final void initViews() {
        refreshLayout.setColorSchemeResources(R.color.colorDominant);
        refreshLayout.setOnRefreshListener(this);
        // The scroll view is optional in the layout, so layouts without one skip this.
        if (nestedScrollView != null) {
            refreshLayout.setScrollUpChild(nestedScrollView);
        }
        initDetailViews();
    }

    public abstract void initDetailViews();

    public void setRefreshEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enabled);
        }
    }

    @Override
    public void setRefreshing(boolean active) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(active);
            if (active) {
                // The content is requested again whenever refreshing starts, including delayed starts
                // from refreshWithMode.
                requestRefresh();
            }
        }
    }

    @Override
    public void onRefresh() {
        requestRefresh();
    }

    public abstract void requestRefresh();

    /**
     * True only while attached and not hidden by a fragment transaction.
     */
    public boolean isViewAdded() {
        return isAdded() && !isHidden();
    }

}

/*
 * List-screen base. BaseFragment inflates fragment_list_view and binds it through BaseBinder, then
 * initViews sets up a vertical list, the refresh layout, endless scrolling and the adapter from
 * createAdapter. A swipe, setRefreshing(true), a tap on the empty view and refreshWithMode all end
 * in requestRefresh, and scrolling to the end calls onLoadMore. The position passed to onItemClick
 * is kept so that a detail screen's result can replace or remove that row, or reload the list.
 */
package com.telladex.logistics.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.telladex.logistics.R;
import com.telladex.logistics.data.Base;
import com.telladex.logistics.widget.EndlessScrollListener;
import com.telladex.logistics.widget.ScrollChildSwipeRefreshLayout;

public abstract class BaseListFragment<P, O extends Base> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ListContract<P, O> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    ScrollChildSwipeRefreshLayout refreshLayout;
    @BindView(R.id.vs_empty_view)
    ViewStub mVsEmptyView;
    View emptyView;

    private BaseRecyclerAdapter adapter;
    private EndlessScrollListener loadMoreListener;//自动加载监听器
    private int pendingPosition = -1;//保存当前点击Item的位置
    private long lastRefreshTime = 0;//上一次刷新时间
    private boolean initData = true;//初始化数据

    //加载刷新控制：-1立即刷新，100、101超过刷新周期时延时刷新，模式值即延时毫秒数
    public void refreshWithMode(int mode) {
        long time = System.currentTimeMillis();
        switch (mode) {
            case -1:
                setRefreshing(true);//设置加载进度条为可见
                break;
            case 100:
            case 101:
                // Modes 100 and 101 are checked the same way, and each is delayed by its own value
                // in ms; -1 refreshes at once, and other values schedule nothing.
                if ((time - lastRefreshTime) > getResources().getInteger(R.integer.refresh_cycle)) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BaseListFragment.this.setRefreshing(true);//设置加载进度条为可见
                        }
                    }, mode);
                }
                break;
        }
        // The mark moves on every call, even when nothing was scheduled, so calls that keep
        // arriving less than refresh_cycle apart keep being skipped.
        lastRefreshTime = time;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A missing arguments bundle or key leaves initData true; false stops onStart from
        // refreshing automatically.
        super.onCreate(savedInstanceState);
        //传递参数为：true-加载数据 false-不加载数据
        if (getArguments() != null)
            initData = getArguments().getBoolean("init_data", true);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void initViews() {
        refreshLayout.setColorSchemeResources(R.color.colorDominant);
        refreshLayout.setOnRefreshListener(this);

        refreshLayout.setScrollUpChild(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Page numbers from EndlessScrollListener pass straight to the subclass's onLoadMore.
        loadMoreListener = new EndlessScrollListener() {
            @Override
            public void onLoadMore(int page) {
                BaseListFragment.this.onLoadMore(page);
            }
        };
        recyclerView.addOnScrollListener(loadMoreListener);
        // Glide requests for this fragment pause while a fling settles and resume when the list is
        // idle or being dragged.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // Idle and dragging states make one Glide call, settling the other.
                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Glide.with(BaseListFragment.this).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(BaseListFragment.this).pauseRequests();
                        break;
                }
            }
        });
        // The adapter is created last; showEmptyView and onActivityResult rely on it existing.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showEmptyView(boolean isEmpty) {
        // The empty view appears only when asked for and the adapter has no items.
        if (isEmpty && adapter.getItemCount() <= 0) {
            if (emptyView == null) {
                // A ViewStub can inflate only once, so the inflated view is kept and only toggled
                // afterward; tapping it hides it and starts a refresh.
                emptyView = mVsEmptyView.inflate();
                emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        emptyView.setVisibility(View.GONE);
                        setRefreshing(true);
                    }
                });
            }
            emptyView.setVisibility(View.VISIBLE);
        } else {
            if (emptyView != null)
                emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (initData) {
            refreshWithMode(100);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_view;
    }

    @Override
    public void setRefreshing(boolean active) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(active);
            // Starting the spinner always requests fresh data, whether it comes from
            // refreshWithMode, the empty view or onActivityResult; passing false only hides the
            // spinner.
            if (active) {
                requestRefresh();
            }
        }
    }

    public void resetLoadMore() {
        // Valid only after initViews has created the listener.
        loadMoreListener.reset();
    }

    @Override
    public void onRefresh() {
        requestRefresh();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {

        recyclerView.setLayoutManager(layoutManager);
    }

    //处理当前点击的item，得到position，并保存
    public void onItemClick(View view, int position) {
        // Subclasses call this from their item click so that onActivityResult knows which row to
        // replace or remove.
        pendingPosition = position;
    }

    @CallSuper
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //获取更新后的数据并处理
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK && data != null) {
            O result = data.getParcelableExtra("result_detail_data_tag");
            if (result != null && pendingPosition >= 0)
                adapter.setItem(result, pendingPosition);
        } else if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            setRefreshing(true);
        } else if (requestCode == 1111 && resultCode == -10) {
            adapter.removeItem(pendingPosition);
        }
    }

    /**
     * Receives the page number from the endless scroll listener.
     */
    public abstract void onLoadMore(int currentPage);

    public abstract BaseRecyclerAdapter createAdapter();

    public abstract void requestRefresh();

}

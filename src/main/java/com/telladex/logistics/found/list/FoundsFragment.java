/*
 * Shows the lost-and-found list on top of BaseListFragment. Refreshes and paging go to the
 * presenter, and its results come back through showData and appendData into a lazily built
 * FoundsAdapter. Tapping a row opens the detail screen for that record. The add button opens the
 * add screen, and a RESULT_OK reply from it triggers a reload. The presenter must be set through
 * setPresenter before onStart, because onStart subscribes it.
 */
package com.telladex.logistics.found.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseListFragment;
import com.telladex.logistics.common.BaseRecyclerAdapter;
import com.telladex.logistics.common.BaseListContract;
import com.telladex.logistics.data.Found;
import com.telladex.logistics.found.add.FoundAddActivity;
import com.telladex.logistics.found.detail.FoundDetailActivity;

import java.util.List;

import static com.google.common.base.Preconditions.checkNotNull;

public class FoundsFragment extends BaseListFragment<FoundsContract.FoundsView, Found>
        implements BaseListContract.BaseListView, FoundsContract.FoundsPresenter<Found> {

    @BindView(R.id.fab_found_add)
    FloatingActionButton fabFoundAdd;
    @BindString(R.string.tab_home_lost_found_title)
    String mTitle;

    private FoundsAdapter adapter;

    private FoundsContract.FoundsView presenter;


    @Override
    public BaseRecyclerAdapter createAdapter() {
        // Returns the single lazily built adapter, so every caller shares one instance.
        return getAdapter();
    }

    public static FoundsFragment newInstance() {
        return new FoundsFragment();
    }

    @OnClick(R.id.fab_found_add)
    public void onClick() {
        // 1112 is the request code that onActivityResult matches in order to reload after an add.
        FoundAddActivity.start(this,
                1112);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen runs the presenter's subscribe again.
        presenter.subscribe();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public FoundsAdapter getAdapter() {
        if (adapter == null){
            // Created on first use. The item click listener is set here and set again in
            // initViews.
            adapter = new FoundsAdapter(this);
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    public void initViews() {
        super.initViews();
        // 设置主题多个主页面顶栏
        getActivity().setTitle(mTitle);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_found;
    }

    @Override
    public void hidePublishButton() {
        // 隐藏发布按钮
        fabFoundAdd.setVisibility(View.GONE);
    }

    @Override
    public void requestRefresh() {
        presenter.load();
    }

    @Override
    public void onLoadMore(int page) {
        // The page number is passed to loadMore as its decimal string, e.g. 3 becomes "3".
        presenter.loadMore(String.valueOf(page));
    }

    @Override
    public void showData(List<Found> founds) {
        // Only a full load ends the refresh; appendData adds to the list and leaves it alone.
        resetLoadMore();
        adapter.setItems(founds);
    }

    @Override
    public void appendData(List<Found> founds) {
        adapter.addItems(founds);
    }

    @Override
    public void onItemClick(View v, int position) {
        super.onItemClick(v, position);
        // The position indexes the adapter's current items, and 1111 is passed as the request
        // code.
        FoundDetailActivity.start(this, adapter.getItem(position), 
                1111);
    }

    @Override
    public void setPresenter(FoundsContract.FoundsView presenter) {
        // A null presenter is rejected at once instead of failing later in onStart or during a
        // refresh.
        this.presenter = checkNotNull(presenter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1112 triggers a reload. super.onActivityResult still
        // receives every result first.
        if (requestCode == 1112 
                && resultCode == Activity.RESULT_OK) {
            requestRefresh();
        }
    }
}

/*
 * Fragment showing the repair list, using BaseListFragment's refresh and load-more handling.
 * Refresh and load-more events go to the presenter. Results come back through showData, which
 * replaces the rows, or appendData, which adds to them. Tapping a row opens that repair's detail
 * screen, and a matching OK result from another activity reloads the list.
 */
package com.telladex.logistics.repair.list;

import static com.google.common.base.Preconditions.checkNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseListContract;
import com.telladex.logistics.common.BaseListFragment;
import com.telladex.logistics.common.BaseRecyclerAdapter;
import com.telladex.logistics.data.Repair;
import com.telladex.logistics.repair.detail.RepairDetailActivity;

import java.util.List;

public class RepairsFragment
        extends BaseListFragment<RepairsContract.Presenter, Repair>
        implements BaseListContract.BaseListView
        , RepairsContract.View2<Repair> {

    private RepairsAdapter adapter;
    private RepairsContract.Presenter presenter;

    public RepairsFragment() {
        super();
    }

    public static RepairsFragment newInstance(){
        return new RepairsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Creates the adapter on the first call and returns the same instance afterwards, so
     * createAdapter and later callers share one adapter.
     */
    public RepairsAdapter ensureAdapter(){
        if (adapter == null){
            adapter = new RepairsAdapter(this);
            adapter.setOnItemClickListener(this);
        }

        return adapter;
    }

    @Override
    public void initViews() {
        super.initViews();

        // Repeats the click listener set in ensureAdapter, after the base initialisation has run.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_view;
    }

    @Override
    public void requestRefresh() {
        // presenter is assigned through setPresenter by the presenter's constructor; a call before
        // that throws NullPointerException.
        presenter.loadRepairs();
    }

    @Override
    public void onLoadMore(int curPage) {
        // The page number is passed to the presenter as a string page id.
        presenter.loadMoreRepairs(String.valueOf(curPage));
    }

    @Override
    public void showData(List<Repair> repairs) {
        // Resets paging and replaces all rows. appendData keeps the current rows
        // and adds after them.
        this.resetLoadMore();
        this.adapter.setItems(repairs);
    }

    @Override
    public void appendData(List<Repair> repairs) {
        this.adapter.addItems(repairs);
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);

        // Logs the tapped item as JSON before opening it.
        timber.log.Timber.d(JSON.toJSONString(adapter.getItem(position)));
        // The cast assumes every row is a Repair.
        RepairDetailActivity.start(this.getActivity(), (Repair) adapter.getItem(position));
    }

    @Override
    public void setPresenter(RepairsContract.Presenter presenter) {
        this.presenter  = checkNotNull(presenter);
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return this.ensureAdapter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both checks must hold: request code 1112 and RESULT_OK. Any other result, including a
        // cancel, leaves the list unchanged.
        if (requestCode == 1112 && resultCode == Activity.RESULT_OK) {
            requestRefresh();
        }
    }
}

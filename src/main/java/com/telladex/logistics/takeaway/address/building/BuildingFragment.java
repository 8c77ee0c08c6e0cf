/*
 * Lists the buildings of one campus with a letter side bar, and hands the tapped building back to
 * whoever started the activity. The presenter is injected through setPresenter before onStart,
 * where it is subscribed. A refresh asks it to load, and its results come back through showData
 * into the single adapter this fragment creates. Paging is not used: onLoadMore and appendData do
 * nothing.
 */
package com.telladex.logistics.takeaway.address.building;

import static com.google.common.base.Preconditions.checkNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;

import cc.solart.wave.WaveSideBarView;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseListContract;
import com.telladex.logistics.common.BaseListFragment;
import com.telladex.logistics.common.BaseRecyclerAdapter;
import com.telladex.logistics.data.Building;

import java.util.List;

public class BuildingFragment extends BaseListFragment<BuildingContract
        .BuildingPresenter, Building> implements BaseListContract
        .BaseListView,
        BuildingContract.BuildingView<Building> {
    @BindView(R.id.side_view)
    WaveSideBarView sideView;
    @BindString(R.string.title_building_select)
    String mTitle;
    private BuildingAdapter adapter;
    private BuildingContract.BuildingPresenter presenter;

    public static BuildingFragment newInstance() {
        return new BuildingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_building_list_view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // presenter is set by the presenter's own constructor while the activity runs onCreate, so
        // it is present by now; without it this call would throw a NullPointerException.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        // The adapter is created once and reused, so the field always refers to the same adapter
        // this method hands out.
        if (adapter == null) {
            adapter = new BuildingAdapter(this);
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    public void initViews() {
        super.initViews();
        getActivity().setTitle(mTitle);
        sideView.setOnTouchLetterChangeListener(new WaveSideBarView.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
                // 该字母首次出现的位置
                int position = adapter.findPositionByPinyin(letter);
                // Offset 0 puts the first building for the touched letter at the very top of the
                // list, rather than only bringing it into view.
                layoutManager.scrollToPositionWithOffset(position, 0);
            }

        });
    }

    @Override
    public void requestRefresh() {
        // Every refresh reloads the full building list, and the result replaces the items through
        // showData.
        presenter.loadBuildings();
    }

    @Override
    public void onLoadMore(int page) {
        //do nothing
    }

    @Override
    public void showData(List<Building> data) {
        // Load-more is reset before the new list goes in, because each load replaces everything
        // instead of adding a page.
        resetLoadMore();
        adapter.setItems(data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // A successful result from an activity started from here shows the refreshing state
            // again.
            setRefreshing(true);
        }
    }

    @Override
    public void appendData(List<Building> data) {
        //do nothing
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        Intent intent = new Intent();
        // The building goes back under "expect_building_tag", the key AddressModifyFragment reads.
        // The activity then closes, so the caller gets RESULT_OK at once.
        intent.putExtra("expect_building_tag", adapter.getItem(position));
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void setPresenter(BuildingContract.BuildingPresenter presenter) {
        // Rejects null so onStart and requestRefresh can call the presenter without checks.
        this.presenter = checkNotNull(presenter);
    }

}

/*
 * Shows the paged store list on top of BaseListFragment. Pull-to-refresh reaches requestRefresh
 * and scrolling reaches onLoadMore, and both forward to the presenter. The presenter answers
 * through showData, which replaces the items, or appendData, which adds to them. The presenter
 * arrives through setPresenter from StoresPresenter's constructor. Tapping a row opens that
 * store's menu, and the menu's list action opens the orders screen.
 */
package com.telladex.logistics.takeaway.store;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindString;

import com.google.common.base.Preconditions;
import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseListFragment;
import com.telladex.logistics.common.BaseRecyclerAdapter;
import com.telladex.logistics.common.BaseListContract;
import com.telladex.logistics.data.Store;
import com.telladex.logistics.takeaway.menu.MenuActivity;
import com.telladex.logistics.takeaway.order.OrdersActivity;

import java.util.List;

public class StoresFragment extends BaseListFragment<StoresContract.Presenter, Store>
    implements BaseListContract.BaseListView, StoresContract.View<Store> {
  private StoresContract.Presenter presenter;
  private StoresAdapter adapter;
  /**
   * Filled by StoresFragmentBinder from the title resource; initViews copies it into the activity
   * title.
   */
  @BindString(R.string.title_takeaway_store_list) String mTitle;

  public static StoresFragment newInstance() {
    return new StoresFragment();
  }

  @Override public void onStart() {
    super.onStart();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override public BaseRecyclerAdapter createAdapter() {
    // Goes through getAdapter so that the base list and this fragment share the single, lazily
    // built adapter.
    return getAdapter();
  }

  public StoresAdapter getAdapter() {
    if (adapter == null) {
      adapter = new StoresAdapter(this);
      adapter.setOnItemClickListener(this);
    }
    return adapter;
  }

  @Override public void initViews() {
    super.initViews();
    getActivity().setTitle(mTitle);
    adapter.setOnItemClickListener(this);
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_list_view;
  }


  @Override public void requestRefresh() {
    presenter.refresh();
  }

  /**
   * The page number is passed as a string. For example, page 3 is sent as "3".
   */
  @Override public void onLoadMore(int currentPage) {
    presenter.loadMore(String.valueOf(currentPage));
  }


  @Override public void showData(List<Store> data) {
    // Clears the base fragment's load-more state before replacing the items, unlike appendData,
    // which only adds to them.
    resetLoadMore();
    adapter.setItems(data);
  }

  @Override public void appendData(List<Store> data) {
    adapter.addItems(data);
  }

  @Override public void onItemClick(View view, int position) {
    super.onItemClick(view, position);
      // The position indexes the adapter's items, so the tapped Store is passed to MenuActivity.
      MenuActivity.launch(this, (Store) adapter.getItem(position));
  }

  @Override
  public void setPresenter(StoresContract.Presenter presenter) {
    // Rejects null at once, because requestRefresh and onLoadMore call presenter without a check.
    this.presenter = Preconditions.checkNotNull(presenter);
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.store_frament_menu, menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_list: {
        OrdersActivity.start(getActivity());
        break;
      }
    }
    // Consumes every menu selection, including ids with no case.
    return true;
  }
}

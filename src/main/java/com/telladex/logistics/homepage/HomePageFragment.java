/*
 * Shows the home page as a four-column grid of shortcuts with a full-width activities banner at
 * position 4. createAdapter builds the HomePageAdapter, layout manager and cell spacing once. The
 * fragment's start and destroy callbacks drive the presenter's subscribe and unsubscribe, and
 * refresh requests go to loadData. The presenter reports back through showHomePage and
 * setRefreshing, and the adapter reads the banner activities through getPresenter.
 */
package com.telladex.logistics.homepage;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindString;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseListContract;
import com.telladex.logistics.common.BaseListFragment;
import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.BaseRecyclerAdapter;
import com.telladex.logistics.data.HomePage;
import com.telladex.logistics.util.DisplayUtils;
import com.telladex.logistics.util.Global;
import com.telladex.logistics.util.ListUtils;

import java.util.List;

import static com.google.common.base.Preconditions.checkNotNull;

public class HomePageFragment extends BaseListFragment<HomePageContract.HomePageView, HomePage>
        implements BaseListContract.BaseListView,
        HomePageContract.HomePagePresenter<HomePage> {

  @BindString(R.string.title_fragment_home)
  String mTitle;

  /**
   * Set by HomePagePresenterImpl's constructor through setPresenter. It must be set before
   * onStart, which calls it without a null check.
   */
  private HomePageContract.HomePageView presenter;
  private HomePageAdapter adapter;

  public static HomePageFragment newInstance() {
    return new HomePageFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public BaseRecyclerAdapter createAdapter() {
    // Guarded so that repeated calls return the same adapter without adding a second layout
    // manager or item decoration.
    if (adapter == null) {
      adapter = new HomePageAdapter(this);
      adapter.setOnItemClickListener(this);

      GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
      manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
          // the banner at position 4 spans the whole row
          return position != 4 ? 1 : 4;
        }
      });
      setLayoutManager(manager);

      // Each cell gets 0.5 dp on every side, so neighbouring cells end up 1 dp apart.
      final int spacing = DisplayUtils.dp2px(getContext(), 0.5f);
      getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
          outRect.set(spacing, spacing, spacing, spacing);
        }
      });
    }
    return adapter;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_homepage;
  }

  @Override
  public void initViews() {
    super.initViews();
    // The title is set when the view is set up; onHiddenChanged sets it again since other tabs change it.
    getActivity().setTitle(mTitle);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // hidden is true when the fragment becomes hidden; the title is restored only when it is shown
    // again.
    if(!hidden)
      getActivity().setTitle(mTitle);
  }

  @Override
  public void showHomePage(HomePage model) {
    // Requires createAdapter to have run already; otherwise adapter is still null.
    adapter.setItems(model.getShortcuts());
  }

  @Override
  public void onStart() {
    super.onStart();
    presenter.subscribe();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancels pending home page requests once the fragment is destroyed.
    presenter.unsubscribe();
  }

  @Override
  public void requestRefresh() {
    presenter.loadData();
  }

  @Override
  public void onLoadMore(int currentPage) {

  }

  @Override
  public void showData(List<HomePage> models) {
    if (!ListUtils.isEmpty(models)) {
      // Only the first HomePage in the list is used; an empty list leaves the grid as it is.
      adapter.setItems(models.get(0).getShortcuts());
    }
  }

  @Override
  public void appendData(List<HomePage> models) {

  }

  /**
   * The adapter casts this to HomePagePresenterImpl to read the banner activities.
   */
  public BasePresenter getPresenter() {
    return presenter;
  }

  @Override
  public void setPresenter(HomePageContract.HomePageView presenter) {
    this.presenter = checkNotNull(presenter);
  }

  @Override
  public void onItemClick(View view, int position) {
    super.onItemClick(view, position);
    // Position 4 is the banner, whose clicks are handled by its own delegate in the adapter.
    if (position != 4) {
      Global.handleCommonItem(adapter.getItem(position), this);
    }
  }

}

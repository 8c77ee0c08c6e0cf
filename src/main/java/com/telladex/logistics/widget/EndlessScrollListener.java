package com.telladex.logistics.widget;

import android.support.v7.widget.RecyclerView;

/**
 * A {@link RecyclerView.OnScrollListener} that requests the next page when the list
 * is scrolled close to its end.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
  public static String TAG = "EndlessScrollListener";

  /**
   * Total item count when the last load finished
   */
  private int previousTotal = 0;

  /**
   * True if still loading data
   */
  private boolean loading = true;

  /**
   * Threshold for loading more
   */
  private int visibleThreshold = 2;

  /**
   * Page number last requested
   */
  private int currentPage = 1;

  /**
   * Item count visible on screen currently
   */
  int visibleItemCount;

  /**
   * Total item count reported by the layout manager
   */
  int totalItemCount;

  /**
   * The first visible adapter position
   */
  int firstVisibleItem;

  LayoutPositionHelper helper;

  public EndlessScrollListener() {
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);

    // The helper is rebuilt on every event, so it always reads the current layout manager.
    helper = LayoutPositionHelper.create(recyclerView);
    visibleItemCount = recyclerView.getChildCount();
    totalItemCount = helper.getItemCount();
    firstVisibleItem = helper.getFirstVisiblePosition();

    // the previous load has delivered new items
    if (loading && totalItemCount > previousTotal) {
      loading = false;
      previousTotal = totalItemCount;
    }

    // there are more items to be loaded and it's time to load more items
    if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
      currentPage++;

      onLoadMore(currentPage);

      // Set after onLoadMore so the next scroll event doesn't request the same page again.
      loading = true;
    }
  }

  /**
   * Reset current listener to its state after instantiation
   */
  public void reset() {
    // Zeroing previousTotal lets a new, shorter list register as grown.
    previousTotal = 0;
    currentPage = 1;
    loading = true;
  }

  /**
   * Callback method to be invoked when more items should be loaded
   *
   * @param currentPage the page number to be loaded
   */
  public abstract void onLoadMore(int currentPage);
}

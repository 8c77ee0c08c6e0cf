package com.telladex.logistics.widget;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Reads the item count and the first visible position from a {@link RecyclerView}'s
 * {@link RecyclerView.LayoutManager}.
 */
public class LayoutPositionHelper {

  final RecyclerView recyclerView;
  final RecyclerView.LayoutManager layoutManager;

  LayoutPositionHelper(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
    this.layoutManager = recyclerView.getLayoutManager();
  }

  /**
   * Create a LayoutPositionHelper can be used to get information from {@link
   * RecyclerView}'s {@link
   * RecyclerView.LayoutManager}
   *
   * @param recyclerView target {@link RecyclerView} to get information
   * @return LayoutPositionHelper
   */
  public static LayoutPositionHelper create(RecyclerView recyclerView) {
    if (recyclerView == null) throw new NullPointerException("Recycler View is null");
    return new LayoutPositionHelper(recyclerView);
  }

  public int getItemCount() {
    // A missing layout manager counts as zero items.
    return layoutManager == null ? 0 : layoutManager.getItemCount();
  }

  /**
   * Helper method to get current RecyclerView's first visible position
   *
   * @return first visible item position, or -1 if no child is visible
   */
  public int getFirstVisiblePosition() {
    // Scans children from index 0 with partial visibility accepted, so the first child overlapping
    // the visible range is used. Unlike getItemCount, this needs a layout manager.
    View child = findOneVisibleChild(0, layoutManager.getChildCount(), false, true);
    return child == null ? -1 : recyclerView.getChildAdapterPosition(child);
  }

  /**
   * Finds the first visible child between the given child indices.
   *
   * @param completelyVisible Whether child should be completely visible.
   * @param acceptPartiallyVisible Whether partially visible child is OK. If true and no completely
   * visible child, the
   * first
   * partially visible child is returned.
   */
  View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible,
      boolean acceptPartiallyVisible) {
    OrientationHelper helper;
    if (layoutManager.canScrollVertically()) {
      helper = OrientationHelper.createVerticalHelper(layoutManager);
    } else {
      helper = OrientationHelper.createHorizontalHelper(layoutManager);
    }
    final int start = helper.getStartAfterPadding();
    final int end = helper.getEndAfterPadding();
    // toIndex is exclusive and the scan may run backwards. Equal indices scan nothing and return
    // null.
    final int next = toIndex > fromIndex ? 1 : -1;
    View partiallyVisible = null;
    for (int i = fromIndex; i != toIndex; i += next) {
      final View child = layoutManager.getChildAt(i);
      final int childStart = helper.getDecoratedStart(child);
      final int childEnd = helper.getDecoratedEnd(child);
      // A child counts when it overlaps the range from start to end. With start 0 and end 100, a
      // child spanning 90 to 120 counts and one spanning 100 to 150 does not.
      if (childStart < end && childEnd > start) {
        if (completelyVisible) {
          if (childStart >= start && childEnd <= end) {
            return child;
          } else if (acceptPartiallyVisible && partiallyVisible == null) {
            partiallyVisible = child;
          }
        } else {
          return child;
        }
      }
    }
    return partiallyVisible;
  }
}

/*
 * Binds and releases BaseListFragment's recycler view, refresh layout and empty-view stub in the
 * way a ButterKnife unbinder does. The constructor finds each required view in source and assigns
 * it to the fragment's fields, and unbind sets those fields back to null.
 */
package com.telladex.logistics.common;

import android.support.v7.widget.RecyclerView;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.telladex.logistics.R;
import com.telladex.logistics.widget.ScrollChildSwipeRefreshLayout;

public class BaseBinder<T extends BaseListFragment> implements Unbinder {
  protected T target;

  public BaseBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", ScrollChildSwipeRefreshLayout.class);
    target.mVsEmptyView = finder.findRequiredViewAsType(source, R.id.vs_empty_view, "field 'mVsEmptyView'", ViewStub.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.mVsEmptyView = null;

    this.target = null;
  }
}

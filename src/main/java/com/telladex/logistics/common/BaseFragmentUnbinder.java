/*
 * Binds BaseDetailFragment's refresh layout, which must exist in source, and its nested scroll
 * view, which may be absent and then stays null. unbind clears both fields, and a second unbind
 * throws.
 */
package com.telladex.logistics.common;

import android.support.v4.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.telladex.logistics.R;
import com.telladex.logistics.widget.ScrollChildSwipeRefreshLayout;

public class BaseFragmentUnbinder<T extends BaseDetailFragment> implements Unbinder {
  protected T target;

  public BaseFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", ScrollChildSwipeRefreshLayout.class);
    // findOptionalViewAsType returns null instead of failing, which matches the @Nullable field.
    target.nestedScrollView = finder.findOptionalViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.nestedScrollView = null;

    this.target = null;
  }
}

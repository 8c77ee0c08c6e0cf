/*
 * Binds a home-page grid cell. The constructor assigns the required icon and label views to the
 * GridHolder. unbind nulls them and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.telladex.logistics.homepage;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.telladex.logistics.R;

public class GridHolderBinding<T extends HomePageAdapter.GridHolder> implements Unbinder {
  protected T target;

  public GridHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both ids must exist in the cell layout, or binding fails here.
    target.mIvHomepageItem = finder.findRequiredViewAsType(source, R.id.iv_homepage_item, "field 'mIvHomepageItem'", ImageView.class);
    target.mTvHomepageItem = finder.findRequiredViewAsType(source, R.id.tv_homepage_item, "field 'mTvHomepageItem'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHomepageItem = null;
    target.mTvHomepageItem = null;

    this.target = null;
  }
}

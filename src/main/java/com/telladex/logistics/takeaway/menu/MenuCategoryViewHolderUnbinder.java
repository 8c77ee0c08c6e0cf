/*
 * Fills a category ViewHolder's name field from the item view on construction and clears it on
 * unbind. unbind works once; a second call throws IllegalStateException because the holder
 * reference is already null.
 */
package com.telladex.logistics.takeaway.menu;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.telladex.logistics.R;

public class MenuCategoryViewHolderUnbinder<T extends MenuCategoryAdapter.ViewHolder> implements Unbinder {
  protected T viewHolder;

  public MenuCategoryViewHolderUnbinder(T viewHolder, Finder finder, Object source) {
    this.viewHolder = viewHolder;

    viewHolder.tvCategoryName = finder.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
  }

  @Override public void unbind() {
    T viewHolder = this.viewHolder;
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");

    viewHolder.tvCategoryName = null;

    this.viewHolder = null;
  }
}

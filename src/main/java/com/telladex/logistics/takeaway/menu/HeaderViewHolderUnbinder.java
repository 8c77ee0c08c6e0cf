/*
 * Binds and unbinds the one category title view of a menu section header holder. unbind() nulls
 * the field and the target, so a second call throws IllegalStateException.
 */
package com.telladex.logistics.takeaway.menu;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.telladex.logistics.R;

public class HeaderViewHolderUnbinder<T extends MenuFoodAdapter.HeaderViewHolder> implements Unbinder {
  protected T target;

  public HeaderViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.foodHeaderCategoryTv = finder.findRequiredViewAsType(source, R.id.food_header_category_tv, "field 'foodHeaderCategoryTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.foodHeaderCategoryTv = null;

    this.target = null;
  }
}

/*
 * Binds a category HeaderViewHolder by passing the holder, finder and source to a
 * HeaderViewHolderUnbinder, which does the view lookups.
 */
package com.telladex.logistics.takeaway.menu;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MenuFoodAdapter$HeaderViewHolder_ViewBinder implements ViewBinder<MenuFoodAdapter.HeaderViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MenuFoodAdapter.HeaderViewHolder target, Object source) {
    return new HeaderViewHolderUnbinder<>(target, finder, source);
  }
}

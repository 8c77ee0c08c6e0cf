/*
 * Binds a food ContentViewHolder by passing the holder, finder and source to a
 * FoodViewHolderUnbinder, which does the view lookups.
 */
package com.telladex.logistics.takeaway.menu;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MenuFoodAdapter$ContentViewHolder_ViewBinder implements ViewBinder<MenuFoodAdapter.ContentViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MenuFoodAdapter.ContentViewHolder target, Object source) {
    return new FoodViewHolderUnbinder<>(target, finder, source);
  }
}

/*
 * Binds an OrderProgressFragment.FoodListHolder by delegating to bindViews, which returns a
 * FoodListHolderBinding built from the target, finder and source as the Unbinder the caller keeps.
 */
package com.telladex.logistics.takeaway.orderprogress;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderProgressFragment$FoodListHolder_ViewBinder implements ViewBinder<OrderProgressFragment.FoodListHolder> {
  @Override
  public Unbinder bind(Finder finder, OrderProgressFragment.FoodListHolder target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, OrderProgressFragment.FoodListHolder target,
      Object source) {
    return new FoodListHolderBinding<>(target, finder, source);
  }
}

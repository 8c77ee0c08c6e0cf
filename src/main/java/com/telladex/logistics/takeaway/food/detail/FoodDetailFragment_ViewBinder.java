/*
 * Binds a FoodDetailFragment by creating its unbinder and passing it the resources of the source's
 * context, so bound strings can be looked up.
 */
package com.telladex.logistics.takeaway.food.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FoodDetailFragment_ViewBinder implements ViewBinder<FoodDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, FoodDetailFragment target, Object source) {
    return new FoodDetailFragmentUnbinder<>(target, finder, source, finder.getContext(source).getResources());
  }
}

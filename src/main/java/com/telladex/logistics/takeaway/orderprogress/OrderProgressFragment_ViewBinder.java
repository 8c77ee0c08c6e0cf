/*
 * Binds an OrderProgressFragment by delegating to bindViews, which returns an
 * OrderProgressFragmentBinding built from the target, finder and source as the fragment's
 * Unbinder.
 */
package com.telladex.logistics.takeaway.orderprogress;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderProgressFragment_ViewBinder implements ViewBinder<OrderProgressFragment> {
  @Override
  public Unbinder bind(Finder finder, OrderProgressFragment target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, OrderProgressFragment target, Object source) {
    return new OrderProgressFragmentBinding<>(target, finder, source);
  }
}

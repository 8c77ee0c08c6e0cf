/*
 * Binds an OrdersFragment. It reads resources from the finder's context and builds an
 * OrdersFragmentUnbinder, which sets the fragment's title string; that unbinder is returned.
 */
package com.telladex.logistics.takeaway.order;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrdersFragment_ViewBinder implements ViewBinder<OrdersFragment> {
  @Override
  public Unbinder bind(Finder finder, OrdersFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, OrdersFragment target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new OrdersFragmentUnbinder<>(target, finder, source, res);
  }
}

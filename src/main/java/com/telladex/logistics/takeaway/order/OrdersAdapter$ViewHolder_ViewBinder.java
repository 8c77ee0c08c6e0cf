/*
 * Binds an OrdersAdapter.ViewHolder. It takes resources from the finder's context for the source
 * and builds an OrdersViewHolderUnbinder, whose constructor fills the holder's fields; the
 * unbinder is returned so the bindings can later be cleared.
 */
package com.telladex.logistics.takeaway.order;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrdersAdapter$ViewHolder_ViewBinder implements ViewBinder<OrdersAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OrdersAdapter.ViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, OrdersAdapter.ViewHolder target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new OrdersViewHolderUnbinder<>(target, finder, source, res);
  }
}

/*
 * Binds an OrderProgressAdapter.ViewHolder through bindViews, which builds a ViewHolderUnbinder;
 * its constructor looks up the four views, and the returned object nulls them again on unbind.
 */
package com.telladex.logistics.takeaway.orderprogress;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderProgressAdapter$ViewHolder_ViewBinder implements ViewBinder<OrderProgressAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OrderProgressAdapter.ViewHolder target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, OrderProgressAdapter.ViewHolder target,
      Object source) {
    return new ViewHolderUnbinder<>(target, finder, source);
  }
}

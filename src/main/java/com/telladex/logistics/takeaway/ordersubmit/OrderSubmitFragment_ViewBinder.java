/*
 * Gives ButterKnife's generic bind call to bindFragment, which gets Resources from the context the
 * finder finds for source and passes them, with the target and finder, to a new
 * OrderSubmitFragmentBinding, which is returned as the Unbinder.
 */
package com.telladex.logistics.takeaway.ordersubmit;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds OrderSubmitFragment's views and format strings through OrderSubmitFragmentBinding.
 */
public final class OrderSubmitFragment_ViewBinder implements ViewBinder<OrderSubmitFragment> {
  @Override
  public Unbinder bind(Finder finder, OrderSubmitFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, OrderSubmitFragment target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new OrderSubmitFragmentBinding<>(target, finder, source, res);
  }
}

/*
 * ButterKnife view binder for BaseListFragment; bind forwards to createUnbinder, whose BaseBinder
 * finds the recycler view, refresh layout and empty-view stub when it is constructed.
 */
package com.telladex.logistics.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseListFragment_ViewBinder implements ViewBinder<com.telladex.logistics.common.BaseListFragment> {
  @Override
  public Unbinder bind(Finder finder, com.telladex.logistics.common.BaseListFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, com.telladex.logistics.common.BaseListFragment target, Object source) {
    return new BaseBinder<>(target, finder, source);
  }
}

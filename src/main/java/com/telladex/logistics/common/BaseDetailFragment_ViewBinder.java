/*
 * ButterKnife view binder for BaseDetailFragment; bind forwards to createUnbinder, whose
 * BaseFragmentUnbinder finds the views in its constructor and clears them again on unbind.
 */
package com.telladex.logistics.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseDetailFragment_ViewBinder implements ViewBinder<com.telladex.logistics.common.BaseDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, com.telladex.logistics.common.BaseDetailFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, com.telladex.logistics.common.BaseDetailFragment target, Object source) {
    return new BaseFragmentUnbinder<>(target, finder, source);
  }
}

/*
 * Butter Knife entry for HomePageAdapter.PagerHolder. bind casts the untyped target to PagerHolder
 * and returns a PagerHolderBinding, whose unbind later releases the banner view.
 */
package com.telladex.logistics.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomePageAdapter$PagerHolder_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return this.bindPagerHolder(finder, (HomePageAdapter.PagerHolder)target, source);
  }

  public Unbinder bindPagerHolder(Finder finder, HomePageAdapter.PagerHolder target, Object source) {
    return new PagerHolderBinding<>(target, finder, source);
  }
}

/*
 * Butter Knife entry for HomePageAdapter.GridHolder. bind casts the untyped target to GridHolder
 * and returns a GridHolderBinding, whose unbind later releases the cell's views.
 */
package com.telladex.logistics.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomePageAdapter$GridHolder_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return this.bindGridHolder(finder, (HomePageAdapter.GridHolder)target, source);
  }

  public Unbinder bindGridHolder(Finder finder, HomePageAdapter.GridHolder target, Object source) {
    return new GridHolderBinding<>(target, finder, source);
  }
}

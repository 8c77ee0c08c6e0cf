/*
 * ButterKnife view binder for StoresAdapter.ViewHolder. bind hands off to createUnbinder, which
 * returns a StoresViewHolderUnbinder that fills the holder's five views on construction and clears
 * them on unbind.
 */
package com.telladex.logistics.takeaway.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoresAdapter$ViewHolder_ViewBinder
    implements ViewBinder<StoresAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, StoresAdapter.ViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, StoresAdapter.ViewHolder target, Object source) {
    return new StoresViewHolderUnbinder<>(target, finder, source);
  }
}

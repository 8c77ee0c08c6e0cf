/*
 * Creates the unbinder that fills a cart adapter row holder's views and click wiring. The returned
 * Unbinder undoes that binding.
 */
package com.telladex.logistics.takeaway.menu.cart;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MenuCartAdapter$ViewHolder_ViewBinder implements ViewBinder<MenuCartAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MenuCartAdapter.ViewHolder target, Object source) {
    return new MenuCartViewHolderUnbinder<>(target, finder, source);
  }
}

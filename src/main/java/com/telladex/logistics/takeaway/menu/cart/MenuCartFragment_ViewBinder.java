/*
 * Creates the unbinder that binds the cart bar fragment's views and clicks. Releasing them goes
 * through the returned Unbinder.
 */
package com.telladex.logistics.takeaway.menu.cart;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MenuCartFragment_ViewBinder implements ViewBinder<MenuCartFragment> {
  @Override
  public Unbinder bind(Finder finder, MenuCartFragment target, Object source) {
    return new MenuCartFragmentUnbinder<>(target, finder, source);
  }
}

/*
 * Creates the unbinder that binds the cart bottom sheet holder's list, fee hint and clear-cart
 * click. The returned Unbinder releases them.
 */
package com.telladex.logistics.takeaway.menu.cart;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MenuCartFragment$CartViewHolder_ViewBinder implements ViewBinder<MenuCartFragment.CartViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MenuCartFragment.CartViewHolder target, Object source) {
    return new CartViewHolderUnbinder<>(target, finder, source);
  }
}

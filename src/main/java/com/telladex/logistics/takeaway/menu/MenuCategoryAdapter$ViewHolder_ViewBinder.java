/*
 * Binds a category ViewHolder by returning a MenuCategoryViewHolderUnbinder, whose constructor
 * looks up the name text view and whose unbind clears it.
 */
package com.telladex.logistics.takeaway.menu;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MenuCategoryAdapter$ViewHolder_ViewBinder implements ViewBinder<MenuCategoryAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MenuCategoryAdapter.ViewHolder target, Object source) {
    return new MenuCategoryViewHolderUnbinder<>(target, finder, source);
  }
}

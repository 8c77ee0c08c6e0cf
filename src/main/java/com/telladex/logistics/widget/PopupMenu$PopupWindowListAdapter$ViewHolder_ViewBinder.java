/*
 * Butter Knife view binder for PopupMenu's list ViewHolder. bind casts the target and delegates to
 * createUnbinder, which returns a PopupMenuViewHolderBinding built from the target, finder and
 * source.
 */
package com.telladex.logistics.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PopupMenu$PopupWindowListAdapter$ViewHolder_ViewBinder implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (PopupMenu.PopupWindowListAdapter.ViewHolder) target, source);
  }

  public Unbinder createUnbinder(Finder finder, PopupMenu.PopupWindowListAdapter.ViewHolder target,
      Object source) {
    return new PopupMenuViewHolderBinding<>(target, finder, source);
  }
}

/*
 * Binds MenuFragment's views by returning a MenuFragmentUnbinder built from the fragment, finder
 * and source.
 */
package com.telladex.logistics.takeaway.menu;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MenuFragment_ViewBinder implements ViewBinder<MenuFragment> {
  @Override
  public Unbinder bind(Finder finder, MenuFragment target, Object source) {
    return new MenuFragmentUnbinder<>(target, finder, source);
  }
}

/*
 * Butter Knife entry point for ModifyInfoFragment: bind casts the target and returns a
 * ModifyInfoFragmentBinding, which the caller later unbinds.
 */
package com.telladex.logistics.modifyinfo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyInfoFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(final Finder finder, Object target, Object source) {
    return bindFragment(finder, (ModifyInfoFragment)target, source);
  }

  public Unbinder bindFragment(final Finder finder, ModifyInfoFragment target, Object source) {
    return new ModifyInfoFragmentBinding<>(target, finder, source);
  }
}

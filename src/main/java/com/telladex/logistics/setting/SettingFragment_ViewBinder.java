/*
 * ButterKnife ViewBinder for SettingFragment. bind delegates to createUnbinder, which returns a
 * SettingFragmentUnbinder that attaches the row click listeners at once.
 */
package com.telladex.logistics.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingFragment_ViewBinder
        implements ViewBinder<SettingFragment> {
  @Override
  public Unbinder bind(Finder finder, SettingFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, SettingFragment target, Object source) {
    return new SettingFragmentUnbinder<>(target, finder, source);
  }
}

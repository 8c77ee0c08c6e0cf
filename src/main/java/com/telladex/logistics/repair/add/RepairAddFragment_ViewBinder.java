/*
 * Butter Knife's entry point for binding RepairAddFragment. bind delegates to createUnbinder,
 * which returns an unbinder that has already wired the views.
 */
package com.telladex.logistics.repair.add;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RepairAddFragment_ViewBinder implements ViewBinder<RepairAddFragment> {
  @Override
  public Unbinder bind(Finder finder, RepairAddFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, RepairAddFragment target,
      Object source) {
    return new RepairAddFragmentUnbinder<>(target, finder, source);
  }
}

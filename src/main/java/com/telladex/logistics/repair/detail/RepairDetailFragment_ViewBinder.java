/*
 * The binder ButterKnife uses for RepairDetailFragment. It fetches Resources from the source's
 * context so the unbinder can fill resource-bound fields such as the title string.
 */
package com.telladex.logistics.repair.detail;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RepairDetailFragment_ViewBinder implements ViewBinder<RepairDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, RepairDetailFragment target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new RepairDetailFragmentUnbinder<>(target, finder, source, res);
  }
}

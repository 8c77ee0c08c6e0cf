/*
 * Hands ButterKnife the binding for RepairDetailFragment.FeedbackHolder; FeedbackHolderUnbinder
 * looks up its views and later clears them.
 */
package com.telladex.logistics.repair.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RepairDetailFragment$FeedbackHolder_ViewBinder implements ViewBinder<RepairDetailFragment.FeedbackHolder> {
  @Override
  public Unbinder bind(Finder finder, RepairDetailFragment.FeedbackHolder target, Object source) {
    return new FeedbackHolderUnbinder<>(target, finder, source);
  }
}

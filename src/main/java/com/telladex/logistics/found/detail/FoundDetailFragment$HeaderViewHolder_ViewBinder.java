/*
 * Lets ButterKnife bind the detail header holder: bind passes the target, finder and source to
 * HeaderViewHolderBinder, which does the view lookups and returns the Unbinder.
 */
package com.telladex.logistics.found.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FoundDetailFragment$HeaderViewHolder_ViewBinder implements ViewBinder<FoundDetailFragment.HeaderViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FoundDetailFragment.HeaderViewHolder target, Object source) {
    return new HeaderViewHolderBinder<FoundDetailFragment.HeaderViewHolder>(target, finder, source);
  }
}

/*
 * Lets ButterKnife bind a comment row holder: bind passes the target, finder and source to
 * FoundDetailViewHolderUnbinder, which looks up the row's views and later clears them.
 */
package com.telladex.logistics.found.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FoundDetailAdapter$ViewHolder_ViewBinder implements ViewBinder<FoundDetailAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FoundDetailAdapter.ViewHolder target, Object source) {
    return new FoundDetailViewHolderUnbinder<FoundDetailAdapter.ViewHolder>(target, finder, source);
  }
}

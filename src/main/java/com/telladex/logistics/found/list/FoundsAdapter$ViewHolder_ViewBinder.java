/*
 * Binds a FoundsAdapter.ViewHolder by passing the finder, holder and source to a new
 * FoundsViewHolderBinding. That binding is returned as the Unbinder for later cleanup.
 */
package com.telladex.logistics.found.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FoundsAdapter$ViewHolder_ViewBinder implements ViewBinder<FoundsAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FoundsAdapter.ViewHolder target, Object source) {
    return bindViewHolder(finder, target, source);
  }

  public Unbinder bindViewHolder(Finder finder, final FoundsAdapter.ViewHolder target,
      Object source) {
    return new FoundsViewHolderBinding<>(target, finder, source);
  }
}

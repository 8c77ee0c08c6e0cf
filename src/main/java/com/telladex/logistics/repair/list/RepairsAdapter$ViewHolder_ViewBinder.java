/*
 * ButterKnife ViewBinder for RepairsAdapter.ViewHolder. bind delegates to createUnbinder, which
 * builds a ViewHolderUnbinder that looks up the holder's views at once and clears them later.
 */
package com.telladex.logistics.repair.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RepairsAdapter$ViewHolder_ViewBinder
        implements ViewBinder<RepairsAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RepairsAdapter.ViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, RepairsAdapter.ViewHolder target, Object source) {
    return new ViewHolderUnbinder<>(target, finder, source);
  }
}

package com.telladex.logistics.takeaway.rate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// ButterKnife finds this binder by the holder's binary class name plus "_ViewBinder".
public final class RateFragment$ViewHolder_ViewBinder implements ViewBinder<RateFragment.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RateFragment.ViewHolder target, Object source) {
    return bindViewHolder(finder, target, source);
  }

  /**
   * No Resources are passed: the holder binds views and listeners only, no strings.
   */
  public Unbinder bindViewHolder(Finder finder, RateFragment.ViewHolder target, Object source) {
    return new RateViewHolderBinding<>(target, finder, source);
  }
}

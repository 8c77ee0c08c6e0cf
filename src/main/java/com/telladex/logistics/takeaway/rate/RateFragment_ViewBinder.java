/*
 * ButterKnife's entry point for RateFragment. It takes Resources from the source's context and
 * builds RateFragmentBinding, which binds everything in its constructor. That binding is returned
 * as the Unbinder.
 */
package com.telladex.logistics.takeaway.rate;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RateFragment_ViewBinder implements ViewBinder<RateFragment> {
  @Override
  public Unbinder bind(Finder finder, RateFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, RateFragment target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new RateFragmentBinding<>(target, finder, source, res);
  }
}

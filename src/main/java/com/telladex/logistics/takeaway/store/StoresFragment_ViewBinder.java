/*
 * ButterKnife view binder for StoresFragment. createUnbinder reads the Resources of the source's
 * context, which StoresFragmentBinder needs for the title string, and returns that binder as the
 * Unbinder.
 */
package com.telladex.logistics.takeaway.store;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoresFragment_ViewBinder
    implements ViewBinder<StoresFragment> {
  @Override
  public Unbinder bind(Finder finder, StoresFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, StoresFragment target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new StoresFragmentBinder<>(target, finder, source, res);
  }
}

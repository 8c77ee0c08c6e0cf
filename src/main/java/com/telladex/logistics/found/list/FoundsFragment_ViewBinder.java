/*
 * Binds a FoundsFragment by taking Resources from the context of source and creating a
 * FoundsFragmentBinding from the target, finder, source and those resources. The binding is
 * returned as the Unbinder.
 */
package com.telladex.logistics.found.list;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FoundsFragment_ViewBinder implements ViewBinder<FoundsFragment> {
  @Override
  public Unbinder bind(Finder finder, FoundsFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, FoundsFragment target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new FoundsFragmentBinding<>(target, finder, source, res);
  }
}

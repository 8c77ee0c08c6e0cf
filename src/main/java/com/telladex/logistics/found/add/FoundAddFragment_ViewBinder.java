/*
 * Butter Knife calls this to bind a FoundAddFragment, and it returns the binder that later unbinds
 * it.
 */
package com.telladex.logistics.found.add;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class FoundAddFragment_ViewBinder implements ViewBinder<FoundAddFragment> {
  @Override
  public Unbinder bind(Finder finder, FoundAddFragment target, Object source) {
    return new FoundAddFragmentBinder<>(target, finder, source);
  }
}

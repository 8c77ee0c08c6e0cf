/*
 * ButterKnife's entry point for WebActivity: bind hands off to createUnbinder, which builds the
 * unbinder that looks up all three views at once.
 */
package com.telladex.logistics;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebActivity_ViewBinder implements ViewBinder<WebActivity> {
  @Override
  public Unbinder bind(Finder finder, WebActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, WebActivity target, Object source) {
    return new WebActivityUnbinder<>(target, finder, source);
  }
}

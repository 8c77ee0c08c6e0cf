/*
 * Butter Knife entry for HomePageFragment. bind casts the target, gets Resources from the source's
 * context, and returns a HomePageFragmentUnbinder that fills the fragment's title string.
 */
package com.telladex.logistics.homepage;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomePageFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return this.bindHomePageFragment(finder, (HomePageFragment)target, source);
  }

  public Unbinder bindHomePageFragment(Finder finder, HomePageFragment target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new HomePageFragmentUnbinder<>(target, finder, source, res);
  }
}

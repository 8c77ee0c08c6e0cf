/*
 * ButterKnife view binder for UserInfoFragment. createUnbinder reads the Resources of the source's
 * context for the string bindings and returns a UserInfoFragmentBinder over the fragment as the
 * Unbinder.
 */
package com.telladex.logistics.user;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserInfoFragment_ViewBinder
    implements ViewBinder<UserInfoFragment> {
  @Override
  public Unbinder bind(Finder finder, UserInfoFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, UserInfoFragment target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new UserInfoFragmentBinder<>(target, finder, source, res);
  }
}

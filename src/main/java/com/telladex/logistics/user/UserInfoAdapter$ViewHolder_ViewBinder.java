/*
 * ButterKnife view binder for UserInfoAdapter.ViewHolder. bind hands off to createUnbinder, which
 * returns a UserInfoItemBinder built from the holder, the finder and the source view.
 */
package com.telladex.logistics.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserInfoAdapter$ViewHolder_ViewBinder
    implements ViewBinder<UserInfoAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserInfoAdapter.ViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, UserInfoAdapter.ViewHolder target, Object source) {
    return new UserInfoItemBinder<>(target, finder, source);
  }
}

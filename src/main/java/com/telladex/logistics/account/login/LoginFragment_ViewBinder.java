/*
 * Butter Knife calls this to bind a LoginFragment. It takes Resources from the finder's context
 * for the bound title string and returns the unbinder, which does the binding.
 */
package com.telladex.logistics.account.login;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public final class LoginFragment_ViewBinder implements ViewBinder<LoginFragment> {
  @Override
  public Unbinder bind(Finder finder, LoginFragment target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new LoginFragmentUnbinder<>(target, finder, source, res);
  }
}

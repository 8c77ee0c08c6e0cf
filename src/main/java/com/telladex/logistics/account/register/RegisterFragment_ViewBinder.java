/*
 * Entry point for binding a RegisterFragment: bind delegates to createUnbinder, which builds a
 * RegisterFragmentUnbinder whose constructor does all view lookup and listener wiring; the
 * returned Unbinder undoes it.
 */
package com.telladex.logistics.account.register;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterFragment_ViewBinder implements ViewBinder<com.telladex.logistics.account.register.RegisterFragment> {
  @Override
  public Unbinder bind(Finder finder, com.telladex.logistics.account.register.RegisterFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final com.telladex.logistics.account.register.RegisterFragment target, Object source) {
    return new RegisterFragmentUnbinder(target, finder, source);
  }
}

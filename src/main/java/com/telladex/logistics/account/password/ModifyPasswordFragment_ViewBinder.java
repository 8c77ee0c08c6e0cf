/*
 * Butter Knife's entry point for ModifyPasswordFragment; it needs no Resources, so it passes only
 * the finder and source to the unbinder that does the binding.
 */
package com.telladex.logistics.account.password;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public final class ModifyPasswordFragment_ViewBinder implements ViewBinder<ModifyPasswordFragment> {
  @Override
  public Unbinder bind(Finder finder, ModifyPasswordFragment target, Object source) {
    return new ModifyPasswordFragmentUnbinder<>(target, finder, source);
  }
}

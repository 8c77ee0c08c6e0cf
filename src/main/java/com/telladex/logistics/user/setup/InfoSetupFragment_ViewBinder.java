/*
 * Butter Knife entry point for InfoSetupFragment. bind delegates to bindFragment, which takes
 * resources from the source's context. It returns an InfoSetupFragmentUnbinder built over the
 * target, finder, source and those resources.
 */
package com.telladex.logistics.user.setup;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InfoSetupFragment_ViewBinder implements ViewBinder<InfoSetupFragment> {
  @Override
  public Unbinder bind(Finder finder, InfoSetupFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, InfoSetupFragment target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new InfoSetupFragmentUnbinder<InfoSetupFragment>(target, finder, source, res);
  }
}

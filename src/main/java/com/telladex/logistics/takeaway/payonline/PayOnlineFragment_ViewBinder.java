/*
 * Entry point that ButterKnife uses to bind PayOnlineFragment. It casts the target, gets Resources
 * from the finder's context and delegates to PayOnlineFragmentUnbinder. The caller keeps the
 * returned Unbinder to undo the binding.
 */
package com.telladex.logistics.takeaway.payonline;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayOnlineFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindFragment(finder, (com.telladex.logistics.takeaway.payonline.PayOnlineFragment) target, source);
  }

  public Unbinder bindFragment(Finder finder, com.telladex.logistics.takeaway.payonline.PayOnlineFragment target,
      Object source) {
    // The Resources are needed to fill the fragment's title string.
    Resources res = finder.getContext(source).getResources();
    return new PayOnlineFragmentUnbinder<>(target, finder, source, res);
  }
}

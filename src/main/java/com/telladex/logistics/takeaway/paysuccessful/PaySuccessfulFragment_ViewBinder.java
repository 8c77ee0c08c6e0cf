/*
 * ButterKnife's entry point for binding a PaySuccessfulFragment. It gets Resources through the
 * source's context and passes them to PaySuccessfulBinding. That binding does all its work in its
 * constructor and is returned as the Unbinder.
 */
package com.telladex.logistics.takeaway.paysuccessful;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaySuccessfulFragment_ViewBinder implements ViewBinder<PaySuccessfulFragment> {
  @Override
  public Unbinder bind(Finder finder, PaySuccessfulFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, PaySuccessfulFragment target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new PaySuccessfulBinding<>(target, finder, source, res);
  }
}

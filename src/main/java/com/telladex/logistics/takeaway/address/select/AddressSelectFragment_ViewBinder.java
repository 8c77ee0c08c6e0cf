/*
 * Entry point the view binding library uses for the selection fragment: it takes Resources from
 * the Finder's context for the source and hands them, with the target and source, to
 * AddressSelectFragmentUnbinder, which does the binding in its constructor.
 */
package com.telladex.logistics.takeaway.address.select;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressSelectFragment_ViewBinder implements ViewBinder<AddressSelectFragment> {
  @Override public Unbinder bind(Finder finder, AddressSelectFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, AddressSelectFragment target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new AddressSelectFragmentUnbinder<>(target, finder, source,res);
  }
}

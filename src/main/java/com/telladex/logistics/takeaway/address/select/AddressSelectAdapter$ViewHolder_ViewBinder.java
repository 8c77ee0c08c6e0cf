/*
 * Entry point the view binding library uses for the list row holder: bind delegates to
 * createUnbinder, which builds an AddressSelectViewHolderUnbinder. That object does the lookups in
 * its constructor and is returned so the bindings can be cleared later.
 */
package com.telladex.logistics.takeaway.address.select;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressSelectAdapter$ViewHolder_ViewBinder implements ViewBinder<AddressSelectAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, AddressSelectAdapter.ViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, AddressSelectAdapter.ViewHolder target, Object source) {
    return new AddressSelectViewHolderUnbinder<>(target, finder, source);
  }
}

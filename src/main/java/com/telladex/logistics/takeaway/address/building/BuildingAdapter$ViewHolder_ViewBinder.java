/*
 * Binds a BuildingAdapter.ViewHolder by creating a ViewHolderUnbinder, which looks up the holder's
 * building-name TextView at once; the returned unbinder clears that binding later.
 */
package com.telladex.logistics.takeaway.address.building;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuildingAdapter$ViewHolder_ViewBinder
  implements ViewBinder<BuildingAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BuildingAdapter.ViewHolder target,
    Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, BuildingAdapter.ViewHolder target,
      Object source) {
    return new ViewHolderUnbinder<>(target, finder,
      source);
  }
}

/*
 * Hands ButterKnife the binding for RepairDetailAdapter.ViewHolder, which ViewHolderUnbinder
 * performs and later undoes.
 */
package com.telladex.logistics.repair.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RepairDetailAdapter$ViewHolder_ViewBinder implements ViewBinder<RepairDetailAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RepairDetailAdapter.ViewHolder target, Object source) {
    return new ViewHolderUnbinder<>(target, finder, source);
  }
}

/*
 * Builds the binding for a Global.MultiImageViewHolder by handing the target and source to
 * MultiImageViewHolderUnbinder, which does the lookups.
 */
package com.telladex.logistics.util;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Global$MultiImageViewHolder_ViewBinder
    implements ViewBinder<Global.MultiImageViewHolder> {
  @Override
  public Unbinder bind(Finder finder, Global.MultiImageViewHolder target, Object source) {
    return bindHolder(finder, target, source);
  }

  public Unbinder bindHolder(Finder finder, Global.MultiImageViewHolder target, Object source) {
    // Resources come from the source's context so the unbinder can read the thumbnail string.
    Resources res = finder.getContext(source).getResources();
    return new MultiImageViewHolderUnbinder<>(target, finder, source, res);
  }
}

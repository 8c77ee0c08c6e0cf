/*
 * Lets ButterKnife bind the fragment: bind reads the Resources of the source's context and passes
 * them, with the target, finder and source, to CommentInputBinder, which does the lookups and
 * returns the Unbinder.
 */
package com.telladex.logistics.found.detail;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FoundDetailFragment_ViewBinder implements ViewBinder<FoundDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, FoundDetailFragment target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new CommentInputBinder<FoundDetailFragment>(target, finder, source, res);
  }
}

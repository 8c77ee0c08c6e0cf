/*
 * Lets ButterKnife bind MessagesFragment by building a MomentsFragmentBinding.
 */
package com.telladex.logistics.message.messages;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessagesFragment_ViewBinder implements ViewBinder<MessagesFragment> {
  @Override
  public Unbinder bind(Finder finder, MessagesFragment target, Object source) {
    // The Resources come from the context the finder reports for the source and are passed to the
    // binding with the target.
    Resources res = finder.getContext(source).getResources();
    return new MomentsFragmentBinding<MessagesFragment>(target, finder, source, res);
  }
}

/*
 * Lets ButterKnife bind a MessagesAdapter.ViewHolder by building a MessagesViewHolderBinding from
 * the target, finder and source, returned as the Unbinder.
 */
package com.telladex.logistics.message.messages;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessagesAdapter$ViewHolder_ViewBinder implements ViewBinder<MessagesAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MessagesAdapter.ViewHolder target, Object source) {
    return new MessagesViewHolderBinding<MessagesAdapter.ViewHolder>(target, finder, source);
  }
}

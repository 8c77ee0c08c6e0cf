/*
 * Lets ButterKnife bind a MessagesAdapter.CommentHolder by building a CommentHolderUnbinder, which
 * looks up the comment TextView at once and clears it later.
 */
package com.telladex.logistics.message.messages;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessagesAdapter$CommentHolder_ViewBinder implements ViewBinder<MessagesAdapter.CommentHolder> {
  @Override
  public Unbinder bind(Finder finder, MessagesAdapter.CommentHolder target, Object source) {
    return new CommentHolderUnbinder<MessagesAdapter.CommentHolder>(target, finder, source);
  }
}

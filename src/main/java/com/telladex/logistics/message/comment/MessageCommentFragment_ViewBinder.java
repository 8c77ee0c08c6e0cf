/*
 * Binds a MessageCommentFragment: bind delegates to bindFragment, which builds the Unbinder that
 * wires the fragment's views and listeners and later releases them.
 */
package com.telladex.logistics.message.comment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageCommentFragment_ViewBinder implements ViewBinder<MessageCommentFragment> {
  @Override public Unbinder bind(Finder finder, MessageCommentFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, MessageCommentFragment target, Object source) {
    return new MessageCommentFragmentUnbinder<>(target, finder, source);
  }
}

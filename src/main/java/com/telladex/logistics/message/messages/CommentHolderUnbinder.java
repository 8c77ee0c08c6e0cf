/*
 * Binds the comment TextView of a MessagesAdapter.CommentHolder as a required view in the
 * constructor, and unbind nulls that field and drops the holder.
 */
package com.telladex.logistics.message.messages;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.telladex.logistics.R;

public class CommentHolderUnbinder<T extends MessagesAdapter.CommentHolder> implements Unbinder {
  protected T target;

  public CommentHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvMomentComment = finder.findRequiredViewAsType(source, R.id.tv_moment_comment, "field 'tvMomentComment'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvMomentComment = null;

    this.target = null;
  }
}

/*
 * Fills and clears the four view fields of a comment row holder. The constructor looks up each
 * view by id; unbind nulls those fields and then its own target, so a second unbind throws
 * IllegalStateException.
 */
package com.telladex.logistics.found.detail;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.telladex.logistics.R;
import com.telladex.logistics.widget.LinkTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FoundDetailViewHolderUnbinder<T extends FoundDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public FoundDetailViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_message_by, "field 'tvUserName'", TextView.class);
    target.ivUserImage = finder.findRequiredViewAsType(source, R.id.iv_user_image, "field 'ivUserImage'", CircleImageView.class);
    target.tvMessageTime = finder.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", LinkTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUserName = null;
    target.ivUserImage = null;
    target.tvMessageTime = null;
    target.tvContent = null;

    this.target = null;
  }
}

/*
 * Looks up the four views of an OrderProgressAdapter.ViewHolder in its constructor, stores them in
 * the holder's fields and keeps the holder as target. unbind nulls those fields and then drops
 * target, so a second unbind finds target null and throws IllegalStateException.
 */
package com.telladex.logistics.takeaway.orderprogress;

import android.widget.CheckBox;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.telladex.logistics.R;

public class ViewHolderUnbinder<T extends OrderProgressAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an exception carrying the field description if the id is absent, so a
    // layout missing any of the four views fails at bind time.
    target.viewStatusLineLeft = finder.findRequiredView(source, R.id.view_status_line_left, "field 'viewStatusLineLeft'");
    target.viewStatusLineRight = finder.findRequiredView(source, R.id.view_status_line_right, "field 'viewStatusLineRight'");
    target.tvStatusTitle = finder.findRequiredViewAsType(source, R.id.tv_status_title, "field 'tvStatusTitle'", CheckedTextView.class);
    target.cbStatus = finder.findRequiredViewAsType(source, R.id.cb_status, "field 'cbStatus'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewStatusLineLeft = null;
    target.viewStatusLineRight = null;
    target.tvStatusTitle = null;
    target.cbStatus = null;

    this.target = null;
  }
}

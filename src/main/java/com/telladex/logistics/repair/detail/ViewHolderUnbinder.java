/*
 * Binds the five timeline view fields of a RepairDetailAdapter.ViewHolder and clears them on
 * unbind. Every lookup is required, so an item layout lacking one of the ids fails when the holder
 * is built. A second unbind throws.
 */
package com.telladex.logistics.repair.detail;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.telladex.logistics.R;

public class ViewHolderUnbinder<T extends RepairDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvStatusTitle = finder.findRequiredViewAsType(source, R.id.tv_status_title, "field 'tvStatusTitle'", TextView.class);
    // The two connector lines are plain View fields, so they are looked up without a type cast.
    target.viewStatusLineLeft = finder.findRequiredView(source, R.id.view_status_line_left, "field 'viewStatusLineLeft'");
    target.ivStatusImage = finder.findRequiredViewAsType(source, R.id.iv_status_image, "field 'ivStatusImage'", ImageView.class);
    target.viewStatusLineRight = finder.findRequiredView(source, R.id.view_status_line_right, "field 'viewStatusLineRight'");
    target.tvStatusTime = finder.findRequiredViewAsType(source, R.id.tv_status_time, "field 'tvStatusTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStatusTitle = null;
    target.viewStatusLineLeft = null;
    target.ivStatusImage = null;
    target.viewStatusLineRight = null;
    target.tvStatusTime = null;

    // Dropping the target marks the bindings as cleared for the check above.
    this.target = null;
  }
}

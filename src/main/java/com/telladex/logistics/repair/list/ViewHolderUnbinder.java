/*
 * Looks up the three row views of a RepairsAdapter.ViewHolder by id when constructed, and sets
 * them back to null on unbind. The ids match the holder's @BindView fields.
 */
package com.telladex.logistics.repair.list;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.telladex.logistics.R;

public class ViewHolderUnbinder<T extends RepairsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or has another type. The string names
    // the field in that error.
    target.ivHeadImage = finder.findRequiredViewAsType(source, R.id.iv_head_image, "field 'ivHeadImage'", ImageView.class);
    target.tvRepairContent = finder.findRequiredViewAsType(source, R.id.tv_repair_content, "field 'tvRepairContent'", TextView.class);
    target.tvRepairTime = finder.findRequiredViewAsType(source, R.id.tv_repair_time, "field 'tvRepairTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeadImage = null;
    target.tvRepairContent = null;
    target.tvRepairTime = null;

    this.target = null;
  }
}

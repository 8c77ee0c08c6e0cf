/*
 * Binds the four view fields of a RepairDetailFragment.FeedbackHolder from its feedback row and
 * clears them again on unbind. The constructor looks every view up at once, so a row layout
 * missing one of the ids fails at bind time. After unbind the target is dropped, and a second
 * unbind throws.
 */
package com.telladex.logistics.repair.detail;

import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.telladex.logistics.R;

public class FeedbackHolderUnbinder<T extends RepairDetailFragment.FeedbackHolder> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  protected T target;

  public FeedbackHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvMaintainerContent = finder.findRequiredViewAsType(source, R.id.tv_maintainer_content, "field 'tvMaintainerContent'", TextView.class);
    target.tvMaintainerTime = finder.findRequiredViewAsType(source, R.id.tv_maintainer_time, "field 'tvMaintainerTime'", TextView.class);
    target.flMaintainerImageMulti = finder.findRequiredViewAsType(source, R.id.fl_maintainer_imgv_multi, "field 'flMaintainerImageMulti'", FrameLayout.class);
    target.MaintainerImageMulti = finder.findRequiredViewAsType(source, R.id.maintainer_imgv_multi, "field 'MaintainerImageMulti'", TableLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMaintainerContent = null;
    target.tvMaintainerTime = null;
    target.flMaintainerImageMulti = null;
    target.MaintainerImageMulti = null;

    this.target = null;
  }
}

/*
 * Binds RateFragment's views. It finds the store image, the store name, the confirm button and the
 * food list by id, fills the title string, and routes debounced clicks on the confirm button to
 * onClick. unbind clears those fields and the listener, so the fragment holds no views afterwards.
 */
package com.telladex.logistics.takeaway.rate;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseFragmentUnbinder;

public class RateFragmentBinding<T extends RateFragment> extends BaseFragmentUnbinder<T> {
  private View commitConfirmView;

  public RateFragmentBinding(final T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    target.ivStorePortrait = finder.findRequiredViewAsType(source, R.id.iv_store_portrait, "field 'ivStorePortrait'", ImageView.class);
    target.tvStoreName = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    View view;
    // findRequiredView fails if the id is absent, so each of these ids must stay in the fragment's
    // layout.
    view = finder.findRequiredView(source, R.id.btn_commit_confirm, "field 'btnCommitConfirm' and method 'onClick'");
    target.btnCommitConfirm = finder.castView(view, R.id.btn_commit_confirm, "field 'btnCommitConfirm'", Button.class);
    // Kept so unbind can remove the click listener.
    commitConfirmView = view;
    // The debounced listener drops a click that follows another too closely, so one tap triggers
    // one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.llFoodList = finder.findRequiredViewAsType(source, R.id.ll_food_list, "field 'llFoodList'", LinearLayout.class);

    target.mTitle = res.getString(R.string.title_takeaway_rate);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the fields can still be nulled after the base unbinder has
    // run.
    T target = this.target;
    super.unbind();

    target.ivStorePortrait = null;
    target.tvStoreName = null;
    target.btnCommitConfirm = null;
    target.llFoodList = null;

    commitConfirmView.setOnClickListener(null);
    commitConfirmView = null;
  }
}

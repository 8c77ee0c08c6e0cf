/*
 * Wires a UserInfoFragment to its layout. The constructor looks up each required view in source
 * and casts it into the target's fields. It attaches debounced click listeners that forward to the
 * target, and it fills the title from resources. Five clickable views are also held in private
 * fields, so unbind can detach their listeners after the base class has released the target;
 * unbind nulls each one after detaching it.
 */
package com.telladex.logistics.user;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telladex.logistics.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoFragmentBinder<T extends UserInfoFragment> extends com.telladex.logistics.common.BaseFragmentUnbinder<T> {
  /**
   * Raw looked-up views, kept only so unbind can clear the click listener set on each; the
   * target's own fields hold the typed casts.
   */
  private View ivBgView;
  private View flIvBgView;
  private View ivUserPortraitView;
  private View rlUserHeaderView;
  private View tvUserUserNameView;

  public UserInfoFragmentBinder(final T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    View view;
    // The description string is used in the error Butter Knife raises when the id is missing from
    // the layout, so this never yields null.
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg' and method 'onClick'");
    target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    ivBgView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_iv_bg, "field 'mFlIvBg' and method 'onClick'");
    target.mFlIvBg = finder.castView(view, R.id.fl_iv_bg, "field 'mFlIvBg'", FrameLayout.class);
    flIvBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user_portrait, "field 'mIvUserPortrait', method 'onClick', and method 'onUserPortraitClick'");
    target.mIvUserPortrait = finder.castView(view, R.id.iv_user_portrait, "field 'mIvUserPortrait'", CircleImageView.class);
    ivUserPortraitView = view;
    // A view holds only one click listener, so the portrait gets a single one that runs both
    // handlers in order: onClick first, then onUserPortraitClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.onUserPortraitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_header, "field 'mRlUserHeader' and method 'onClick'");
    target.mRlUserHeader = finder.castView(view, R.id.rl_user_header, "field 'mRlUserHeader'", RelativeLayout.class);
    rlUserHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_user_name, "field 'tvUserUserName' and method 'onClick'");
    target.tvUserUserName = finder.castView(view, R.id.tv_user_user_name, "field 'tvUserUserName'", TextView.class);
    tvUserUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two are bound without listeners, so no raw reference is kept and unbind has nothing to
    // detach for them.
    target.tvUserUserAccount = finder.findRequiredViewAsType(source, R.id.tv_user_user_account, "field 'tvUserUserAccount'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

    // The title is a string resource, not a view, so it is set once here and is not cleared in
    // unbind.
    target.mTitle = res.getString(R.string.tab_home_user_title);
  }

  @Override
  public void unbind() {
    // Captured first so the target's fields can still be cleared after super.unbind has run.
    T target = this.target;

    super.unbind();


    target.mIvBg = null;
    target.mFlIvBg = null;
    target.mIvUserPortrait = null;
    target.mRlUserHeader = null;
    target.tvUserUserName = null;
    target.tvUserUserAccount = null;
    target.recyclerView = null;

    // The anonymous listeners capture target, so detaching them stops the views from holding the
    // fragment.
    ivBgView.setOnClickListener(null);
    ivBgView = null;
    flIvBgView.setOnClickListener(null);
    flIvBgView = null;
    ivUserPortraitView.setOnClickListener(null);
    ivUserPortraitView = null;
    rlUserHeaderView.setOnClickListener(null);
    rlUserHeaderView = null;
    tvUserUserNameView.setOnClickListener(null);
    tvUserUserNameView = null;
  }
}

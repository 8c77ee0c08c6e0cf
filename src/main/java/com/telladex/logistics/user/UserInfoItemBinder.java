/*
 * Binds a UserInfoAdapter.ViewHolder's icon and label from its item view and clears them on
 * unbind; no listeners are attached.
 */
package com.telladex.logistics.user;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.telladex.logistics.R;

public class UserInfoItemBinder<T extends UserInfoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public UserInfoItemBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mIvUserInfoItem = finder.findRequiredViewAsType(source, R.id.iv_user_info_item, "field 'mIvUserInfoItem'", ImageView.class);
    target.mTvUserInfoItem = finder.findRequiredViewAsType(source, R.id.tv_user_info_item, "field 'mTvUserInfoItem'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because this.target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvUserInfoItem = null;
    target.mTvUserInfoItem = null;

    this.target = null;
  }
}

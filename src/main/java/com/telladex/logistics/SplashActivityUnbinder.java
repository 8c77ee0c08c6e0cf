/*
 * Sets SplashActivity.mIvSplash from the iv_splash view. unbind clears that field and the target
 * reference, and calling it twice throws IllegalStateException.
 */
package com.telladex.logistics;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class SplashActivityUnbinder<T extends SplashActivity> implements Unbinder {
  protected T target;

  public SplashActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup fails if the view is absent or is not an ImageView.
    target.mIvSplash = finder.findRequiredViewAsType(source, R.id.iv_splash, "field 'mIvSplash'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIvSplash = null;

    this.target = null;
  }
}

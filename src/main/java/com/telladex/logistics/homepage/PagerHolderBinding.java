/*
 * Binds the banner row. The constructor assigns the required banner_homepage_pager view to the
 * PagerHolder. unbind clears that view and the target, so unbinding twice throws
 * IllegalStateException.
 */
package com.telladex.logistics.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.telladex.logistics.R;

public class PagerHolderBinding<T extends HomePageAdapter.PagerHolder> implements Unbinder {
  protected T target;

  public PagerHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mBannerHomepagePager = finder.findRequiredViewAsType(source, R.id.banner_homepage_pager, "field 'mBannerHomepagePager'", BGABanner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBannerHomepagePager = null;

    this.target = null;
  }
}

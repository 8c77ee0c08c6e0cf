/*
 * Binds StoresFragment's string field. Besides what BaseBinder does with target, finder and
 * source, the constructor sets mTitle from the title_takeaway_store_list resource.
 */
package com.telladex.logistics.takeaway.store;

import android.content.res.Resources;

import butterknife.internal.Finder;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseBinder;

public class StoresFragmentBinder<T extends StoresFragment> extends BaseBinder<T> {
  public StoresFragmentBinder(T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);
    target.mTitle = res.getString(R.string.title_takeaway_store_list);
  }
}

/*
 * Sets the home fragment's title field from the title_fragment_home string when the fragment is
 * bound; all other binding work is left to BaseBinder.
 */
package com.telladex.logistics.homepage;

import android.content.res.Resources;

import butterknife.internal.Finder;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseBinder;

public class HomePageFragmentUnbinder<T extends HomePageFragment> extends BaseBinder<T> {

  public HomePageFragmentUnbinder(T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);
    target.mTitle = res.getString(R.string.title_fragment_home);
  }

}

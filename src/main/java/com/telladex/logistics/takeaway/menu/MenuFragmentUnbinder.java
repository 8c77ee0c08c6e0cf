/*
 * Adds the menu fragment's cart container and its category and food lists to the bindings made by
 * BaseFragmentUnbinder. They are looked up after the base constructor has run and cleared after
 * the base unbind().
 */
package com.telladex.logistics.takeaway.menu;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.internal.Finder;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseFragmentUnbinder;

public class MenuFragmentUnbinder<T extends MenuFragment> extends BaseFragmentUnbinder<T> {
  public MenuFragmentUnbinder(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.flMenuCart = finder.findRequiredViewAsType(source, R.id.fl_menu_cart, "field 'flMenuCart'", FrameLayout.class);
    target.rvCategory = finder.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.rvFoods = finder.findRequiredViewAsType(source, R.id.rv_foods, "field 'rvFoods'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the three fields below can still be cleared, whatever the base
    // does with this.target.
    T target = this.target;

    super.unbind();

    target.flMenuCart = null;
    target.rvCategory = null;
    target.rvFoods = null;
  }
}

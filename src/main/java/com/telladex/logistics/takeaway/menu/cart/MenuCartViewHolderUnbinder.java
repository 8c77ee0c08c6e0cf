/*
 * Binds a cart list row holder. Name, price, count and the count container become fields, while
 * the subtract and add buttons are wired only for clicks, both to the holder's onClick(View),
 * which decides by view id whether to decrease or increase. Both button views are held here
 * because the holder has no fields for them, and unbind() uses them to detach the listeners. A
 * second unbind() throws IllegalStateException.
 */
package com.telladex.logistics.takeaway.menu.cart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telladex.logistics.R;

public class MenuCartViewHolderUnbinder<T extends MenuCartAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View subCountView;

  private View addCountView;

  public MenuCartViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvFoodName = finder.findRequiredViewAsType(source, R.id.tv_food_name, "field 'tvFoodName'", TextView.class);
    target.tvFoodPrice = finder.findRequiredViewAsType(source, R.id.tv_food_price, "field 'tvFoodPrice'", TextView.class);
    target.tvFoodCount = finder.findRequiredViewAsType(source, R.id.tv_food_count, "field 'tvFoodCount'", TextView.class);
    target.llCount = finder.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    View view = finder.findRequiredView(source, R.id.iv_sub_count, "method 'onClick'");
    subCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the holder's onClick can switch on its id.
        target.onClick(p0);
      }
    });
    // The local variable is reused here; subCountView has already kept the first button before it
    // is overwritten.
    view = finder.findRequiredView(source, R.id.iv_add_count, "method 'onClick'");
    addCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFoodName = null;
    target.tvFoodPrice = null;
    target.tvFoodCount = null;
    target.llCount = null;

    subCountView.setOnClickListener(null);
    subCountView = null;
    addCountView.setOnClickListener(null);
    addCountView = null;

    this.target = null;
  }
}

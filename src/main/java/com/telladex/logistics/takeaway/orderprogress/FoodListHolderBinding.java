/*
 * Binds the three text views of one food-list row onto a FoodListHolder and later clears them; the
 * constructor must run before unbind, and unbind may run only once per binding.
 */
package com.telladex.logistics.takeaway.orderprogress;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.telladex.logistics.R;

public class FoodListHolderBinding<T extends OrderProgressFragment.FoodListHolder> implements Unbinder {
  protected T target;

  public FoodListHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the view is absent or is not a TextView, and the quoted field text
    // goes into that error message.
    target.mTvItemOrderSubmitFoodName = finder.findRequiredViewAsType(source, R.id.tv_item_order_submit_food_name, "field 'mTvItemOrderSubmitFoodName'", TextView.class);
    target.mTvItemOrderSubmitFoodCount = finder.findRequiredViewAsType(source, R.id.tv_item_order_submit_food_count, "field 'mTvItemOrderSubmitFoodCount'", TextView.class);
    target.mTvItemOrderSubmitFoodPrice = finder.findRequiredViewAsType(source, R.id.tv_item_order_submit_food_price, "field 'mTvItemOrderSubmitFoodPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvItemOrderSubmitFoodName = null;
    target.mTvItemOrderSubmitFoodCount = null;
    target.mTvItemOrderSubmitFoodPrice = null;

    this.target = null;
  }
}

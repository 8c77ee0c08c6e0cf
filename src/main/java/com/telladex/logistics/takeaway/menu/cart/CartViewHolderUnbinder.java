/*
 * Binds the cart bottom sheet's holder. The food list and delivery-fee hint become fields, while
 * the clear-cart view is only wired to the holder's onClick() and is kept here so unbind() can
 * detach that listener. A second unbind() throws IllegalStateException.
 */
package com.telladex.logistics.takeaway.menu.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telladex.logistics.R;

public class CartViewHolderUnbinder<T extends MenuCartFragment.CartViewHolder> implements Unbinder {
  protected T target;

  private View clearCartView;

  public CartViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.rvCardFoodList = finder.findRequiredViewAsType(source, R.id.rv_card_food_list, "field 'rvCardFoodList'", RecyclerView.class);
    target.tvDeliveryFeeHint = finder.findRequiredViewAsType(source, R.id.tv_delivery_fee_hint, "field 'tvDeliveryFeeHint'", TextView.class);
    // This is a method-only binding: the holder has no field for this view, so this class holds
    // the only reference needed to remove the listener later.
    View view = finder.findRequiredView(source, R.id.tv_clear_cart, "method 'onClick'");
    clearCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCardFoodList = null;
    target.tvDeliveryFeeHint = null;

    clearCartView.setOnClickListener(null);
    clearCartView = null;

    this.target = null;
  }
}

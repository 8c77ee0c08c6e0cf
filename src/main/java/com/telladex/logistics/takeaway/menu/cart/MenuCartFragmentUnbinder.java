/*
 * Binds the cart bar fragment's views. It fills nine view fields from the source and gives the
 * cart container and confirm button debouncing listeners that pass the clicked view to the
 * fragment's onClick(View), which picks the action by view id. Both clickable views are also kept
 * here so unbind() can detach their listeners after the fields are nulled. unbind() clears
 * everything including the target, so a second call throws IllegalStateException.
 */
package com.telladex.logistics.takeaway.menu.cart;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telladex.logistics.R;

import me.grantland.widget.AutofitTextView;

public class MenuCartFragmentUnbinder<T extends MenuCartFragment> implements Unbinder {
  protected T target;

  private View takeawayCartView;

  private View confirmView;

  public MenuCartFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivCart = finder.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.atvCartNum = finder.findRequiredViewAsType(source, R.id.atv_cart_num, "field 'atvCartNum'", AutofitTextView.class);
    // One lookup serves both the flTakeawayCart field and the listener, so they refer to the same
    // instance.
    View view = finder.findRequiredView(source, R.id.fl_takeaway_cart, "field 'flTakeawayCart' and method 'onClick'");
    target.flTakeawayCart = finder.castView(view, R.id.fl_takeaway_cart, "field 'flTakeawayCart'", FrameLayout.class);
    takeawayCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view through lets the fragment's switch tell this view from the
        // confirm button.
        target.onClick(p0);
      }
    });
    target.tvCartSumPrice = finder.findRequiredViewAsType(source, R.id.tv_cart_sum_price, "field 'tvCartSumPrice'", TextView.class);
    target.tvFoodListTakeOrderDifference = finder.findRequiredViewAsType(source, R.id.tv_food_list_take_order_difference, "field 'tvFoodListTakeOrderDifference'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_cart_confirm, "field 'btnCartConfirm' and method 'onClick'");
    target.btnCartConfirm = finder.castView(view, R.id.btn_cart_confirm, "field 'btnCartConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llMenuCartContentView = finder.findRequiredViewAsType(source, R.id.ll_menu_cart_content_view, "field 'llMenuCartContentView'", LinearLayout.class);
    target.tvStoreRest = finder.findRequiredViewAsType(source, R.id.tv_store_rest, "field 'tvStoreRest'", TextView.class);
    target.tvFoodListDeliveryFee = finder.findRequiredViewAsType(source, R.id.tv_food_list_delivery_fee, "field 'tvFoodListDeliveryFee'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind(), so this check catches a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCart = null;
    target.atvCartNum = null;
    target.flTakeawayCart = null;
    target.tvCartSumPrice = null;
    target.tvFoodListTakeOrderDifference = null;
    target.btnCartConfirm = null;
    target.llMenuCartContentView = null;
    target.tvStoreRest = null;
    target.tvFoodListDeliveryFee = null;

    // Listeners are removed through the kept references because the fragment's fields were already
    // nulled above.
    takeawayCartView.setOnClickListener(null);
    takeawayCartView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}

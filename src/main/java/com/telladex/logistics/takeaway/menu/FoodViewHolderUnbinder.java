/*
 * Binds a menu food row holder to its views. The constructor finds seven display views and the two
 * count buttons in the source, stores them in the holder's fields, and gives each button a
 * debouncing click listener that calls the holder's subtract or add handler. unbind() undoes this
 * by nulling every field, detaching both listeners and dropping the target, so it works once per
 * binding.
 */
package com.telladex.logistics.takeaway.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telladex.logistics.R;

public class FoodViewHolderUnbinder<T extends MenuFoodAdapter.ContentViewHolder> implements Unbinder {
  /**
   * Set to null at the end of unbind(), so a second unbind() call finds it null and throws
   * IllegalStateException.
   */
  protected T target;

  /**
   * Kept apart from the holder's ivSubCount field so unbind() can still detach the listener after
   * that field has been nulled.
   */
  private View subCountView;

  private View addCountView;

  public FoodViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivFoodImage = finder.findRequiredViewAsType(source, R.id.iv_food_image, "field 'ivFoodImage'", ImageView.class);
    target.tvFoodName = finder.findRequiredViewAsType(source, R.id.tv_food_name, "field 'tvFoodName'", TextView.class);
    target.tvFoodTaste = finder.findRequiredViewAsType(source, R.id.tv_food_taste, "field 'tvFoodTaste'", TextView.class);
    target.tvFoodPrice = finder.findRequiredViewAsType(source, R.id.tv_food_price, "field 'tvFoodPrice'", TextView.class);
    target.tvFoodCartCount = finder.findRequiredViewAsType(source, R.id.tv_food_cart_count, "field 'tvFoodCartCount'", TextView.class);
    target.tvMonthTurnover = finder.findRequiredViewAsType(source, R.id.tv_month_turnover, "field 'tvMonthTurnover'", TextView.class);
    target.tvPositiveRatio = finder.findRequiredViewAsType(source, R.id.tv_positive_ratio, "field 'tvPositiveRatio'", TextView.class);
    // One lookup serves both the ivSubCount field and the click source. The description names both
    // bindings, so a missing view is reported with both.
    View view = finder.findRequiredView(source, R.id.iv_sub_count, "field 'ivSubCount' and method 'onFoodSubClick'");
    target.ivSubCount = finder.castView(view, R.id.iv_sub_count, "field 'ivSubCount'", ImageView.class);
    subCountView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // clicking after this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFoodSubClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_count, "field 'ivAddCount' and method 'onFoodAddClick'");
    target.ivAddCount = finder.castView(view, R.id.iv_add_count, "field 'ivAddCount'", ImageView.class);
    addCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFoodAddClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(), since this.target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFoodImage = null;
    target.tvFoodName = null;
    target.tvFoodTaste = null;
    target.tvFoodPrice = null;
    target.tvFoodCartCount = null;
    target.tvMonthTurnover = null;
    target.tvPositiveRatio = null;
    target.ivSubCount = null;
    target.ivAddCount = null;

    // Listeners are removed through the kept references because the holder's button fields were
    // already nulled above.
    subCountView.setOnClickListener(null);
    subCountView = null;
    addCountView.setOnClickListener(null);
    addCountView = null;

    this.target = null;
  }
}

/*
 * Binds a row holder's views. The constructor finds each required view by id in the source, casts
 * it to the field's type and assigns it to the holder. The three buttons also get debouncing click
 * listeners that forward to the holder's onClick, and the food-detail format string is read from
 * resources. The button views are kept so unbind can detach their listeners; unbind clears the
 * holder's fields and its own references and works only once.
 */
package com.telladex.logistics.takeaway.order;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telladex.logistics.R;

/**
 * Binds the views, click listeners and strings of an {@link OrdersAdapter.ViewHolder}.
 */
public class OrdersViewHolderUnbinder<T extends OrdersAdapter.ViewHolder>
        implements Unbinder {
  /**
   * The holder being bound. Null after unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept separately because unbind nulls the holder's button fields before detaching the
   * listeners.
   */
  private View btnPayView;
  private View btnOneMoreView;
  private View btnReceiveConfirmView;

  public OrdersViewHolderUnbinder(final T target, Finder finder, Object source, Resources res) {
    this.target = target;

    // The quoted text names the field for the error raised when the view is missing or of the
    // wrong type.
    target.mIvShopPortrait = finder.findRequiredViewAsType(source, R.id.iv_shop_portrait, "field 'mIvShopPortrait'", ImageView.class);
    target.mTvShopName = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvOrderCondition = finder.findRequiredViewAsType(source, R.id.tv_order_condition, "field 'mTvOrderCondition'", TextView.class);
    target.mTvOrderTime = finder.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvOrderFood = finder.findRequiredViewAsType(source, R.id.tv_order_food, "field 'mTvOrderFood'", TextView.class);
    target.mTvOrderPrice = finder.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mTvOrderPrice'", TextView.class);
    View viewBtnOrderPay = finder.findRequiredView(source, R.id.btn_order_pay, "field 'btnOrderPay' and method 'onClick'");
    target.btnOrderPay = finder.castView(viewBtnOrderPay, R.id.btn_order_pay, "field 'btnOrderPay'", Button.class);
    btnPayView = viewBtnOrderPay;
    // The debouncing listener filters rapid repeat taps before they reach the holder's onClick.
    viewBtnOrderPay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View viewBtnOrderOneMore = finder.findRequiredView(source, R.id.btn_order_one_more, "field 'btnOrderOneMore' and method 'onClick'");
    target.btnOrderOneMore = finder.castView(viewBtnOrderOneMore, R.id.btn_order_one_more, "field 'btnOrderOneMore'", Button.class);
    btnOneMoreView = viewBtnOrderOneMore;
    viewBtnOrderOneMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View viewBtnOrderReceiveConfirm = finder.findRequiredView(source, R.id.btn_order_receive_confirm, "field 'btnOrderReceiveConfirm' and method 'onClick'");
    target.btnOrderReceiveConfirm = finder.castView(viewBtnOrderReceiveConfirm, R.id.btn_order_receive_confirm, "field 'btnOrderReceiveConfirm'", Button.class);
    btnReceiveConfirmView = viewBtnOrderReceiveConfirm;
    viewBtnOrderReceiveConfirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The format string is read once per holder and used by the adapter for rows with several
    // foods.
    target.formatOrderFoodDetail = res.getString(R.string.format_order_food_detail);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvShopPortrait = null;
    target.mTvShopName = null;
    target.mTvOrderCondition = null;
    target.mTvOrderTime = null;
    target.mTvOrderFood = null;
    target.mTvOrderPrice = null;
    target.btnOrderPay = null;
    target.btnOrderOneMore = null;
    target.btnOrderReceiveConfirm = null;

    // The anonymous listeners capture the holder, so detaching them drops the buttons' references
    // to it.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    btnOneMoreView.setOnClickListener(null);
    btnOneMoreView = null;
    btnReceiveConfirmView.setOnClickListener(null);
    btnReceiveConfirmView = null;

    // Cleared last, so any later unbind call fails at the null check.
    this.target = null;
  }
}

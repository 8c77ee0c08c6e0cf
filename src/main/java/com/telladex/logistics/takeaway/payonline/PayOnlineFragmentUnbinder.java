/*
 * Connects PayOnlineFragment's annotated fields to the views in its layout through ButterKnife. It
 * also routes clicks on the two payment radio buttons, the confirm button and the fold icon to the
 * fragment's onClick, and fills the title string from resources. It keeps the four clickable views
 * so unbind can null the fragment's view fields and detach every listener it attached.
 */
package com.telladex.logistics.takeaway.payonline;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseFragmentUnbinder;

public class PayOnlineFragmentUnbinder<T extends PayOnlineFragment> extends BaseFragmentUnbinder<T> {

  /**
   * These are kept only so unbind can remove the click listeners set here.
   */
  private View alipayView;
  private View wechatView;
  private View confirmView;
  private View foldView;

  public PayOnlineFragmentUnbinder(final T fragment, Finder finder, Object source, Resources res) {
    super(fragment, finder, source);
    View view;
    fragment.mTvPayOnlineCountDownTimer = finder.findRequiredViewAsType(source, R.id.tv_pay_online_count_down_timer, "field 'mTvPayOnlineCountDownTimer'", TextView.class);
    fragment.mFlPayOnlineCountDownTimer = finder.findRequiredViewAsType(source, R.id.fl_pay_online_count_down_timer, "field 'mFlPayOnlineCountDownTimer'", FrameLayout.class);
    fragment.mTvPayOnlineOrderName = finder.findRequiredViewAsType(source, R.id.tv_pay_online_order_name, "field 'mTvPayOnlineOrderName'", TextView.class);
    fragment.mTvPayOnlineOrderDetail = finder.findRequiredViewAsType(source, R.id.tv_pay_online_order_detail, "field 'mTvPayOnlineOrderDetail'", TextView.class);
    fragment.mTvPayOnlineOrderPrice = finder.findRequiredViewAsType(source, R.id.tv_pay_online_order_price, "field 'mTvPayOnlineOrderPrice'", TextView.class);
    // A required lookup fails when the id is missing from the inflated layout. A layout change
    // that removes any of these ids therefore breaks binding.
    view = finder.findRequiredView(source, R.id.rb_pay_online_alipay, "field 'mRbPayOnlineAlipay' and method 'onClick'");
    fragment.mRbPayOnlineAlipay = finder.castView(view, R.id.rb_pay_online_alipay, "field 'mRbPayOnlineAlipay'", RadioButton.class);
    alipayView = view;
    // The debouncing listener ignores a click that follows another too closely, which guards
    // against a double tap sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_pay_online_wechat, "field 'mRbPayOnlineWechat' and method 'onClick'");
    fragment.mRbPayOnlineWechat = finder.castView(view, R.id.rb_pay_online_wechat, "field 'mRbPayOnlineWechat'", RadioButton.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pay_online_confirm_payment, "field 'mBtnPayOnlineConfirmPayment' and method 'onClick'");
    fragment.mBtnPayOnlineConfirmPayment = finder.castView(view, R.id.btn_pay_online_confirm_payment, "field 'mBtnPayOnlineConfirmPayment'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pay_online_order_detail_fold, "field 'ivPayOnlineOrderDetailFold' and method 'onClick'");
    fragment.ivPayOnlineOrderDetailFold = finder.castView(view, R.id.iv_pay_online_order_detail_fold, "field 'ivPayOnlineOrderDetailFold'", ImageView.class);
    foldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onClick(clicked);
      }
    });
    // mTitle is set here, before the fragment's initDetailViews reads it for the activity title.
    fragment.mTitle = res.getString(R.string.title_pay_online);
  }

  @Override
  public void unbind() {
    PayOnlineFragment fragment = target;
    super.unbind();
    fragment.mTvPayOnlineCountDownTimer = null;
    fragment.mFlPayOnlineCountDownTimer = null;
    fragment.mTvPayOnlineOrderName = null;
    fragment.mTvPayOnlineOrderDetail = null;
    fragment.mTvPayOnlineOrderPrice = null;
    fragment.mRbPayOnlineAlipay = null;
    fragment.mRbPayOnlineWechat = null;
    fragment.mBtnPayOnlineConfirmPayment = null;
    fragment.ivPayOnlineOrderDetailFold = null;

    // Clearing the listeners stops the views from calling into the fragment after unbinding.
    alipayView.setOnClickListener(null);
    alipayView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    foldView.setOnClickListener(null);
    foldView = null;
  }
}

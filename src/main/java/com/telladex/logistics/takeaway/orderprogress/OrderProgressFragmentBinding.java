/*
 * Looks up the order-progress screen's views in source, stores them in the fragment's fields, and
 * routes clicks on twelve of them to the fragment's single onClick handler. The constructor does
 * every lookup in one pass, so a missing or mistyped view stops the whole binding there. unbind
 * reverses this: it nulls every field it set on the fragment, then detaches each click listener
 * and drops the binding's own view references.
 */
package com.telladex.logistics.takeaway.orderprogress;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseFragmentUnbinder;

public class OrderProgressFragmentBinding<T extends OrderProgressFragment> extends BaseFragmentUnbinder<T> {
  /**
   * These twelve fields hold every view given a click listener, including the six that have no
   * field on the fragment, so unbind can remove each listener later.
   */
  private View callDeliveryManView;
  private View payButtonView;
  private View cancelButtonView;
  private View qrCodeView;
  private View deliveryManInfoView;
  private View evaluateButtonView;
  private View oneMoreButtonView;
  private View bottomOneMoreButtonView;
  private View refundButtonView;
  private View complainView;
  private View pushOrderView;
  private View arriveConfirmButtonView;

  public OrderProgressFragmentBinding(T target, Finder finder, Object source) {
    // The superclass gets the same target, finder and source before any lookup; unbind below reads
    // this.target, which the superclass holds.
    super(target, finder, source);

    // findRequiredViewAsType finds the view by id and casts it; it throws if the view is absent or
    // of another type, quoting the field text in the message.
    target.ivOrderStatusImg = finder.findRequiredViewAsType(source, R.id.iv_order_status_img, "field 'ivOrderStatusImg'", ImageView.class);
    target.tvOrderStatusStr = finder.findRequiredViewAsType(source, R.id.tv_order_status_str, "field 'tvOrderStatusStr'", TextView.class);
    target.tvOrderStatusDesc = finder.findRequiredViewAsType(source, R.id.tv_order_status_desc, "field 'tvOrderStatusDesc'", TextView.class);
    target.rvOrderStatus = finder.findRequiredViewAsType(source, R.id.rv_order_status, "field 'rvOrderStatus'", RecyclerView.class);
    // Views that are both stored and clicked are fetched once with findRequiredView and cast
    // separately, so the same instance gets the field and the listener; the text names both uses
    // for the error message.
    View view = finder.findRequiredView(source, R.id.btn_call_delivery_man, "field 'btnCallDeliveryMan' and method 'onClick'");
    target.btnCallDeliveryMan = finder.castView(view, R.id.btn_call_delivery_man, "field 'btnCallDeliveryMan'", Button.class);
    callDeliveryManView = view;
    // DebouncingOnClickListener ignores clicks arriving right after one it has just handled, so a
    // double tap reaches onClick once; each listener passes the clicked view, which is how onClick
    // can tell the buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivStoreCoverPic = finder.findRequiredViewAsType(source, R.id.iv_store_cover_pic, "field 'ivStoreCoverPic'", ImageView.class);
    target.tvOrderSubmitStoreName = finder.findRequiredViewAsType(source, R.id.tv_order_submit_store_name, "field 'tvOrderSubmitStoreName'", TextView.class);
    target.llFoodList = finder.findRequiredViewAsType(source, R.id.ll_food_list, "field 'llFoodList'", LinearLayout.class);
    target.tvActualTotalPrice = finder.findRequiredViewAsType(source, R.id.tv_actual_total_price, "field 'tvActualTotalPrice'", TextView.class);
    target.tvArriveTime = finder.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddressDetail = finder.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    target.tvDeliveryMethod = finder.findRequiredViewAsType(source, R.id.tv_delivery_method, "field 'tvDeliveryMethod'", TextView.class);
    target.tvOrderNumber = finder.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvPayMethod = finder.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    target.tvPlaceOrderTime = finder.findRequiredViewAsType(source, R.id.tv_place_order_time, "field 'tvPlaceOrderTime'", TextView.class);
    // Same pattern as the call button: fetch once, cast for the field, keep the raw view for
    // unbind, then attach the forwarding listener.
    view = finder.findRequiredView(source, R.id.btn_order_go_to_pay, "field 'btnOrderGoToPay' and method 'onClick'");
    target.btnOrderGoToPay = finder.castView(view, R.id.btn_order_go_to_pay, "field 'btnOrderGoToPay'", Button.class);
    payButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_order_cancel, "field 'btnOrderCancel' and method 'onClick'");
    target.btnOrderCancel = finder.castView(view, R.id.btn_order_cancel, "field 'btnOrderCancel'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The bottom-bar containers are only stored, not clicked, so they need no listener field.
    target.llBottomBarStatusWaitForPayment = finder.findRequiredViewAsType(source, R.id.ll_bottom_bar_status_wait_for_payment, "field 'llBottomBarStatusWaitForPayment'", LinearLayout.class);
    target.llBottomBarStatusWaitForArrive = finder.findRequiredViewAsType(source, R.id.ll_bottom_bar_status_wait_for_arrive, "field 'llBottomBarStatusWaitForArrive'", LinearLayout.class);
    // Kept as a plain View, so any view type with this id is accepted.
    target.VBottomBarStatusFinish = finder.findRequiredView(source, R.id.v_bottom_bar_status_finish, "field 'VBottomBarStatusFinish'");
    // The QR-code row is stored without castView, so the fragment's field takes the found View as
    // is while still getting a click listener.
    view = finder.findRequiredView(source, R.id.ll_order_qr_code, "field 'llOrderQrCode' and method 'onClick'");
    target.llOrderQrCode = view;
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDeliveryManName = finder.findRequiredViewAsType(source, R.id.tv_delivery_man_name, "field 'tvDeliveryManName'", TextView.class);
    target.tvDeliveryManPhone = finder.findRequiredViewAsType(source, R.id.tv_delivery_man_phone, "field 'tvDeliveryManPhone'", TextView.class);
    // The clickable view here is a LinearLayout, so only the cast type differs from the button
    // flow.
    view = finder.findRequiredView(source, R.id.ll_delivery_man_info, "field 'llDeliveryManInfo' and method 'onClick'");
    target.llDeliveryManInfo = finder.castView(view, R.id.ll_delivery_man_info, "field 'llDeliveryManInfo'", LinearLayout.class);
    deliveryManInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_order_go_to_evaluation, "field 'btnOrderGoToEvaluation' and method 'onClick'");
    target.btnOrderGoToEvaluation = finder.castView(view, R.id.btn_order_go_to_evaluation, "field 'btnOrderGoToEvaluation'", Button.class);
    evaluateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views only get a listener: the text names just the method, nothing is set
    // on the fragment, and only this binding's field keeps the reference.
    view = finder.findRequiredView(source, R.id.btn_order_one_more, "method 'onClick'");
    oneMoreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A second one-more view in the layout, forwarded to the same handler as the first.
    view = finder.findRequiredView(source, R.id.btn_bottom_order_one_more, "method 'onClick'");
    bottomOneMoreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_order_refund, "method 'onClick'");
    refundButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_complain, "method 'onClick'");
    complainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_push_order, "method 'onClick'");
    pushOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // If any lookup above throws, construction stops there, so views before it already have
    // listeners while the later ones do not.
    view = finder.findRequiredView(source, R.id.btn_order_arrive_confirm, "method 'onClick'");
    arriveConfirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so the clearing below still works if
    // the superclass releases its own reference.
    T target = this.target;

    super.unbind();

    // Nulls all 27 fields set on the fragment in the constructor, so the fragment no longer holds
    // these views after unbinding.
    target.ivOrderStatusImg = null;
    target.tvOrderStatusStr = null;
    target.tvOrderStatusDesc = null;
    target.rvOrderStatus = null;
    target.btnCallDeliveryMan = null;
    target.ivStoreCoverPic = null;
    target.tvOrderSubmitStoreName = null;
    target.llFoodList = null;
    target.tvActualTotalPrice = null;
    target.tvArriveTime = null;
    target.tvUserName = null;
    target.tvPhone = null;
    target.tvAddressDetail = null;
    target.tvDeliveryMethod = null;
    target.tvOrderNumber = null;
    target.tvPayMethod = null;
    target.tvPlaceOrderTime = null;
    target.btnOrderGoToPay = null;
    target.btnOrderCancel = null;
    target.llBottomBarStatusWaitForPayment = null;
    target.llBottomBarStatusWaitForArrive = null;
    target.VBottomBarStatusFinish = null;
    target.llOrderQrCode = null;
    target.tvDeliveryManName = null;
    target.tvDeliveryManPhone = null;
    target.llDeliveryManInfo = null;
    target.btnOrderGoToEvaluation = null;

    // Each listener is removed before its reference is dropped; nulling the field alone would
    // leave the view holding a listener that still points at the fragment.
    callDeliveryManView.setOnClickListener(null);
    callDeliveryManView = null;
    payButtonView.setOnClickListener(null);
    payButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    deliveryManInfoView.setOnClickListener(null);
    deliveryManInfoView = null;
    evaluateButtonView.setOnClickListener(null);
    evaluateButtonView = null;
    oneMoreButtonView.setOnClickListener(null);
    oneMoreButtonView = null;
    bottomOneMoreButtonView.setOnClickListener(null);
    bottomOneMoreButtonView = null;
    refundButtonView.setOnClickListener(null);
    refundButtonView = null;
    complainView.setOnClickListener(null);
    complainView = null;
    pushOrderView.setOnClickListener(null);
    pushOrderView = null;
    arriveConfirmButtonView.setOnClickListener(null);
    arriveConfirmButtonView = null;
  }
}

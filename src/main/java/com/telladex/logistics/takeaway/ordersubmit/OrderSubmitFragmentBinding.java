/*
 * Connects an OrderSubmitFragment to its layout and later detaches it. The constructor looks up
 * each required view in source through ButterKnife's Finder and stores it in the fragment's
 * fields. For seven clickable rows and the confirm button it attaches a debouncing listener that
 * forwards every click to the fragment's single onClick method. It also loads two format strings
 * from resources. unbind reverses this: it nulls the fragment's view fields, removes each listener
 * and drops the binding's own view references, so it must run after construction and only once.
 */
package com.telladex.logistics.takeaway.ordersubmit;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseFragmentUnbinder;

/**
 * T is bounded to OrderSubmitFragment so the binding can write that class's view fields directly;
 * unbind reads the target back from the inherited target field.
 */
public class OrderSubmitFragmentBinding<T extends OrderSubmitFragment> extends BaseFragmentUnbinder<T> {
   /**
    * These fields keep every clickable view in this binding, not only on the fragment, so unbind
    * can clear each listener. The people-number, order-note and confirm views are held only here,
    * because the fragment has no field for them.
    */
   private View selectAddressView;
   private View addressInfoView;
   private View payModeView;
   private View deliveryMethodView;
   private View pickUpView;
   private View peopleNumberView;
   private View orderNoteView;
   private View confirmView;

   public OrderSubmitFragmentBinding(final T target, Finder finder, Object source, Resources res) {
      super(target, finder, source);
      // A findRequired lookup throws, naming the quoted field or method, when the id is absent
      // from source, so every id used here must exist in the layout that source holds.
      target.rlSubmitOrderInfoContent = finder.findRequiredViewAsType(source, R.id.rl_submit_order_info_content, "field 'rlSubmitOrderInfoContent'", RelativeLayout.class);
      // The one local view is reused for each clickable row: it is assigned to the fragment field,
      // remembered in this binding for unbind, and then given a listener.
      View view = finder.findRequiredView(source, R.id.ll_select_address, "field 'vSelectAddress' and method 'onClick'");
      target.vSelectAddress = view;
      this.selectAddressView = view;
      // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
      // reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            // Every clickable view calls the same onClick, so the fragment must tell the views
            // apart by the view passed in, for example by its id.
            target.onClick(p0);
         }
      });
      view = finder.findRequiredView(source, R.id.rl_address_info, "field 'vAddressInfo' and method 'onClick'");
      target.vAddressInfo = view;
      this.addressInfoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
      target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
      target.tvOrderSubmitPhoneNum = finder.findRequiredViewAsType(source, R.id.tv_order_submit_phone_num, "field 'tvOrderSubmitPhoneNum'", TextView.class);
      target.tvUserAddress = finder.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
      target.tvOrderSubmitPayMode = finder.findRequiredViewAsType(source, R.id.tv_order_submit_pay_mode, "field 'tvOrderSubmitPayMode'", TextView.class);
      target.ivPayModeMore = finder.findRequiredViewAsType(source, R.id.iv_pay_mode_more, "field 'ivPayModeMore'", ImageView.class);
      view = finder.findRequiredView(source, R.id.ll_order_submit_pay_mode, "field 'vOrderSubmitPayMode' and method 'onClick'");
      target.vOrderSubmitPayMode = view;
      this.payModeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
      view = finder.findRequiredView(source, R.id.ll_order_submit_delivery_method, "field 'vOrderSubmitDeliveryMethod' and method 'onClick'");
      target.vOrderSubmitDeliveryMethod = view;
      this.deliveryMethodView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
      target.tvOrderSubmitDeliveryMethod = finder.findRequiredViewAsType(source, R.id.tv_order_submit_delivery_method, "field 'tvOrderSubmitDeliveryMethod'", TextView.class);
      target.ivDeliveryMethodMore = finder.findRequiredViewAsType(source, R.id.iv_delivery_method_more, "field 'ivDeliveryMethodMore'", ImageView.class);
      // vDeliveryAddress is bound as a plain View, with no cast and no listener.
      target.vDeliveryAddress = finder.findRequiredView(source, R.id.fl_delivery_address, "field 'vDeliveryAddress'");
      view = finder.findRequiredView(source, R.id.ll_order_pick_up, "field 'vOrderPickUp' and method 'onClick'");
      target.vOrderPickUp = view;
      this.pickUpView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
      target.tvAddressPickUp = finder.findRequiredViewAsType(source, R.id.tv_address_pick_up, "field 'tvAddressPickUp'", TextView.class);
      target.ivAddressPickUpMore = finder.findRequiredViewAsType(source, R.id.iv_address_pick_up_more, "field 'ivAddressPickUpMore'", ImageView.class);
      target.tvOrderSubmitStoreName = finder.findRequiredViewAsType(source, R.id.tv_order_submit_store_name, "field 'tvOrderSubmitStoreName'", TextView.class);
      target.ivStoreCoverPic = finder.findRequiredViewAsType(source, R.id.iv_store_cover_pic, "field 'ivStoreCoverPic'", ImageView.class);
      target.llOrderSubmitFoodList = finder.findRequiredViewAsType(source, R.id.ll_order_submit_food_list, "field 'llOrderSubmitFoodList'", LinearLayout.class);
      target.tvOrderSubmitDeliverFee = finder.findRequiredViewAsType(source, R.id.tv_order_submit_deliver_fee, "field 'tvOrderSubmitDeliverFee'", TextView.class);
      target.tvOrderSubmitPackingFee = finder.findRequiredViewAsType(source, R.id.tv_order_submit_packing_fee, "field 'tvOrderSubmitPackingFee'", TextView.class);
      target.tvOrderSubmitOrderPriceAndReduction = finder.findRequiredViewAsType(source, R.id.tv_order_submit_order_price_and_reduction, "field 'tvOrderSubmitOrderPriceAndReduction'", TextView.class);
      target.tvOrderSubmitActualPrice = finder.findRequiredViewAsType(source, R.id.tv_order_submit_actual_price, "field 'tvOrderSubmitActualPrice'", TextView.class);
      target.tvOrderSubmitPeopleNum = finder.findRequiredViewAsType(source, R.id.tv_order_submit_people_num, "field 'tvOrderSubmitPeopleNum'", TextView.class);
      target.tvOrderSubmitOrderNote = finder.findRequiredViewAsType(source, R.id.tv_order_submit_order_note, "field 'tvOrderSubmitOrderNote'", TextView.class);
      target.tvOrderSubmitActualPriceBottom = finder.findRequiredViewAsType(source, R.id.tv_order_submit_actual_price_bottom, "field 'tvOrderSubmitActualPriceBottom'", TextView.class);
      target.tvFoodListTakeOrder = finder.findRequiredViewAsType(source, R.id.tv_food_list_take_order, "field 'tvFoodListTakeOrder'", TextView.class);
      target.tvOrderDeliveryTime = finder.findRequiredViewAsType(source, R.id.tv_order_delivery_time, "field 'tvOrderDeliveryTime'", TextView.class);
      // From here on the description names only the method: these three views get click listeners
      // but are not stored on the fragment, so this binding's fields are their only reference for
      // unbind.
      view = finder.findRequiredView(source, R.id.ll_order_submit_people_number, "method 'onClick'");
      this.peopleNumberView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
      view = finder.findRequiredView(source, R.id.ll_order_submit_order_note, "method 'onClick'");
      this.orderNoteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
      view = finder.findRequiredView(source, R.id.btn_cart_confirm, "method 'onClick'");
      this.confirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
      // The format strings are read once, at bind time, from res; unbind leaves them set because
      // it clears only views and listeners.
      target.formatTvOrderPriceAndReduction = res.getString(R.string.format_tv_order_price_and_reduction);
      target.formatTvOrderActualPrice = res.getString(R.string.format_tv_order_submit_actual_price);
   }

   @Override
   public void unbind() {
      // target is copied into a local before super.unbind(), so the fields below are still cleared
      // on the fragment whatever the superclass does with its own reference.
      T target = this.target;
      super.unbind();
      // After this the fragment holds no view from this layout, and none of these fields may be
      // used until the fragment is bound again.
      target.rlSubmitOrderInfoContent = null;
      target.vSelectAddress = null;
      target.vAddressInfo = null;
      target.tvUserName = null;
      target.tvOrderSubmitPhoneNum = null;
      target.tvUserAddress = null;
      target.tvOrderSubmitPayMode = null;
      target.ivPayModeMore = null;
      target.vOrderSubmitPayMode = null;
      target.vOrderSubmitDeliveryMethod = null;
      target.tvOrderSubmitDeliveryMethod = null;
      target.ivDeliveryMethodMore = null;
      target.vDeliveryAddress = null;
      target.vOrderPickUp = null;
      target.tvAddressPickUp = null;
      target.ivAddressPickUpMore = null;
      target.tvOrderSubmitStoreName = null;
      target.ivStoreCoverPic = null;
      target.llOrderSubmitFoodList = null;
      target.tvOrderSubmitDeliverFee = null;
      target.tvOrderSubmitPackingFee = null;
      target.tvOrderSubmitOrderPriceAndReduction = null;
      target.tvOrderSubmitActualPrice = null;
      target.tvOrderSubmitPeopleNum = null;
      target.tvOrderSubmitOrderNote = null;
      target.tvOrderSubmitActualPriceBottom = null;
      target.tvFoodListTakeOrder = null;
      target.tvOrderDeliveryTime = null;
      // Each listener is removed before its reference is dropped, because the anonymous listener
      // captures target and would keep the fragment reachable from the view. These calls
      // dereference the fields, so a second unbind would throw NullPointerException.
      this.selectAddressView.setOnClickListener(null);
      this.selectAddressView = null;
      this.addressInfoView.setOnClickListener(null);
      this.addressInfoView = null;
      this.payModeView.setOnClickListener(null);
      this.payModeView = null;
      this.deliveryMethodView.setOnClickListener(null);
      this.deliveryMethodView = null;
      this.pickUpView.setOnClickListener(null);
      this.pickUpView = null;
      this.peopleNumberView.setOnClickListener(null);
      this.peopleNumberView = null;
      this.orderNoteView.setOnClickListener(null);
      this.orderNoteView = null;
      this.confirmView.setOnClickListener(null);
      this.confirmView = null;
   }
}

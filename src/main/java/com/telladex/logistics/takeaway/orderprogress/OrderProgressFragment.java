/*
 * Shows one takeaway order's progress and details, and sends user actions either to the presenter
 * or to other screens. The presenter arrives through setPresenter and must be set before onStart,
 * since start, refresh, menu and click handling all call it. onStart subscribes the presenter and
 * requests a refresh, and requestRefresh asks it to load the order. The View2 callbacks
 * (showOrder, showCountdown, onPaymentTimeout and the confirm and cancel callbacks) then update
 * the screen. showOrder rebuilds the whole detail view from an Order on every call, while click
 * handlers read the last loaded order back through presenter.getOrder().
 */
package com.telladex.logistics.takeaway.orderprogress;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseDetailFragment;
import com.telladex.logistics.data.Address;
import com.telladex.logistics.data.CartFood;
import com.telladex.logistics.data.DeliveryMan;
import com.telladex.logistics.data.Order;
import com.telladex.logistics.data.Store;
import com.telladex.logistics.takeaway.menu.MenuActivity;
import com.telladex.logistics.takeaway.ordercancel.OrderCancelActivity;
import com.telladex.logistics.takeaway.payonline.PayOnlineActivity;
import com.telladex.logistics.takeaway.rate.RateActivity;
import com.telladex.logistics.util.Global;
import com.telladex.logistics.util.QrCodeUtils;

import java.io.File;

public class OrderProgressFragment extends BaseDetailFragment<OrderProgressContract.Presenter>
        implements OrderProgressContract.View2 {

    @BindView(R.id.tv_order_status_str)
    TextView tvOrderStatusStr;
    @BindView(R.id.tv_order_status_desc)
    TextView tvOrderStatusDesc;
    @BindView(R.id.rv_order_status)
    RecyclerView rvOrderStatus;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(R.id.tv_delivery_method)
    TextView tvDeliveryMethod;
    @BindView(R.id.tv_arrive_time)
    TextView tvArriveTime;
    @BindView(R.id.iv_store_cover_pic)
    ImageView ivStoreCoverPic;
    @BindView(R.id.tv_order_submit_store_name)
    TextView tvOrderSubmitStoreName;
    @BindView(R.id.ll_food_list)
    LinearLayout llFoodList;
    @BindView(R.id.tv_actual_total_price)
    TextView tvActualTotalPrice;
    @BindView(R.id.btn_order_go_to_pay)
    Button btnOrderGoToPay;
    @BindView(R.id.btn_order_cancel)
    Button btnOrderCancel;
    @BindView(R.id.iv_order_status_img)
    ImageView ivOrderStatusImg;
    @BindView(R.id.tv_delivery_man_name)
    TextView tvDeliveryManName;
    @BindView(R.id.tv_delivery_man_phone)
    TextView tvDeliveryManPhone;
    @BindView(R.id.btn_call_delivery_man)
    Button btnCallDeliveryMan;
    @BindView(R.id.ll_delivery_man_info)
    LinearLayout llDeliveryManInfo;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_place_order_time)
    TextView tvPlaceOrderTime;
    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;
    @BindView(R.id.btn_order_go_to_evaluation)
    Button btnOrderGoToEvaluation;
    @BindView(R.id.ll_bottom_bar_status_wait_for_payment)
    LinearLayout llBottomBarStatusWaitForPayment;
    @BindView(R.id.ll_bottom_bar_status_wait_for_arrive)
    LinearLayout llBottomBarStatusWaitForArrive;
    @BindView(R.id.v_bottom_bar_status_finish)
    View VBottomBarStatusFinish;
    @BindView(R.id.ll_order_qr_code)
    View llOrderQrCode;

    /**
     * Set only by setPresenter and null before that; every handler below dereferences it.
     */
    private OrderProgressContract.Presenter presenter;

    @Override
    public void initDetailViews() {
        // Without this the fragment's onCreateOptionsMenu is never called, so the call-store
        // action would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void requestRefresh() {
        presenter.loadOrder();
    }

    public static OrderProgressFragment newInstance() {
        return new OrderProgressFragment();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Subscribing and the refresh request both run on every start, not only the first, and
        // subscribing always comes first.
        presenter.subscribe();
        refreshWithMode(101);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unsubscribes only when the fragment is destroyed, so the presenter stays subscribed
        // while the fragment is merely stopped.
        presenter.unsubscribe();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_progress;
    }

    @Override
    public void setPresenter(OrderProgressContract.Presenter presenter) {
        // checkNotNull throws NullPointerException right here on a null presenter, rather than at
        // the first handler that uses it.
        this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.order_progress_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the call action is handled, dialling the store contact of the loaded order. The
        // method returns true for every item, so no item is passed on to other handlers.
        switch (item.getItemId()) {
            case R.id.action_call:
                Global.dial(getActivity(), presenter.getOrder().getStore().getContact());
                break;
        }
        return true;
    }

    @OnClick({2131624514, 2131624391, 2131624491, 2131624494, 2131624498, 2131624493, 2131624496, 2131624497,
            2131624499, 2131624521, 2131624508, 2131624490})
    public void onClick(View v) {
        // Dispatches on the clicked view id; a view reaches this switch only if its id is also in
        // the @OnClick list above.
        switch (v.getId()) {
            // Both reorder buttons open the menu of the same store as the loaded order.
            case R.id.btn_bottom_order_one_more:
            case R.id.btn_order_one_more:
                MenuActivity.launch(this, presenter.getOrder().getStore());
                break;
            case R.id.btn_order_go_to_evaluation:

                RateActivity.start(getActivity(), presenter.getOrder());

                break;
            case R.id.btn_order_cancel:
                showCancelDialog();
                break;
            case R.id.btn_order_go_to_pay:
                // Nothing happens here until an order has been loaded.
                if (presenter.getOrder() != null) {
                    // Started for a result with request code 1124, which onActivityResult matches
                    // to refresh after a successful payment.
                    PayOnlineActivity.start(this, presenter.getOrder(), 1124);
                }
                break;
            case R.id.btn_order_arrive_confirm:
                showArriveConfirmDialog();
                break;
            // The delivery-man row and its call button share one action, which dials only when a
            // delivery man is assigned.
            case R.id.ll_delivery_man_info:
            case R.id.btn_call_delivery_man:
                DeliveryMan deliveryman = presenter.getOrder().getDeliveryman();
                if (deliveryman != null) {
                    Global.dial(getActivity(), deliveryman.getPhone_number());
                }
                break;
            case R.id.ll_order_qr_code:
                showQrCode();
                break;
        }
    }

    private void showQrCode() {

        // Used as both the width and the height of the generated image.
        int size = 450;
        String uuid = presenter.getOrder().getUuid();
        // The path combines the cache directory, the type value 1 and the order uuid, so each
        // order gets its own cached file; the same 1 is passed to encodeQrData below.
        String path = getString(R.string.qr_image_path_format, getActivity().getCacheDir(),
                1, uuid);

        // Reuse a cached QR image, otherwise generate and save it first
        boolean success = true;
        if (!new File(path).exists()) {
            success = QrCodeUtils.saveQrCode(QrCodeUtils.encodeQrData(1,
                    presenter.getOrder().getUuid()), size, size, null, path);
        }
        // If saving fails, no dialog appears and nothing is reported to the user.
        if (success) {
            showQrDialog(path);
        }
    }

    private void showQrDialog(String path) {
        // cancelable(false) stops back presses and outside touches from closing the dialog.
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .cancelable(false)
                .customView(R.layout.dlg_qr_view, false)
                .build();
        // The image is loaded into iv_qr only when the custom view was built. Glide loads the
        // cached file asynchronously, so the dialog may appear before the image does.
        if (dialog.getCustomView() != null) {
            Glide.with(this).load(path).centerCrop().into((ImageView) dialog.getCustomView().findViewById(R.id.iv_qr));
            dialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the payment screen started with request code 1124 starts a
        // refresh here; other results or request codes do not.
        if (requestCode == 1124 && resultCode == Activity.RESULT_OK) {
            setRefreshing(true);
        }
    }

    private void showArriveConfirmDialog() {
        // Arrival is confirmed only on the positive button; the negative button has no callback
        // and just closes the dialog.
        new MaterialDialog.Builder(getActivity())
                .content(R.string.dlg_order_arrive_confirm_hint)
                .positiveText(R.string.general_confirm)
                .positiveColor(getResources().getColor(R.color.dlg_btn_color_blue))
                .negativeColor(getResources().getColor(R.color.dlg_btn_color_blue))
                .negativeText(R.string.general_exit_hint_negative)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        presenter.confirmArrive();
                    }
                }).show();
    }

    private void showCancelDialog() {
        // cancelOrder runs only when the user picks the positive, cancel-order button; the
        // negative button has no callback.
        new MaterialDialog.Builder(getContext())
                .content(R.string.tv_cancel_order_hint)
                .positiveText(R.string.tx_cancel_order)
                .positiveColor(getResources().getColor(R.color.dlg_btn_color_blue))
                .negativeColor(getResources().getColor(R.color.dlg_btn_color_blue))
                .negativeText(R.string.general_cancel_order_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        presenter.cancelOrder();
                    }
                }).show();
    }

    @Override
    public void showOrder(Order order) {
        tvOrderStatusDesc.setText(order.getStatus_description());
        tvOrderStatusStr.setText(order.getStatus_string());
        // One grid column per status puts every timeline cell in a single row; five statuses give
        // five columns, each a fifth of the width. The status list must be non-empty, since
        // GridLayoutManager rejects a span count below 1.
        rvOrderStatus.setLayoutManager(new GridLayoutManager(getContext(), order.getStatus().size()));
        rvOrderStatus.setAdapter(new OrderProgressAdapter(this, order.getStatus(), order.getCurrent_status()));

        // Hidden by default; the status switch below shows it again for the completed, delivering,
        // accepted, accepting and paid groups.
        llOrderQrCode.setVisibility(View.GONE);
        // Delivery orders show the receiver's phone, name and address, and leave those fields
        // untouched when the order has no address. Pickup orders hide phone and name and show the
        // pickup address instead.
        if (order.getDelivery_method().isDelivery()) {
            Address address = order.getAddress();
            if (address != null) {
                tvPhone.setText(address.getPhone_number());
                tvUserName.setText(getString(R.string.format_order_detail_user_name,
                        address.getReceiver_name(), address.getGender()));
                tvAddressDetail.setText(address.getDetail());
            }
        } else {
            tvPhone.setVisibility(View.GONE);
            tvUserName.setVisibility(View.GONE);
            tvAddressDetail.setText(order.getPickup_address().getDetail());
        }

        tvDeliveryMethod.setText(order.getDelivery_method().getName());
        tvArriveTime.setText(order.getDelivery_time());

        Store store = order.getStore();
        // Clearing first keeps repeated showOrder calls from appending duplicate rows; rows are
        // then added in the order foods, packing fee, delivery fee.
        llFoodList.removeAllViews();
        for (int i = 0; i < order.getFoods().size(); i++) {
            new FoodListHolder(this, llFoodList, order.getFoods().get(i));
        }

        addPackingFeeRow(getString(R.string.format_rmb_price, Global.priceFormat.format(order.getPacking_fee())));
        addDeliveryFeeRow(getString(R.string.format_rmb_price, Global.priceFormat.format(order.getDelivery_fee())));

        tvOrderSubmitStoreName.setText(store.getName());
        Glide.with(this).load(store.getCover_pic()).centerCrop().into(ivStoreCoverPic);
        tvActualTotalPrice.setText(getString(R.string.format_tv_order_detail_total_price, order.getTotal()));

        DeliveryMan deliveryman = order.getDeliveryman();
        // The delivery-man row shows only while the order is unfinished and has a delivery man;
        // otherwise it is hidden.
        if (!order.isFinish() && deliveryman != null) {
            tvDeliveryManName.setText(deliveryman.getReal_name());
            tvDeliveryManPhone.setText(deliveryman.getPhone_number());
            llDeliveryManInfo.setVisibility(View.VISIBLE);
        } else {
            llDeliveryManInfo.setVisibility(View.GONE);
        }

        tvOrderNumber.setText(order.getOrder_number());
        tvPlaceOrderTime.setText(order.getPretty_time());
        tvPayMethod.setText(order.getPayment());

        // Same condition as the delivery-man row above, so the call button and the row appear
        // together.
        btnCallDeliveryMan.setVisibility(order.getDeliveryman() != null && !order.isFinish()
                ? View.VISIBLE : View.GONE);

        // Both status bars start hidden so the status switch below turns on at most one of them;
        // the finished bar follows isFinish alone.
        llBottomBarStatusWaitForPayment.setVisibility(View.GONE);
        llBottomBarStatusWaitForArrive.setVisibility(View.GONE);
        VBottomBarStatusFinish.setVisibility(order.isFinish() ? View.VISIBLE : View.GONE);

        // Rating is offered only for completed orders not yet evaluated, and paying is disabled
        // while the order is in checking.
        btnOrderGoToEvaluation.setVisibility((order.isCompleted() && !order.is_evaluated()) ? View.VISIBLE : View.GONE);
        btnOrderGoToPay.setEnabled(!order.isChecking());

        // Map the status string to a display group; "completing" keeps the initial value
        int statusCode = 1;
        String current_status = order.getCurrent_status();
        // A switch on a null String throws NullPointerException, so current_status must be set.
        // Example: "assigned" maps to 2, which gets the delivery icon and the wait-for-arrive bar.
        // An unknown status maps to -1, which the next switch ignores, so the icon and status
        // colour keep whatever the layout or an earlier showOrder set.
        switch (current_status) {
            case "accepted":
                statusCode = 4;
                break;
            case "accepting":
                statusCode = 5;
                break;
            case "completed":
                statusCode = 0;
                break;
            case "paying":
                statusCode = 8;
                break;
            case "completing":
                break;
            case "assigned":
                statusCode = 2;
                break;
            case "canceled":
                statusCode = 11;
                break;
            case "paid":
                statusCode = 6;
                break;
            case "canceled_by_unpaid":
                statusCode = 10;
                break;
            case "assigning":
                statusCode = 3;
                break;
            case "checking":
                statusCode = 7;
                break;
            case "canceled_by_unaccepted":
                statusCode = 9;
                break;
            default:
                statusCode = -1;
                break;
        }

        // Code 0 shows the completed icon and the QR row. Codes 1 to 5 show the wait-for-arrive
        // bar and the QR row, with a delivery, accepted or accepting icon. Code 6 shows the same
        // bar and QR row but leaves icon and colour unchanged. Codes 7 and 8 show the payment bar,
        // and codes 9 to 11 show the cancel icon with no bar or QR row.
        switch (statusCode) {
            case 0: // completed
                ivOrderStatusImg.setImageResource(R.drawable.ic_order_complted);
                tvOrderStatusStr.setTextColor(getResources().getColor(R.color.content_dark));
                llOrderQrCode.setVisibility(View.VISIBLE);

                break;
            case 1: // completing
            case 2: // assigned
            case 3: // assigning
                ivOrderStatusImg.setImageResource(R.drawable.ic_order_delivery);
                tvOrderStatusStr.setTextColor(getResources().getColor(R.color.color_rich_electric_blue));
                llBottomBarStatusWaitForArrive.setVisibility(View.VISIBLE);
                llOrderQrCode.setVisibility(View.VISIBLE);
                break;
            case 4: // accepted
                ivOrderStatusImg.setImageResource(R.drawable.ic_order_accepted);
                tvOrderStatusStr.setTextColor(getResources().getColor(R.color.color_rich_electric_blue));
                llBottomBarStatusWaitForArrive.setVisibility(View.VISIBLE);
                llOrderQrCode.setVisibility(View.VISIBLE);
                break;
            case 5: // accepting
                ivOrderStatusImg.setImageResource(R.drawable.ic_order_accepting);
                tvOrderStatusStr.setTextColor(getResources().getColor(R.color.color_rich_electric_blue));
                llBottomBarStatusWaitForArrive.setVisibility(View.VISIBLE);
                llOrderQrCode.setVisibility(View.VISIBLE);
                break;
            case 6: // paid
                llBottomBarStatusWaitForArrive.setVisibility(View.VISIBLE);
                llOrderQrCode.setVisibility(View.VISIBLE);
                break;
            case 7: // checking
            case 8: // paying
                tvOrderStatusStr.setTextColor(getResources().getColor(R.color.color_flamingo));
                ivOrderStatusImg.setImageResource(R.drawable.ic_order_wait_pay);
                llBottomBarStatusWaitForPayment.setVisibility(View.VISIBLE);
                break;
            case 9:
            case 10:
            case 11:
                ivOrderStatusImg.setImageResource(R.drawable.ic_order_cancel);
                tvOrderStatusStr.setTextColor(getResources().getColor(R.color.content_light));
                break;
            default:
                break;
        }
    }

    @Override
    public void showCountdown(long countDownInMillis) {
        // Minutes come from integer division and seconds from the remainder within a minute:
        // 125000 ms gives 125000 / 60 / 1000 = 2 and (125000 % 60000) / 1000 = 5.
        btnOrderGoToPay.setText(getString(R.string.tv_pay_progress_count_down_timer_format,
                countDownInMillis / 60 / 1000, (int) (countDownInMillis % (1000 * 60) / 1000)));
    }

    @Override
    public void onPaymentTimeout() {
        // Once time runs out the pay button is disabled and shows a timeout label, and the cancel
        // button is hidden. Then a refresh is started.
        btnOrderGoToPay.setEnabled(false);
        btnOrderGoToPay.setText(R.string.tv_pay_online_out_of_time);
        btnOrderCancel.setVisibility(View.GONE);
        setRefreshing(true);
    }

    @Override
    public void showConfirmLoading() {
        showDialog(R.string.dlg_order_arrive_confirm_order_hint, null);
    }

    @Override
    public void showConfirmSuccess() {
        showToast(R.string.tst_order_arrive_confirm_order_hint);
        setRefreshing(true);
    }

    @Override
    public void showCancelLoading() {
        showDialog(R.string.dlg_cancel_order_hint, null);
    }

    @Override
    public void showCancelSuccess() {
        // Opens OrderCancelActivity with the uuid of the order the presenter currently holds.
        OrderCancelActivity.start(this, presenter.getOrder().getUuid());
    }

    private void addDeliveryFeeRow(String s) {
        // Reuses the food row layout for a fee line; the count view keeps its layout default
        // because only name and price are set.
        FoodListHolder foodListHolder = new FoodListHolder(this, llFoodList);
        foodListHolder.mTvItemOrderSubmitFoodName.setText("配送费");
        foodListHolder.mTvItemOrderSubmitFoodPrice.setText(s);
    }

    private void addPackingFeeRow(String s) {
        FoodListHolder foodListHolder = new FoodListHolder(this, llFoodList);
        foodListHolder.mTvItemOrderSubmitFoodName.setText("打包费");
        foodListHolder.mTvItemOrderSubmitFoodPrice.setText(s);
    }

    /**
     * Each constructor inflates one row and adds it to container at once, so the row stays in the
     * layout even when callers drop the holder, as showOrder does for food rows.
     */
    public static class FoodListHolder {

        private View itemView;

        @BindView(R.id.tv_item_order_submit_food_name)
        TextView mTvItemOrderSubmitFoodName;
        @BindView(R.id.tv_item_order_submit_food_count)
        TextView mTvItemOrderSubmitFoodCount;
        @BindView(R.id.tv_item_order_submit_food_price)
        TextView mTvItemOrderSubmitFoodPrice;

        /**
         * Fills price, count and name from the cart food; the price goes through
         * Global.priceFormat and then format_rmb_price.
         */
        public FoodListHolder(Fragment fragment, LinearLayout container, CartFood food) {
            itemView = fragment.getActivity().getLayoutInflater()
                    .inflate(R.layout.item_order_submit_food_list, container, false);
            ButterKnife.bind(this, itemView);
            container.addView(itemView);

            mTvItemOrderSubmitFoodPrice.setText(fragment.getString(R.string.format_rmb_price,
                    Global.priceFormat.format(food.getFood_price())));
            mTvItemOrderSubmitFoodCount.setText(fragment.getString(R.string.format_food_count, food.getCount()));
            mTvItemOrderSubmitFoodName.setText(food.getFood_name());
        }

        /**
         * Leaves all three texts as in the layout; the fee-row helpers set name and price
         * afterwards.
         */
        public FoodListHolder(Fragment fragment, LinearLayout container) {
            itemView = fragment.getActivity().getLayoutInflater()
                    .inflate(R.layout.item_order_submit_food_list, container, false);
            ButterKnife.bind(this, itemView);
            container.addView(itemView);
        }
    }


}

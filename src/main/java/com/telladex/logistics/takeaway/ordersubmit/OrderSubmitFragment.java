/*
 * Shows the current cart as an order and collects the choices needed to send it. The content stays
 * hidden until the presenter loads the order options and calls showOrderSubmit, which also hands
 * over the cart. The presenter then drives the delivery, pickup and payment rows through the show
 * methods, while address and note come back through onActivityResult. The people number is written
 * straight into the cart, and submitting passes the stored note to the presenter. Once an order is
 * created the cart is cleared and the payment screen takes over.
 */
package com.telladex.logistics.takeaway.ordersubmit;

import static com.google.common.base.Preconditions.checkNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseDetailFragment;
import com.telladex.logistics.data.Address;
import com.telladex.logistics.data.CartFood;
import com.telladex.logistics.data.DeliveryMethod;
import com.telladex.logistics.data.Order;
import com.telladex.logistics.data.OrderPayment;
import com.telladex.logistics.data.OrderSubmit;
import com.telladex.logistics.data.PickupAddress;
import com.telladex.logistics.takeaway.address.select.AddressSelectActivity;
import com.telladex.logistics.takeaway.menu.CartManager;
import com.telladex.logistics.takeaway.ordernote.OrderNoteActivity;
import com.telladex.logistics.takeaway.orderprogress.OrderProgressFragment;
import com.telladex.logistics.takeaway.payonline.PayOnlineActivity;
import com.telladex.logistics.util.Global;

/**
 * Shows the cart as an order: delivery method, delivery or pickup address, payment, people number,
 * note and totals. The choices are made through the presenter, which also sends the order.
 */
public class OrderSubmitFragment extends BaseDetailFragment<OrderSubmitContract.Presenter>
        implements OrderSubmitContract.View {

    /**
     * Request codes are matched in onActivityResult, where only the address and note codes are
     * handled.
     */
    private static final int REQUEST_CODE_ADDRESS = 1501;
    private static final int REQUEST_CODE_NOTE = 1502;
    private static final int REQUEST_CODE_PAY = 1126;

    @BindView(R.id.rl_submit_order_info_content)
    RelativeLayout rlSubmitOrderInfoContent;
    @BindView(R.id.ll_select_address)
    View vSelectAddress;
    @BindView(R.id.rl_address_info)
    View vAddressInfo;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_order_submit_phone_num)
    TextView tvOrderSubmitPhoneNum;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.tv_order_submit_pay_mode)
    TextView tvOrderSubmitPayMode;
    @BindView(R.id.iv_pay_mode_more)
    ImageView ivPayModeMore;
    @BindView(R.id.ll_order_submit_pay_mode)
    View vOrderSubmitPayMode;
    @BindView(R.id.ll_order_submit_delivery_method)
    View vOrderSubmitDeliveryMethod;
    @BindView(R.id.tv_order_submit_delivery_method)
    TextView tvOrderSubmitDeliveryMethod;
    @BindView(R.id.iv_delivery_method_more)
    ImageView ivDeliveryMethodMore;
    @BindView(R.id.fl_delivery_address)
    View vDeliveryAddress;
    @BindView(R.id.ll_order_pick_up)
    View vOrderPickUp;
    @BindView(R.id.tv_address_pick_up)
    TextView tvAddressPickUp;
    @BindView(R.id.iv_address_pick_up_more)
    ImageView ivAddressPickUpMore;
    @BindView(R.id.tv_order_submit_store_name)
    TextView tvOrderSubmitStoreName;
    @BindView(R.id.iv_store_cover_pic)
    ImageView ivStoreCoverPic;
    @BindView(R.id.ll_order_submit_food_list)
    LinearLayout llOrderSubmitFoodList;
    @BindView(R.id.tv_order_submit_deliver_fee)
    TextView tvOrderSubmitDeliverFee;
    @BindView(R.id.tv_order_submit_packing_fee)
    TextView tvOrderSubmitPackingFee;
    @BindView(R.id.tv_order_submit_order_price_and_reduction)
    TextView tvOrderSubmitOrderPriceAndReduction;
    @BindView(R.id.tv_order_submit_actual_price)
    TextView tvOrderSubmitActualPrice;
    @BindView(R.id.tv_order_submit_people_num)
    TextView tvOrderSubmitPeopleNum;
    @BindView(R.id.tv_order_submit_order_note)
    TextView tvOrderSubmitOrderNote;
    @BindView(R.id.tv_order_submit_actual_price_bottom)
    TextView tvOrderSubmitActualPriceBottom;
    @BindView(R.id.tv_food_list_take_order)
    TextView tvFoodListTakeOrder;
    @BindView(R.id.tv_order_delivery_time)
    TextView tvOrderDeliveryTime;
    @BindString(R.string.format_tv_order_price_and_reduction)
    String formatTvOrderPriceAndReduction;
    @BindString(R.string.format_tv_order_submit_actual_price)
    String formatTvOrderActualPrice;

    /**
     * Every lifecycle and click path calls into it, so setPresenter must run before the views are
     * built; initDetailViews already calls loadOrderSubmit.
     */
    private OrderSubmitContract.Presenter presenter;
    /**
     * Null until showOrderSubmit runs; the people-number dialog and showOrderCreated read it.
     */
    private CartManager cart;
    /**
     * Starts empty, so an order sent without visiting the note screen carries an empty note.
     */
    private String note = "";

    public static OrderSubmitFragment newInstance() {
        return new OrderSubmitFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_submit;
    }

    @Override
    public void initDetailViews() {
        getActivity().setTitle(R.string.title_order_submit);
        // The content stays hidden until the order options have loaded.
        rlSubmitOrderInfoContent.setVisibility(View.INVISIBLE);
        // Goes through requestRefresh so the first load and any later refresh take one path,
        // presenter.loadOrderSubmit.
        requestRefresh();
    }

    @Override
    public void requestRefresh() {
        presenter.loadOrderSubmit();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with stop in onDestroy, so start may run several times before a single stop when
        // the fragment is shown again.
        presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stop();
    }

    @Override
    public void setPresenter(OrderSubmitContract.Presenter presenter) {
        // checkNotNull throws NullPointerException on a null presenter, so a missing presenter
        // fails here rather than on the first click.
        this.presenter = checkNotNull(presenter);
    }

    @Override
    public void showAddress(Address address) {
        // Without an address only the "select address" row shows.
        vSelectAddress.setVisibility(address == null ? View.VISIBLE : View.GONE);
        vAddressInfo.setVisibility(address == null ? View.GONE : View.VISIBLE);
        if (address != null) {
            // Name and gender are passed into one format string; the gender text is shown as the
            // address holds it.
            tvUserName.setText(getString(R.string.format_order_detail_user_name,
                    address.getReceiver_name(), address.getGender()));
            tvOrderSubmitPhoneNum.setText(address.getPhone_number());
            // Campus and building are formatted together, then a single space and the detail are
            // appended.
            tvUserAddress.setText(getString(R.string.format_campus_and_building,
                    address.getCampus(), address.getBuilding()) + " " + address.getDetail());
        }
    }

    @Override
    public void showDeliveryMethod(DeliveryMethod deliveryMethod, boolean hasChoice) {
        // deliveryMethod must be non-null; its name is shown, and the arrow appears only when
        // another method can be picked.
        tvOrderSubmitDeliveryMethod.setText(deliveryMethod.getName());
        // INVISIBLE rather than GONE keeps the arrow's space, so the row's text does not shift
        // when the choice count changes.
        ivDeliveryMethodMore.setVisibility(hasChoice ? View.VISIBLE : View.INVISIBLE);
        // Delivery asks for an address, pickup for a pickup point.
        vDeliveryAddress.setVisibility(deliveryMethod.isDelivery() ? View.VISIBLE : View.GONE);
        vOrderPickUp.setVisibility(deliveryMethod.isDelivery() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showPayMode(OrderPayment payment, boolean hasChoice) {
        tvOrderSubmitPayMode.setText(payment.getName());
        ivPayModeMore.setVisibility(hasChoice ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showPickupAddress(PickupAddress pickupAddress, boolean hasChoice) {
        // pickupAddress must be non-null; only its detail text is shown.
        tvAddressPickUp.setText(pickupAddress.getDetail());
        ivAddressPickUpMore.setVisibility(hasChoice ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showSingleChoiceDialog(CharSequence[] items, final OrderSubmitContract.OnItemSelectedListener listener) {
        // The listener gets the zero-based index of the picked item, passed on unchanged.
        new MaterialDialog.Builder(getContext()).items(items).itemsCallback(
                new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        listener.onItemSelected(position);
                    }
                }).show();
    }

    @Override
    public void showOrderSubmit(OrderSubmit orderSubmit, CartManager cart) {
        // Kept so the people-number dialog can write into the cart and showOrderCreated can clear
        // it.
        this.cart = cart;
        // Ends the hidden state set in initDetailViews.
        rlSubmitOrderInfoContent.setVisibility(View.VISIBLE);
        tvOrderSubmitStoreName.setText(cart.getStore().getName());
        Glide.with(this).load(cart.getStore().getCover_pic()).centerCrop().into(ivStoreCoverPic);

        // Cleared first, so any rows from an earlier call are dropped before the cart's foods are
        // laid out again.
        llOrderSubmitFoodList.removeAllViews();
        for (CartFood food : cart.getCartFoods()) {
            // One holder per cart food, built against the list layout; the holder object itself is
            // not kept.
            new OrderProgressFragment.FoodListHolder(this, llOrderSubmitFoodList, food);
        }

        // Both fees go through Global.priceFormat and then the RMB format string.
        tvOrderSubmitDeliverFee.setText(getString(R.string.format_rmb_price,
                Global.priceFormat.format(cart.getDeliveryFee())));
        tvOrderSubmitPackingFee.setText(getString(R.string.format_rmb_price,
                Global.priceFormat.format(cart.getPackingFee())));
        // The same amount the presenter sends: the cart total (packing fee included) plus delivery.
        String total = Global.priceFormat.format(cart.getTotalPrice() + cart.getDeliveryFee());
        // The same total fills the price-and-reduction line and both actual-price lines; a cart
        // total of 25 with a delivery fee of 3 shows 28 in all three, formatted by
        // Global.priceFormat.
        tvOrderSubmitOrderPriceAndReduction.setText(String.format(formatTvOrderPriceAndReduction, total));
        tvOrderSubmitActualPrice.setText(String.format(formatTvOrderActualPrice, total));
        tvOrderSubmitActualPriceBottom.setText(String.format(formatTvOrderActualPrice, total));
        // The delivery time text comes from the loaded options, not from the cart.
        tvOrderDeliveryTime.setText(orderSubmit.getDelivery_time());
        // Shows the cart's people number, so it matches what the dialog last wrote.
        tvOrderSubmitPeopleNum.setText(String.valueOf(cart.getPeopleNumber()));
    }

    @Override
    public void showLoading() {
        showDialog(R.string.dlg_general_get_data_hint, null);
    }

    @Override
    public void hideLoading() {
        dismissDialog();
        // Also stops the refresh indicator, so both the first load and later refreshes end here.
        setRefreshing(false);
    }

    @Override
    public void showSubmitting() {
        showDialog(R.string.dlg_submit_hint, null);
    }

    @Override
    public void showOrderInvalid() {
        showToast(R.string.tst_order_invalid);
    }

    @Override
    public void showAddressRequired() {
        showToast(R.string.tst_order_address_required);
    }

    @Override
    public void showOrderCreated(Order order) {
        // The cart has become the order; paying goes on in its own screen.
        cart.clear();
        // Relies on showOrderSubmit having stored the cart, since the clear before this call would
        // otherwise meet null.
        PayOnlineActivity.start(this, order, REQUEST_CODE_PAY);
        // Finishing the host removes the submit screen, so going back from payment does not return
        // to the emptied cart.
        getActivity().finish();
    }

    private void showPeopleNumberDialog() {
        // Ten choices labelled 1 to 10; index i shows i + 1.
        final CharSequence[] items = new CharSequence[10];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(i + 1);
        }
        showSingleChoiceDialog(items, new OrderSubmitContract.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // The index is shifted back by one, so picking the third item, index 2, sets 3
                // people.
                cart.setPeopleNumber(position + 1);
                // The label is reused as the row text, keeping the row and the cart in step.
                tvOrderSubmitPeopleNum.setText(items[position]);
            }
        });
    }

    @OnClick({R.id.ll_select_address, R.id.rl_address_info, R.id.ll_order_submit_pay_mode,
            R.id.ll_order_submit_delivery_method, R.id.ll_order_pick_up,
            R.id.ll_order_submit_people_number, R.id.ll_order_submit_order_note, R.id.btn_cart_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_address:
            case R.id.rl_address_info:
                // Reads the store from CartManager.getCurrent rather than the stored cart, so this
                // works even before the options have loaded.
                AddressSelectActivity.start(this, CartManager.getCurrent().getStore(), REQUEST_CODE_ADDRESS);
                break;
            case R.id.ll_order_submit_pay_mode:
                presenter.onPayModeClicked();
                break;
            case R.id.ll_order_submit_delivery_method:
                presenter.onDeliveryMethodClicked();
                break;
            case R.id.ll_order_pick_up:
                presenter.onPickUpClicked();
                break;
            case R.id.ll_order_submit_people_number:
                // The cart is known once the options have loaded.
                if (cart != null) {
                    showPeopleNumberDialog();
                }
                break;
            case R.id.ll_order_submit_order_note:
                OrderNoteActivity.start(this, REQUEST_CODE_NOTE);
                break;
            case R.id.btn_cart_confirm:
                // Sends whatever note the note screen last returned, or the empty default.
                presenter.submitOrder(note);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one without data, leaves the current address and note as they
        // are.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_ADDRESS) {
            // The extra key must match what the address-selection screen puts in its result; a
            // missing extra passes null to the presenter.
            presenter.onAddressSelected(data.getParcelableExtra("address_select_from_order"));
        } else if (requestCode == REQUEST_CODE_NOTE) {
            // getStringExtra gives null when the key is missing, and that null then becomes the
            // note sent on submit.
            note = data.getStringExtra("order_note_tag");
            tvOrderSubmitOrderNote.setText(note);
        }
    }
}

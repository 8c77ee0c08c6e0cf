/*
 * Cart bar under the menu: it shows the total price, item count and delivery fee from the current
 * CartManager, and listens for cart changes while the store is open. Tapping the cart opens a
 * bottom sheet listing its contents; the sheet's clear button asks for confirmation before
 * emptying the cart, and the confirm button starts order submission. The sheet and its adapter are
 * kept in fields so onCartChanged() can refresh the list and close the sheet once the cart
 * empties. A presenter must be supplied through setPresenter() before the fragment resumes.
 */
package com.telladex.logistics.takeaway.menu.cart;

import static com.google.common.base.Preconditions.checkNotNull;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseFragment;
import com.telladex.logistics.takeaway.menu.CartManager;
import com.telladex.logistics.takeaway.ordersubmit.OrderSubmitActivity;
import com.telladex.logistics.util.Global;
import com.telladex.logistics.widget.BottomSheetDialog;

import me.grantland.widget.AutofitTextView;

public class MenuCartFragment extends BaseFragment implements CartManager.CartChangeListener, MenuCartContract.CartView {
    /**
     * Needed by onResume() and onDestroy(). setPresenter() rejects null.
     */
    private MenuCartContract.CartPresenter presenter;

    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.atv_cart_num)
    AutofitTextView atvCartNum;
    @BindView(R.id.fl_takeaway_cart)
    FrameLayout flTakeawayCart;
    @BindView(R.id.tv_cart_sum_price)
    TextView tvCartSumPrice;
    @BindView(R.id.tv_food_list_take_order_difference)
    TextView tvFoodListTakeOrderDifference;
    @BindView(R.id.btn_cart_confirm)
    Button btnCartConfirm;
    @BindView(R.id.ll_menu_cart_content_view)
    LinearLayout llMenuCartContentView;
    @BindView(R.id.tv_store_rest)
    TextView tvStoreRest;
    @BindView(R.id.tv_food_list_delivery_fee)
    TextView tvFoodListDeliveryFee;

    /**
     * Null until the cart is first tapped, then replaced with a new dialog on each opening.
     */
    private BottomSheetDialog bottomSheet;
    /**
     * Assigned in initViews(), so the views and the change listener depend on that call having
     * run.
     */
    private CartManager cartManager;

    private MenuCartAdapter cartAdapter;

    public static MenuCartFragment newInstance() {
        return new MenuCartFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_takeaway_menu_cart_page;
    }

    @Override
    public void initViews() {
        // When the store is closed the content is hidden, the rest notice is shown and no listener
        // is registered, so cart changes are not reflected here.
        cartManager = CartManager.getCurrent();
        if (cartManager.isStoreOpen()) {
            llMenuCartContentView.setVisibility(View.VISIBLE);
            tvStoreRest.setVisibility(View.GONE);
            cartManager.addListener(this);
            refreshCartViews();
        }
        else {
            llMenuCartContentView.setVisibility(View.GONE);
            tvStoreRest.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
        // Runs whether or not initViews() registered the listener, including when the store was
        // closed.
        cartManager.removeListener(this);
    }

    @Override
    public void setPresenter(MenuCartContract.CartPresenter presenter) {
        this.presenter = checkNotNull(presenter);
    }

    @Override
    public boolean isActive() {
        // False before attach and after detach. refreshCartViews() uses this to skip view and
        // resource work at those times.
        return isAdded();
    }

    @OnClick({R.id.fl_takeaway_cart, R.id.btn_cart_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_takeaway_cart:
                showCartSheet();
                break;
            case R.id.btn_cart_confirm:
                OrderSubmitActivity.start(this);
                break;
        }
    }

    /**
     * Each opening builds a fresh sheet, holder and adapter. The earlier ones are only dropped by
     * replacing the fields.
     */
    private void showCartSheet() {
        bottomSheet = new BottomSheetDialog(getActivity());
        bottomSheet.setContentView(R.layout.view_takeaway_cart_list_bottom_sheet);
        // Binding goes through the dialog because the list and hint live in the sheet's layout,
        // not the fragment's.
        CartViewHolder viewHolder =  new CartViewHolder(this, bottomSheet);

        cartAdapter = new MenuCartAdapter(this);
        viewHolder.rvCardFoodList.setAdapter(cartAdapter);
        viewHolder.setDeliveryFeeHint(cartManager.getStore().getDelivery_notice());
        bottomSheet.show();
    }

    @Override
    public void onCartChanged() {
        refreshCartViews();
        if (bottomSheet != null && bottomSheet.isShowing() && cartAdapter != null) {
            cartAdapter.notifyDataSetChanged();
            if (cartManager.isEmpty()) {
                bottomSheet.dismiss();
            }
        }
    }

    public void refreshCartViews() {
        // Skips work while the fragment is not added, because getString() on a detached fragment
        // throws.
        if (isActive()) {
            tvCartSumPrice.setText(getString(R.string.format_rmb_price, cartManager.getTotalPrice()));
            atvCartNum.setText(String.valueOf(cartManager.getTotalCount()));

            // All three controls follow one rule: with a total count of 0 the cart cannot be
            // opened and orders cannot be confirmed, and any count of 1 or more enables them.
            flTakeawayCart.setEnabled(cartManager.getTotalCount() > 0);
            atvCartNum.setEnabled(cartManager.getTotalCount() > 0);
            btnCartConfirm.setEnabled(cartManager.getTotalCount() > 0);

            tvFoodListDeliveryFee.setText(getString(R.string.format_tv_delivery_fee_text, Global.priceFormat.format(cartManager.getDeliveryFee())));
        }
    }

    /**
     * Reached only from the sheet's clear button, so bottomSheet is already set when the positive
     * action runs.
     */
    public void showClearCartDialog() {
        new MaterialDialog.Builder(getActivity())
            .content(R.string.dlg_clear_cart_hint)
            .positiveText(R.string.general_clear_hint_positive)
            .positiveColor(getResources().getColor(R.color.dlg_btn_color_blue))
            .negativeColor(getResources().getColor(R.color.dlg_btn_color_blue))
            .negativeText(R.string.general_exit_hint_negative)
            .negativeColor(Color.GRAY)
            .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    cartManager.clear();
                    // The sheet is dismissed here directly rather than left to the cart-change
                    // callback.
                    bottomSheet.dismiss();
                }
            })
            .show();
    }

    /**
     * Static holder for the sheet's views. It keeps the fragment only to forward the clear-cart
     * click.
     */
    static class CartViewHolder {
        @BindView(R.id.tv_delivery_fee_hint)
        TextView tvDeliveryFeeHint;
        @BindView(R.id.rv_card_food_list)
        RecyclerView rvCardFoodList;

        private MenuCartFragment fragment;

        public CartViewHolder(MenuCartFragment fragment, BottomSheetDialog bottomSheet) {
            this.fragment = fragment;
            ButterKnife.bind(this, bottomSheet);
        }

        @OnClick(R.id.tv_clear_cart)
        public void onClick() {
            fragment.showClearCartDialog();
        }

        public void setDeliveryFeeHint(String deliveryFeeHint) {
            tvDeliveryFeeHint.setText(deliveryFeeHint);
        }
    }
}

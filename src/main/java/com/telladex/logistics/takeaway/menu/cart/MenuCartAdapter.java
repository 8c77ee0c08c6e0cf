/*
 * Adapter for the cart list in the bottom sheet. It reads rows from the current CartManager, one
 * row per food kind, then adds one extra row for the packaging fee. Each food row shows the count,
 * line price and name, and its add and subtract buttons change the count at that row's position
 * through the same CartManager.
 */
package com.telladex.logistics.takeaway.menu.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseListContract;
import com.telladex.logistics.data.CartFood;
import com.telladex.logistics.takeaway.menu.CartManager;
import com.telladex.logistics.util.Global;

public class MenuCartAdapter extends BaseListContract {
    /**
     * Taken once from CartManager.getCurrent() at construction. All row data and count changes go
     * through it.
     */
    private CartManager cartManager;

    /**
     * Used only to reach its activity's layout inflater.
     */
    private MenuCartFragment fragment;

    public MenuCartAdapter(MenuCartFragment fragment) {
        this.fragment = fragment;
        cartManager = CartManager.getCurrent();
    }

    public CartFood getFood(int position) {
        return cartManager.getFoodAt(position);
    }


    // One extra row at the end for the packaging fee.
    @Override
    public int getItemCount() {
        // With 3 food kinds this returns 4: positions 0 to 2 are foods and position 3 is the fee
        // row. An empty cart still yields the single fee row.
        return cartManager.getKindCount() + 1;
    }

    public ViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches item views itself.
        return new ViewHolder(fragment.getActivity().getLayoutInflater().inflate(R.layout.item_takeaway_cart_list, viewGroup, false));
    }

    public void fillViewHolder(ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        // The last position is always the fee row, for example position 3 of 4. Every lower
        // position maps to the cart food at the same index.
        if (position == getItemCount() - 1) {
            viewHolder.tvFoodPrice.setText(Global.priceFormat.format(cartManager.getPackingFee()));
            viewHolder.tvFoodName.setText(R.string.tv_packaging_fee_text);
            // INVISIBLE hides the count controls but keeps their space in the row's layout.
            viewHolder.llCount.setVisibility(View.INVISIBLE);
        }
        else {
            CartFood cartFood = getFood(position);
            viewHolder.tvFoodCount.setText(String.valueOf(cartFood.getCount()));
            // The line total is count times unit price, for example 2 × 12.5 = 25, formatted with
            // Global.priceFormat.
            viewHolder.tvFoodPrice.setText(Global.priceFormat.format(cartFood.getCount() * cartFood.getFood_price()));
            viewHolder.tvFoodName.setText(cartFood.getFood_name());
            // Reset to VISIBLE because a recycled holder may last have shown the fee row.
            viewHolder.llCount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        fillViewHolder((ViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    /**
     * An inner (non-static) class, so its click handler can reach the adapter's cartManager.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_food_name)
        TextView tvFoodName;
        @BindView(R.id.tv_food_price)
        TextView tvFoodPrice;
        @BindView(R.id.tv_food_count)
        TextView tvFoodCount;
        @BindView(R.id.ll_count)
        LinearLayout llCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.iv_sub_count, R.id.iv_add_count})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_sub_count:
                    // Food rows come first, so the holder's adapter position is the same index as
                    // the cart food it shows.
                    cartManager.decreaseAt(getAdapterPosition());
                    break;
                case R.id.iv_add_count:
                    cartManager.increaseAt(getAdapterPosition());
                    break;
            }
        }
    }
}

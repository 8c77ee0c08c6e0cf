/*
 * Lists a store's foods in one RecyclerView under sticky category headers and lets the user change
 * each food's count in the cart. Each row shows the cover, name, taste, price, optional monthly
 * turnover and positive ratio, plus the current cart count for that food. The plus and minus
 * buttons change the current CartManager, whose listener, MenuFragment, then rebinds the whole
 * list so the counts update.
 */
package com.telladex.logistics.takeaway.menu;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseListContract;
import com.telladex.logistics.data.Food;
import com.telladex.logistics.util.Global;

import java.util.List;

public class MenuFoodAdapter extends BaseListContract implements com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter {

    private MenuFragment fragment;
    private List<Food> foods;
    /**
     * Taken once at construction from CartManager.getCurrent, so CartManager.forStore must have
     * run before the adapter is built.
     */
    private CartManager cart;

    public MenuFoodAdapter(MenuFragment fragment) {
        this.fragment = fragment;
        this.cart = CartManager.getCurrent();
    }

    public void setFoods(List<Food> foods) {
        this.foods = foods;
        notifyDataSetChanged();
    }

    public Food getFood(int position){
        return foods.get(position);
    }

    @Override
    public int getItemCount() {
        return null == foods ? 0 : foods.size();
    }

    @Override
    public long getHeaderId(int position) {
        // Rows of the same category share one header id, so neighbouring foods of one category sit
        // under a single header.
        return foods.get(position).getCategory().getId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, final int position) {
        bindHeaderViewHolder((HeaderViewHolder) viewholder, position);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ContentViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createContentViewHolder(parent, viewType);
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_food_image)
        ImageView ivFoodImage;
        @BindView(R.id.tv_food_name)
        TextView tvFoodName;
        @BindView(R.id.tv_food_taste)
        TextView tvFoodTaste;
        @BindView(R.id.tv_month_turnover)
        TextView tvMonthTurnover;
        @BindView(R.id.tv_positive_ratio)
        TextView tvPositiveRatio;
        @BindView(R.id.tv_food_price)
        TextView tvFoodPrice;
        @BindView(R.id.iv_sub_count)
        ImageView ivSubCount;
        @BindView(R.id.tv_food_cart_count)
        TextView tvFoodCartCount;
        @BindView(R.id.iv_add_count)
        ImageView ivAddCount;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // 需要检测是否支持下单
            ivAddCount.setEnabled(cart.isStoreOpen());
            // The store's open state is read only when a holder is created, so holders made
            // earlier keep the state they saw then.
            ivSubCount.setEnabled(cart.isStoreOpen());
        }

        @OnClick(R.id.iv_add_count)
        public void onFoodAddClick() {
            // Adds one of this row's food; the cart change then rebinds the list, updating the
            // count text.
            cart.addFood(getFood(getAdapterPosition()));
        }

        @OnClick(R.id.iv_sub_count)
        public void onFoodSubClick() {
            // Removing a food that is not in the cart changes nothing, so the count stays 0.
            cart.removeFood(getFood(getAdapterPosition()));
        }

    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.food_header_category_tv)
        TextView foodHeaderCategoryTv;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ContentViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_takeawaymenu_food_info, parent, false));
    }

    public HeaderViewHolder createHeaderViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_takeaway_menu_header_category, parent, false));
    }

    public void bindHeaderViewHolder(HeaderViewHolder holder, final int position) {
        holder.foodHeaderCategoryTv.setText(getFood(position).getCategory().getName());
    }


    public void bindViewHolder(ContentViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        Food food = getFood(position);
        // Glide tied to the fragment follows the fragment's lifecycle for this load.
        Glide.with(fragment)
                .load(food.getCover_pic())
                .centerCrop()
                .into(holder.ivFoodImage);
        holder.tvFoodPrice.setText(Global.priceFormat.format(food.getPrice()));
        holder.tvFoodName.setText(food.getName());
        holder.tvFoodTaste.setText(food.getTaste());
        // Count looked up by food id, 0 when the food is not in the cart.
        holder.tvFoodCartCount.setText(String.valueOf(cart.getCountById(food.getId())));

        // TextUtils.isEmpty treats null and "" alike, so the turnover view is hidden in both
        // cases.
        holder.tvMonthTurnover.setVisibility(TextUtils.isEmpty(food.getMonth_turnover()) ? View.GONE: View.VISIBLE);
        holder.tvMonthTurnover.setText(TextUtils.isEmpty(food.getMonth_turnover()) ? "":
                fragment.getString(R.string.format_month_turnover, food.getMonth_turnover()));

        // Unlike turnover, an empty positive ratio only blanks the text and leaves the view
        // visible.
        holder.tvPositiveRatio.setText(TextUtils.isEmpty(food.getPositive_ratio()) ? "" :
                fragment.getString(R.string.format_positive_ratio, food.getPositive_ratio()));
    }
}

/*
 * Feeds a RecyclerView of food category names and highlights one row. The owning MenuFragment sets
 * the list with setCategories and the highlight with setSelectedIndex; each change rebinds every
 * row, and a row is drawn selected when its position equals selectedIndex.
 */
package com.telladex.logistics.takeaway.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseListContract;
import com.telladex.logistics.data.FoodCategory;

import java.util.List;

public class MenuCategoryAdapter extends BaseListContract {
    private MenuFragment fragment;
    private List<FoodCategory> categories;
    /**
     * Starts on the first row; not checked against the list size, so -1 or an index past the end
     * highlights no row.
     */
    private int selectedIndex = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MenuCategoryAdapter(MenuFragment fragment) {
        this.fragment = fragment;
    }

    public void setSelectedIndex(int position) {
        this.selectedIndex = position;
        notifyDataSetChanged();
    }

    public void setCategories(List<FoodCategory> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Uses the fragment's activity inflater, so the fragment must be attached when rows are
        // created.
        return new ViewHolder(fragment.getActivity()
                .getLayoutInflater()
                .inflate(R.layout.item_takeaway_menu_category, parent, false));
    }

    public void bindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        boolean selected = position == selectedIndex;
        holder.tvCategoryName.setText(categories.get(position).getName());
        // Toggles the view's selected state, which state-dependent drawables or text colours can
        // react to.
        holder.tvCategoryName.setSelected(selected);
    }


    @Override
    public int getItemCount() {
        // No rows until the fragment passes a category list.
        return null == categories ? 0 : categories.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_category_name)
        TextView tvCategoryName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}

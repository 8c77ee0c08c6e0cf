/*
 * Shows a list of Building items as one name row each, and lets a side index jump to the first row
 * for a letter. Rows are inflated with the owning fragment's activity inflater, and each bound row
 * shows the name of the building at its position. The item list is kept by BaseRecyclerAdapter and
 * filled from outside through setItems.
 */
package com.telladex.logistics.takeaway.address.building;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseRecyclerAdapter;
import com.telladex.logistics.data.Building;

class BuildingAdapter extends BaseRecyclerAdapter<BuildingAdapter
        .ViewHolder, Building> {

    private LayoutInflater inflater;
    private BuildingFragment fragment;

    BuildingAdapter(BuildingFragment fragment) {
        this.fragment = fragment;
        inflater = this.fragment.getActivity().getLayoutInflater();
    }

    /**
     * Returns the index of the first building whose pinyin starts with the lowercased target. For
     * example, letter "B" looks for "b" and returns the first such row. "#" maps to the top (0),
     * and no match gives -1. Pinyin values must be lowercase to match, and target must not be
     * null.
     */
    public int findPositionByPinyin(String target) {
        if (target.contains("#")) {
            return 0;
        } else

            for (int i = 0; i < items.size(); i++)
                if (items.get(i).getPinyin().startsWith(target.toLowerCase()))
                    return i;

        return -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout
                .item_building_list, parent, false), fragment);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Building building = getItem(position);
        holder.tvBuildingName.setText(building.getName());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_building_name)
        TextView tvBuildingName;
        private BuildingFragment fragment;


        public ViewHolder(View view, BuildingFragment fragment) {
            super(view);
            this.fragment = fragment;
            ButterKnife.bind(this, view);
        }
    }
}

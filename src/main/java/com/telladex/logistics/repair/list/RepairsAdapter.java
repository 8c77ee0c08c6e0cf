/*
 * RecyclerView adapter for the repair list, built on BaseRecyclerAdapter's item storage. It
 * inflates one item_repair_list row per holder. On bind it picks a status icon from the repair's
 * current status and fills the content and time text. Both RecyclerView overrides delegate to
 * typed helpers that cast the generic holder to this class's ViewHolder.
 */
package com.telladex.logistics.repair.list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseRecyclerAdapter;
import com.telladex.logistics.data.Repair;

class RepairsAdapter extends BaseRecyclerAdapter {

    private LayoutInflater inflater;
    private RepairsFragment fragment;

    RepairsAdapter(RepairsFragment fragment){
        super();

        this.fragment   = fragment;
        // The inflater comes from the fragment's activity, so the fragment must be attached when
        // the adapter is built.
        this.inflater   = fragment.getActivity().getLayoutInflater();
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType){
        // attachToRoot is false so RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        View row = inflater.inflate(R.layout.item_repair_list, parent, false);
        return new ViewHolder(row, fragment);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    public void bindViewHolder(ViewHolder holder, int position){
        // The base class bind runs first, then this method sets the row's own views.
        super.onBindViewHolder(holder, position);

        // getItem returns Object, so items are assumed to be Repair; any other type fails with
        // ClassCastException.
        Repair repair = (Repair) getItem(position);

        // A switch on a String throws NullPointerException for a null status. Both "completed" and
        // "evaluated" use the completed icon. Any status not listed falls to the repairing icon.
        switch (repair.getCurrent_status()){
            case "created":
                holder.ivHeadImage.setBackgroundResource(R.drawable.ic_repair_created);
                break;

            case "failed":
                holder.ivHeadImage.setBackgroundResource(R.drawable.ic_repair_error);
                break;

            case "completed":
                holder.ivHeadImage.setBackgroundResource(R.drawable.ic_repair_completed);
                break;

            case "evaluated":
                holder.ivHeadImage.setBackgroundResource(R.drawable.ic_repair_completed);
                break;

            default:
                holder.ivHeadImage.setBackgroundResource(R.drawable.ic_repair_repairing);
                break;
        }

        holder.tvRepairContent.setText(repair.getContent());
        holder.tvRepairTime.setText(repair.getDate_time());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        this.bindViewHolder((ViewHolder) viewHolder, position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head_image)
        ImageView ivHeadImage;
        @BindView(R.id.tv_repair_content)
        TextView tvRepairContent;
        @BindView(R.id.tv_repair_time)
        TextView tvRepairTime;

        /**
         * Stored so the holder can reach its fragment; the code here only assigns it.
         */
        RepairsFragment fragment;

        public ViewHolder(View itemView, RepairsFragment fragment){
            super(itemView);

            this.fragment       = fragment;

            // Fills the @BindView fields from the row. The fields stay null until this runs.
            ButterKnife.bind(this, itemView);
        }
    }
}

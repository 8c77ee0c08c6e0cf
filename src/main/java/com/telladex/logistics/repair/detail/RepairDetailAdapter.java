/*
 * Renders a repair's status history as a horizontal timeline. The creation and binding callbacks
 * delegate to createItemViewHolder and bindItemViewHolder, and each item is a RepairStatus from
 * the base adapter's list. A status with a timestamp is drawn highlighted, and the connectors at
 * the two ends of the row are hidden. An unfinished last status gets a half-filled marker.
 */
package com.telladex.logistics.repair.detail;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseRecyclerAdapter;
import com.telladex.logistics.data.RepairStatus;

public class RepairDetailAdapter extends BaseRecyclerAdapter {
    /**
     * Used for the layout inflater, resources and colours, and passed to every ViewHolder.
     */
    private RepairDetailFragment fragment;
    private LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    RepairDetailAdapter(RepairDetailFragment fragment) {
        this.fragment = fragment;
        inflater = this.fragment.getActivity().getLayoutInflater();
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                inflater.inflate(R.layout.item_timeline_horizontal, parent, false), fragment);
    }

    public void bindItemViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RepairStatus repairStatus = (RepairStatus) getItem(position);
        holder.tvStatusTitle.setText(repairStatus.getStatusCN());
        if (!TextUtils.isEmpty(repairStatus.getDate_time())) {
            // Needs a timestamp of at least 16 characters with a space among characters 2 to 15.
            // The first two characters are dropped, the rest up to index 16 is split at the space,
            // and the date and time parts go on separate lines. A shorter string throws in
            // substring, and one without a space throws on date_time[1].
            String[] date_time = repairStatus.getDate_time().substring(2, 16).split(" ");
            holder.tvStatusTime.setText(String.format("%s\n%s", date_time[0], date_time[1]));
            holder.viewStatusLineLeft.setBackgroundResource(R.color.colorDominant);
            holder.viewStatusLineRight.setBackgroundResource(R.color.colorDominant);
            holder.ivStatusImage.setImageResource(R.drawable.icon_font_round_full);
            holder.tvStatusTitle.setTextColor(fragment.getResources().getColor(R.color.colorDominant));
            holder.tvStatusTime.setTextColor(fragment.getResources().getColor(R.color.colorDominant));
        }
        // The first item hides its left connector and the last hides its right, so the line runs
        // only between statuses. A rebound holder shows both again first.
        holder.viewStatusLineLeft.setVisibility(View.VISIBLE);
        holder.viewStatusLineRight.setVisibility(View.VISIBLE);
        if (position == 0) {
            holder.viewStatusLineLeft.setVisibility(View.INVISIBLE);
        }
        if (position == getItemCount() - 1) {
            holder.viewStatusLineRight.setVisibility(View.INVISIBLE);
            // Only the last item can get the half marker, and only when its status is neither
            // failed nor completed. The half marker replaces any full marker set above.
            if (!repairStatus.getStatus().equals("failed") &&
                    !repairStatus.getStatus().equals("completed"))
                holder.ivStatusImage.setImageResource(R.drawable.icon_font_round_half);
        }
    }

    /**
     * Its views are filled in by ButterKnife.bind in the constructor, through ViewHolderUnbinder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RepairDetailFragment fragment;
        @BindView(R.id.tv_status_title)
        TextView tvStatusTitle;
        @BindView(R.id.view_status_line_left)
        View viewStatusLineLeft;
        @BindView(R.id.iv_status_image)
        ImageView ivStatusImage;
        @BindView(R.id.view_status_line_right)
        View viewStatusLineRight;

        @BindView(R.id.tv_status_time)
        TextView tvStatusTime;


        public ViewHolder(View itemView, RepairDetailFragment fragment) {
            super(itemView);
            this.fragment = fragment;
            ButterKnife.bind(this, itemView);
        }
    }
}

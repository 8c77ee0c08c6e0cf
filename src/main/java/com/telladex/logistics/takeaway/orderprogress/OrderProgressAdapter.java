/*
 * Draws an order's status list as a timeline of cells, one per OrderStatus, from the list and
 * current status the fragment passes in. Each bound cell shows its status description. It is
 * checked only when it is the current status and that status is neither "completed" nor canceled.
 * The connector line on its outer side is hidden when it is the first or last cell.
 */
package com.telladex.logistics.takeaway.orderprogress;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseListContract;
import com.telladex.logistics.data.OrderStatus;

import java.util.List;

public class OrderProgressAdapter extends BaseListContract {

    private OrderProgressFragment fragment;
    private List<OrderStatus> statuses;
    private String currentStatus;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStatusViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindStatusViewHolder((ViewHolder) holder, position);
    }

    /**
     * statuses is kept by reference and drives both getItemCount and binding.
     */
    OrderProgressAdapter(OrderProgressFragment fragment, List<OrderStatus> statuses, String current_status) {
        this.fragment = fragment;
        this.statuses = statuses;
        this.currentStatus = current_status;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_status_title)
        CheckedTextView tvStatusTitle;
        @BindView(R.id.cb_status)
        CheckBox cbStatus;
        @BindView(R.id.view_status_line_left)
        View viewStatusLineLeft;
        @BindView(R.id.view_status_line_right)
        View viewStatusLineRight;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public ViewHolder createStatusViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, since RecyclerView attaches item views
        // itself; the fragment must be attached to an activity at this point.
        return new ViewHolder(fragment.getActivity().getLayoutInflater().inflate(R.layout.item_order_timeline_horizontal, parent, false));
    }

    public void bindStatusViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        OrderStatus status = statuses.get(position);

        holder.tvStatusTitle.setText(status.getDescription());

        // Example: with statuses paying, paid, accepted and currentStatus "paid", only the middle
        // cell is checked; with currentStatus "completed" no cell is checked. Both branches set
        // both widgets because recycled holders keep their old check state.
        if (status.getStatus().equals(currentStatus) && !status.getStatus().equals("completed")
                && !status.isCanceled()) {
            holder.cbStatus.setChecked(true);
            holder.tvStatusTitle.setChecked(true);
        } else {
            holder.cbStatus.setChecked(false);
            holder.tvStatusTitle.setChecked(false);
        }

        // With a single status both connectors are hidden, since position 0 is also the last
        // position.
        if (position == 0) {
            holder.viewStatusLineLeft.setVisibility(View.INVISIBLE);
        } else {
            holder.viewStatusLineLeft.setVisibility(View.VISIBLE);
        }

        if (position == getItemCount() - 1) {
            holder.viewStatusLineRight.setVisibility(View.INVISIBLE);
        } else {
            holder.viewStatusLineRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

}

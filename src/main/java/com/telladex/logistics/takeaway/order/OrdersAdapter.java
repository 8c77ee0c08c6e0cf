/*
 * Shows each Order as a list row with store picture, name, status text coloured by status, time,
 * price and a food summary, plus pay, reorder and receipt-confirm buttons. The fragment feeds the
 * presenter's elapsed time into setElapsedMillis, which rebinds every row so pay buttons show the
 * time left. Button taps go through ViewHolder to the fragment's onPayClick, openMenu and
 * showConfirmDialog with the row's adapter position.
 */
package com.telladex.logistics.takeaway.order;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseRecyclerAdapter;
import com.telladex.logistics.data.CartFood;
import com.telladex.logistics.data.Order;
import com.telladex.logistics.util.ListUtils;

import java.util.List;

/**
 * Order list adapter; every row's pay countdown is computed from the one shared elapsedMillis.
 */
class OrdersAdapter extends BaseRecyclerAdapter<OrdersAdapter.ViewHolder, Order>{

    /**
     * The fragment supplies the inflater, resources, strings, the Glide lifecycle and the click
     * targets.
     */
    private OrdersFragment fragment;
    private LayoutInflater inflater;
    /**
     * This is 0 until the first timer tick, so rows first show their full time_left.
     */
    private long elapsedMillis = 0;

    OrdersAdapter(OrdersFragment fragment) {
        this.fragment = fragment;
        inflater = this.fragment.getActivity().getLayoutInflater();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_order_list, parent, false), fragment);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        Order order = getItem(position);
        holder.mTvOrderCondition.setText(order.getStatus_string());
        // A switch on a null String throws NullPointerException, so getCurrent_status must be
        // non-null. Statuses not listed fall to default and keep whatever colour the recycled view
        // last had.
        switch (order.getCurrent_status()) {
            case "paying":
            case "checking":
                holder.mTvOrderCondition.setTextColor(fragment.getResources().getColor(R.color.color_flamingo));
                break;
            case "paid":
            case "accepting":
            case "accepted":
            case "assigning":
            case "assigned":
            case "completing":
                holder.mTvOrderCondition.setTextColor(fragment.getResources().getColor(R.color.color_rich_electric_blue));
                break;
            case "completed":
                holder.mTvOrderCondition.setTextColor(fragment.getResources().getColor(R.color.content_dark));
                break;
            case "canceled_by_unaccepted":
            case "canceled_by_unpaid":
            case "canceled":
                holder.mTvOrderCondition.setTextColor(fragment.getResources().getColor(R.color.content_light));
                break;
            default:
                break;
        }

        // Unpaid orders show the remaining pay time, counted down by the elapsed time
        if (order.isPaying() && order.getTime_left() > 0) {
            holder.btnOrderPay.setVisibility(View.VISIBLE);
            // time_left is treated as seconds. Example: 900 seconds with elapsedMillis 60000 leaves
            // 840000 ms, shown as 14 minutes 0 seconds.
            long paidTime = order.getTime_left() * 1000L;
            long currentLeftTime = paidTime - elapsedMillis;
            // Once elapsed time reaches time_left the button stays visible but is disabled with
            // the out-of-time text. Example: time_left 30 gives 30000 ms; at elapsedMillis 31000
            // the result is -1000, so the button is disabled.
            if (currentLeftTime > 0) {
                holder.btnOrderPay.setEnabled(true);
                // Minutes are ms / 60000 and seconds are the remainder / 1000. Example: 90500 ms
                // is shown as 1 minute 30 seconds.
                holder.btnOrderPay.setText(fragment.getString(R.string.tv_pay_progress_count_down_timer_format, currentLeftTime / (1000 * 60), (int) ((currentLeftTime % (1000 * 60)) / 1000)));
            } else {
                holder.btnOrderPay.setText(R.string.tv_pay_out_of_time);
                holder.btnOrderPay.setEnabled(false);
            }
        } else {
            holder.btnOrderPay.setVisibility(View.GONE);
        }

        // Passing the fragment ties the image load to the fragment's lifecycle.
        Glide
                .with(fragment)
                .load(order.getStore().getCover_pic())
                .centerCrop()
                .into(holder.mIvShopPortrait);

        holder.mTvShopName.setText(order.getStore().getName());
        holder.mTvOrderPrice.setText(fragment.getString(R.string.format_rmb_price, order.getTotal()));

        holder.mTvOrderTime.setText(order.getPretty_time());

        List<CartFood> foods = order.getFoods();
        // One food shows its name. Several show the first name and the count through the format
        // string, for example the first name with 3. An empty list clears the text.
        if (!ListUtils.isEmpty(foods)) {
            if (foods.size() == 1) {
                holder.mTvOrderFood.setText(foods.get(0).getFood_name());
            } else {
                holder.mTvOrderFood.setText(String.format(holder.formatOrderFoodDetail, foods.get(0).getFood_name(), foods.size()));
            }
        } else {
            holder.mTvOrderFood.setText(null);
        }
        // Reorder is shown only for finished orders and receipt confirmation only for assigned
        // ones.
        holder.btnOrderOneMore.setVisibility(order.isFinish() ? View.VISIBLE : View.GONE);
        holder.btnOrderReceiveConfirm.setVisibility(order.isAssigned() ? View.VISIBLE : View.GONE);
    }

    /**
     * Called once per timer tick. Each call rebinds every visible row, because all countdowns
     * depend on this one value.
     */
    void setElapsedMillis(long elapsedMillis) {
        this.elapsedMillis = elapsedMillis;
        notifyDataSetChanged();
    }

    /**
     * The annotated fields are filled by OrdersViewHolderUnbinder during ButterKnife.bind and are
     * null before it runs.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_shop_portrait)
        ImageView mIvShopPortrait;
        @BindView(R.id.tv_shop_name)
        TextView mTvShopName;
        @BindView(R.id.tv_order_condition)
        TextView mTvOrderCondition;
        @BindView(R.id.tv_order_time)
        TextView mTvOrderTime;
        @BindView(R.id.tv_order_food)
        TextView mTvOrderFood;
        @BindView(R.id.tv_order_price)
        TextView mTvOrderPrice;
        @BindView(R.id.btn_order_pay)
        Button btnOrderPay;
        @BindView(R.id.btn_order_one_more)
        Button btnOrderOneMore;
        @BindView(R.id.btn_order_receive_confirm)
        Button btnOrderReceiveConfirm;
        @BindString(R.string.format_order_food_detail)
        String formatOrderFoodDetail;

        private OrdersFragment fragment;

        public ViewHolder(View itemView, OrdersFragment fragment) {
            super(itemView);
            this.fragment = fragment;
            ButterKnife.bind(this, itemView);
        }

        /**
         * getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row has no current
         * adapter position, and that value is passed on to the fragment as is.
         */
        @OnClick({R.id.btn_order_pay, R.id.btn_order_one_more, R.id.btn_order_receive_confirm})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_order_pay:
                    fragment.onPayClick(getAdapterPosition());
                    break;
                case R.id.btn_order_one_more:
                    fragment.openMenu(getAdapterPosition());
                    break;
                case R.id.btn_order_receive_confirm:
                    fragment.showConfirmDialog(getAdapterPosition());
                    break;
            }
        }
    }
}

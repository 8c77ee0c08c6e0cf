/*
 * Recycler adapter for the address selection list. Rows are inflated from the item layout and
 * filled from the Address at each position, and row clicks are dispatched through the base
 * adapter. Each row's edit icon opens the modify screen for that address through the owning
 * fragment. setSelectedPosition moves the default flag from one item to another and redraws the
 * whole list.
 */
package com.telladex.logistics.takeaway.address.select;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseRecyclerAdapter;
import com.telladex.logistics.data.Address;
import com.telladex.logistics.takeaway.address.modify.AddressModifyActivity;

class AddressSelectAdapter extends BaseRecyclerAdapter {
    private LayoutInflater inflater;
    private AddressSelectFragment fragment;
    /**
     * Index of the item last marked as default; it starts at 0 and is changed only by
     * setSelectedPosition.
     */
    private int selectedPosition;

    AddressSelectAdapter(AddressSelectFragment fragment) {
        this.fragment = fragment;
        // The fragment must already be attached to an activity, since the inflater comes from
        // getActivity.
        inflater = this.fragment.getActivity().getLayoutInflater();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row the parent's layout
        // params without adding it to the parent, which RecyclerView does itself.
        return new ViewHolder(inflater.inflate(R.layout.item_receive_address, parent, false), this.fragment);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        Address address = (Address) getItem(position);

        // Only the first address shows the selected mark
        if (position == 0) {
            viewHolder.mIvItemReceiveAddressSelected.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mIvItemReceiveAddressSelected.setVisibility(View.INVISIBLE);
        }

        viewHolder.mTvUserName.setText(address.getReceiver_name());
        viewHolder.mTvUserGender.setText(address.getGender());
        viewHolder.mTvItemReceiveAddressPhoneNum.setText(address.getPhone_number());
        // The three parts are joined with no separator: campus "A", building "B" and detail "C"
        // show as "ABC", and a null part appears as the text "null".
        viewHolder.mTvUserAddress.setText(address.getCampus() + address.getBuilding() + address.getDetail());
    }

    public void setSelectedPosition(int position) {
        // Passing the current index does nothing. Otherwise the previous item loses its default
        // flag, the new one gains it, and every row is rebound; with selectedPosition 0 and
        // position 3, item 0 becomes non-default and item 3 becomes the default.
        if (position != selectedPosition) {
            ((Address) getItem(selectedPosition)).setIs_default(false);
            ((Address) getItem(position)).setIs_default(true);
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_receive_address_selected)
        ImageView mIvItemReceiveAddressSelected;
        @BindView(R.id.tv_user_name)
        TextView mTvUserName;
        @BindView(R.id.tv_user_gender)
        TextView mTvUserGender;
        @BindView(R.id.tv_item_receive_address_phone_num)
        TextView mTvItemReceiveAddressPhoneNum;
        @BindView(R.id.tv_user_address)
        TextView mTvUserAddress;
        @BindView(R.id.rl_user_info)
        RelativeLayout mRlUserInfo;
        private AddressSelectFragment fragment;

        public ViewHolder(View itemView, AddressSelectFragment fragment) {
            super(itemView);
            this.fragment = fragment;
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.iv_item_receive_address_edit)
        public void onClick() {
            // getAdapterPosition gives the row's current place in the data, which can differ from
            // the position it was bound at once the list has changed.
            final Address address = (Address) getItem(getAdapterPosition());
            // Opens the modify screen in edit mode; its result returns to the fragment's
            // onActivityResult, which refreshes the list on RESULT_OK.
            AddressModifyActivity.startForResult(fragment, 1454, address, true);
        }
    }
}

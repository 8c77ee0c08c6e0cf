/*
 * Wires one address row. The constructor looks up the six display views by id, type-checks them
 * into the view holder's fields, and attaches a debouncing click listener to the edit icon that
 * calls the holder's onClick. Only the edit icon needs a private reference, because it is the one
 * view with a listener to detach. unbind nulls the holder's fields, clears that listener and then
 * the target, so calling it twice throws.
 */
package com.telladex.logistics.takeaway.address.select;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telladex.logistics.R;

public class AddressSelectViewHolderUnbinder<T extends AddressSelectAdapter.ViewHolder> implements Unbinder {
    protected T target;

    private View editView;

    public AddressSelectViewHolderUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.mIvItemReceiveAddressSelected = finder.findRequiredViewAsType(source, R.id.iv_item_receive_address_selected, "field 'mIvItemReceiveAddressSelected'", ImageView.class);
        target.mTvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvUserGender = finder.findRequiredViewAsType(source, R.id.tv_user_gender, "field 'mTvUserGender'", TextView.class);
        target.mTvItemReceiveAddressPhoneNum = finder.findRequiredViewAsType(source, R.id.tv_item_receive_address_phone_num, "field 'mTvItemReceiveAddressPhoneNum'", TextView.class);
        target.mTvUserAddress = finder.findRequiredViewAsType(source, R.id.tv_user_address, "field 'mTvUserAddress'", TextView.class);
        target.mRlUserInfo = finder.findRequiredViewAsType(source, R.id.rl_user_info, "field 'mRlUserInfo'", RelativeLayout.class);
        // The edit icon has no field on the holder; the description string names only the method
        // that depends on it.
        view = finder.findRequiredView(source, R.id.iv_item_receive_address_edit, "method 'onClick'");
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is not passed on; the holder finds its row through
                // getAdapterPosition instead.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run for this row.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvItemReceiveAddressSelected = null;
        target.mTvUserName = null;
        target.mTvUserGender = null;
        target.mTvItemReceiveAddressPhoneNum = null;
        target.mTvUserAddress = null;
        target.mRlUserInfo = null;

        // Clearing the listener releases the anonymous listener's hold on the view holder, which
        // it captured from the constructor parameter.
        editView.setOnClickListener(null);
        editView = null;

        this.target = null;
    }
}

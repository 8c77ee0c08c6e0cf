/*
 * Binds the selection fragment through the shared BaseBinder, then fills its title field from the
 * string resource, which initViews later sets on the activity.
 */
package com.telladex.logistics.takeaway.address.select;

import android.content.res.Resources;

import butterknife.internal.Finder;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseBinder;

public class AddressSelectFragmentUnbinder<T extends AddressSelectFragment> extends BaseBinder<T> {

    public AddressSelectFragmentUnbinder(T target, Finder finder, Object source, Resources res) {
        super(target, finder, source);
        target.mTitle = res.getString(R.string.title_address_select);
    }
}

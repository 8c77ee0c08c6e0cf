/*
 * Binds the payment-success fragment by filling its mTitle from the string resource. No views or
 * listeners are bound here, so there is nothing extra to undo.
 */
package com.telladex.logistics.takeaway.paysuccessful;

import android.content.res.Resources;

import butterknife.internal.Finder;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseFragmentUnbinder;

public class PaySuccessfulBinding<T extends PaySuccessfulFragment> extends BaseFragmentUnbinder<T> {

    public PaySuccessfulBinding(final T target, Finder finder, Object source, Resources res) {
        super(target, finder, source);

        target.mTitle = res.getString(R.string.title_order_pay_successful);
    }

}

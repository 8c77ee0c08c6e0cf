/*
 * Pairs the cart view and cart presenter types. Neither adds methods beyond BaseView2 and
 * BasePresenter.
 */
package com.telladex.logistics.takeaway.menu.cart;

import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.BaseView2;

public interface MenuCartContract {
    interface CartView extends BaseView2<CartPresenter> {}

    interface CartPresenter extends BasePresenter {}
}

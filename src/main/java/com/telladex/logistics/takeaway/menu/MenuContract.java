/*
 * Pairs the menu screen's two roles: MenuView, on the presenter side, loads or refreshes the menu,
 * and MenuScreen, on the view side, shows it, takes the Store and shows a loading dialog.
 */
package com.telladex.logistics.takeaway.menu;

import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.BaseView;
import com.telladex.logistics.data.Store;
import com.telladex.logistics.data.StoreMenu;

interface MenuContract {


    interface MenuView extends BasePresenter {

        void loadMenu();

        void refreshMenu();
    }

    interface MenuScreen extends BaseView<MenuView>{

        void showMenu(StoreMenu menu);

        void setStore(Store store);

        void showLoadingDialog();
    }
}

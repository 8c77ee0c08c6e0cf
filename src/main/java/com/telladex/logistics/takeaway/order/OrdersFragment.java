/*
 * Order list screen built on BaseListFragment. Refresh and paging requests go to the presenter,
 * and results come back through showData and appendData into OrdersAdapter. The pay button goes
 * through presenter.pay, which re-fetches the order and calls back pay() to start
 * PayOnlineActivity; a RESULT_OK for that request turns refreshing on. Receipt confirmation asks
 * first in a dialog whose positive button calls presenter.confirmReceipt. Tapping a row opens the
 * order progress screen.
 */
package com.telladex.logistics.takeaway.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindString;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseListContract;
import com.telladex.logistics.common.BaseListFragment;
import com.telladex.logistics.common.BaseRecyclerAdapter;
import com.telladex.logistics.data.Order;
import com.telladex.logistics.takeaway.menu.MenuActivity;
import com.telladex.logistics.takeaway.orderprogress.OrderProgressActivity;
import com.telladex.logistics.takeaway.payonline.PayOnlineActivity;

import java.util.List;

import static com.google.common.base.Preconditions.checkNotNull;

public class OrdersFragment extends BaseListFragment<OrdersContract.OrdersPresenter,Order>
        implements BaseListContract.BaseListView,OrdersContract.OrdersView<Order>{

    /**
     * Request code matched in onActivityResult to recognise the payment screen's result.
     */
    private static final int REQ_PAY_ONLINE = 1125;

    public static OrdersFragment newInstance() {
        return new OrdersFragment();
    }

    @BindString(R.string.title_order)
    String mTitle;

    private OrdersAdapter adapter;
    /**
     * Set through setPresenter from the OrdersPresenterImpl constructor, which OrdersActivity runs
     * in onCreate before onStart uses this field.
     */
    private OrdersContract.OrdersPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // With OrdersPresenterImpl this reloads the first page on every start, so returning to the
        // screen reloads the list.
        presenter.subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending order requests and the countdown timer.
        presenter.unsubscribe();
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        // Creates the adapter once and returns the same instance afterwards, so showData and the
        // click handlers act on the attached list.
        if(adapter==null) {
            adapter = new OrdersAdapter(this);
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    public void initViews() {
        super.initViews();
        getActivity().setTitle(mTitle);
    }

    @Override
    public void requestRefresh() {
        presenter.loadOrders();
    }

    @Override
    public void onLoadMore(int page) {
        // The page number is passed as a string; the presenter sends it in load-more mode 2.
        presenter.loadMoreOrders(String.valueOf(page));
    }

    @Override
    public void showData(List<Order> orders) {
        // The load-more state is reset before the refreshed list replaces the items.
        resetLoadMore();
        adapter.setItems(orders);
    }

    @Override
    public void appendData(List<Order> orders) {
        adapter.addItems(orders);
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // The position comes from the adapter's item click listener and indexes the adapter's
        // current items.
        Order order = adapter.getItem(position);
        OrderProgressActivity.start(getActivity(),order.getUuid());
    }

    @Override
    public void showCountdown(long elapsedMillis) {
        adapter.setElapsedMillis(elapsedMillis);
    }

    /**
     * Called from the row's pay button with its adapter position. The presenter re-fetches the
     * order before payment starts.
     */
    public void onPayClick(int position) {
        presenter.pay(adapter.getItem(position));
    }

    @Override
    public void showRequestDetailHint() {
        showDialog(R.string.dlg_request_order_detail_hint,null);
    }

    @Override
    public void pay(Order order) {
        PayOnlineActivity.start(this, order, REQ_PAY_ONLINE);
    }

    @Override
    public void showArriveConfirmHint() {
        showToast(R.string.tst_order_arrive_confirm_order_hint);
    }

    @Override
    public void showArriveConfirmDialogHint() {
        showDialog(R.string.dlg_order_arrive_confirm_order_hint,null);
    }

    @Override
    public void setPresenter(OrdersContract.OrdersPresenter presenter) {
        this.presenter = checkNotNull(presenter);
    }

    public void openMenu(int position) {
        Order order = adapter.getItem(position);
        // Opens the menu of the order's store so the user can order from it again.
        MenuActivity.launch(this, order.getStore());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks every menu item as handled, so none is passed on.
        return true;
    }

    /**
     * Only the positive button has a callback; the negative button sends no request.
     */
    public void showConfirmDialog(int position) {
        new MaterialDialog.Builder(getActivity())
                .content(R.string.dlg_order_arrive_confirm_hint)
                .positiveText(R.string.general_confirm)
                .positiveColor(getResources().getColor(R.color.dlg_btn_color_blue))
                .negativeColor(getResources().getColor(R.color.dlg_btn_color_blue))
                .negativeText(R.string.general_exit_hint_negative)
                .onPositive(new ConfirmRequestListener(position))
                .show();
    }

    /**
     * Keeps the row position from when the dialog opened. The item is looked up only when confirm
     * is tapped, so it indexes whatever list the adapter holds at that moment.
     */
    private class ConfirmRequestListener implements MaterialDialog.SingleButtonCallback {
        private int position;

        public ConfirmRequestListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(MaterialDialog dialog, DialogAction which) {
            presenter.confirmReceipt(adapter.getItem(position));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful payment result sets refreshing; any other request code or a cancelled
        // result is ignored.
        if(requestCode ==REQ_PAY_ONLINE && resultCode == Activity.RESULT_OK) {
            setRefreshing(true);
        }
    }
}

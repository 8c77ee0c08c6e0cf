/*
 * List screen where the user picks a delivery address. A refresh calls the presenter's
 * loadAddresses, whose results come back through showData. Tapping a row marks it as the default,
 * returns it to the caller as the activity result and closes the screen. The menu's add action and
 * each row's edit icon start the modify screen, and a successful result from it triggers a
 * refresh. A long press asks for confirmation and then passes that row's uuid to the presenter.
 */
package com.telladex.logistics.takeaway.address.select;

import static com.google.common.base.Preconditions.checkNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindString;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseListContract;
import com.telladex.logistics.common.BaseListFragment;
import com.telladex.logistics.common.BaseRecyclerAdapter;
import com.telladex.logistics.data.Address;
import com.telladex.logistics.takeaway.address.modify.AddressModifyActivity;

import java.util.List;

public class AddressSelectFragment extends BaseListFragment<AddressSelectContract.Presenter, Address> implements
        BaseListContract.BaseListView, BaseListContract.OnItemLongClickListener, AddressSelectContract.View<Address> {
    /**
     * Set by the presenter's constructor through setPresenter and null until then; onStart calls
     * subscribe on it, so the presenter has to exist by that point.
     */
    private AddressSelectContract.Presenter presenter;
    private AddressSelectAdapter addressAdapter;

    private int selectedPosition;

    @BindString(R.string.title_address_select)
    String mTitle;

    public AddressSelectFragment() {
    }

    public static AddressSelectFragment newInstance() {
        return new AddressSelectFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        // The adapter is created once and reused, so every call returns the same adapter, and the
        // item click listener is attached only once.
        if (addressAdapter == null) {
            addressAdapter = new AddressSelectAdapter(this);
            addressAdapter.setOnItemClickListener(this);
        }
        return addressAdapter;
    }

    @Override
    public void initViews() {
        super.initViews();
        getActivity().setTitle(mTitle);
    }

    @Override
    public void requestRefresh() {
        // Every refresh reloads the whole list; the presenter turns off the refresh indicator in
        // both its success and failure callbacks.
        presenter.loadAddresses();
    }

    @Override
    public void onLoadMore(int currentPage) {

    }

    @Override
    public void showData(List<Address> items) {
        // showData replaces the whole list, so the load-more state is reset along with it.
        resetLoadMore();
        addressAdapter.setItems(items);
    }

    @Override
    public void appendData(List<Address> items) {
        addressAdapter.addItems(items);
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // The selection is applied before the Address goes into the intent, so when the tapped row
        // differs from the last selection, the returned object already carries the default flag.
        addressAdapter.setSelectedPosition(position);
        Intent intent = new Intent();
        intent.putExtra("address_select_from_order", addressAdapter.getItem(position));
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload; a cancelled add or edit leaves the list as it is. Both
        // request codes used here, 1454 for editing from a row and 1455 for adding, are handled
        // the same way.
        if (resultCode == Activity.RESULT_OK) {
            setRefreshing(true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.address_add_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                // Add mode passes null for the address and false for the edit flag.
                AddressModifyActivity.
                        startForResult(this, 1455, null, false);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void setPresenter(AddressSelectContract.Presenter presenter) {
        this.presenter = checkNotNull(presenter);
    }

    public void showDeleteDialog(final int position) {
        selectedPosition = position;
        // The positive callback reads the item at the captured position only when tapped, so the
        // uuid sent is that of whatever item sits at that index at that moment.
        new MaterialDialog.Builder(getContext())
                .content(R.string.dlg_hint_delete_address)
                .positiveColor(getResources().getColor(R.color.dlg_btn_color_blue))
                .negativeColor(getResources().getColor(R.color.dlg_btn_color_blue))
                .negativeText(R.string.general_no)
                .positiveText(R.string.general_yes)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        presenter.deleteAddress(((Address) addressAdapter.getItem(position)).getUuid());
                    }
                })
                .show();
    }

    @Override
    public boolean onItemLongClick(View v, int position) {
        showDeleteDialog(position);
        return true;
    }
}

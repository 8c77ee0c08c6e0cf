/*
 * Runs the form for adding or editing one delivery address: contact name, gender, phone, campus
 * with building, and a free-text detail. setAddress and setEditMode have to run before initViews,
 * which fills the fields from them; the presenter is subscribed on resume and unsubscribed on
 * destroy. Picking a location is a chain: tapping the location row asks the presenter for
 * campuses, showCampuses picks one directly or through a dialog, BuildingActivity returns a
 * building, and onActivityResult writes both into the address. Saving copies the form into that
 * same address and asks for a save or an update. Each finished operation closes the activity with
 * RESULT_OK.
 */
package com.telladex.logistics.takeaway.address.modify;

import static com.google.common.base.Preconditions.checkNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseFragment;
import com.telladex.logistics.data.Address;
import com.telladex.logistics.data.Building;
import com.telladex.logistics.data.Campus;
import com.telladex.logistics.takeaway.address.building.BuildingActivity;
import com.telladex.logistics.util.ListUtils;

import java.util.List;

public class AddressModifyFragment extends BaseFragment implements
        AddressModifyContract.AddressModifyView {

    /**
     * Request code for the building picker; onActivityResult handles no other code.
     */
    public static final int REQUEST_CODE_ADDRESS_SELECTOR = 1234;
    private AddressModifyContract.AddressModifyPresenter presenter;
    @BindView(R.id.et_address_modify_contact_name)
    EditText mEtAddressModifyContactName;
    @BindView(R.id.iv_delete_contact_name)
    ImageView mIvDeleteContactName;
    @BindView(R.id.rb_address_modify_gentleman)
    RadioButton mRbAddressModifyGentleman;
    @BindView(R.id.rb_address_modify_madam)
    RadioButton mRbAddressModifyMadam;
    @BindView(R.id.et_address_modify_contact_phone)
    EditText mEtAddressModifyContactPhone;
    @BindView(R.id.iv_delete_contact_phone)
    ImageView mIvDeleteContactPhone;
    @BindView(R.id.tv_address_modify_receive_address)
    TextView mTvAddressModifyReceiveAddress;
    @BindView(R.id.et_address_modify_receive_address_concrete)
    EditText mEtAddressModifyReceiveAddressConcrete;
    @BindView(R.id.iv_delete_concrete_address)
    ImageView mIvDeleteConcreteAddress;
    @BindString(R.string.title_address_modify)
    String mModifyTitle;
    @BindString(R.string.title_address_add)
    String mAddTitle;
    /**
     * 记录收货地址的信息
     */

    private Address address;
    /**
     * True when an existing address is edited. It decides the title, whether the delete menu
     * shows, and whether initViews fills the fields.
     */
    private boolean editMode;
    /**
     * The campus picked last; it goes into address only once a building of it comes back.
     */
    private Campus campus;

    public static AddressModifyFragment newInstance() {
        return new AddressModifyFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the campus saved in onSaveInstanceState, so a building result that arrives
        // after this fragment was recreated can still be paired with it.
        if (savedInstanceState != null) {
            campus = savedInstanceState.getParcelable("expect_campus_tag");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("expect_campus_tag", campus);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_address_modify;
    }

    @Override
    public void initViews() {
        // Fields are filled only here, so setAddress and setEditMode must already have been
        // called.
        if (editMode) {
            getActivity().setTitle(mModifyTitle);
            setHasOptionsMenu(true);
            if (address != null) {
                mEtAddressModifyContactName.setText(address.getReceiver_name());
                // Any gender other than the gentleman string, null included, checks the madam
                // button.
                if (TextUtils.equals(address.getGender(), getString(R.string.gender_gentleman)))
                    mRbAddressModifyGentleman.setChecked(true);
                else mRbAddressModifyMadam.setChecked(true);
                // Places the cursor after the name, so the receiver name must not be null here.
                mEtAddressModifyContactName.setSelection(address.getReceiver_name().length());
                mEtAddressModifyContactPhone.setText(address.getPhone_number());
                // Uses the same format_campus_and_building text that onActivityResult uses when a
                // new building comes back.
                mTvAddressModifyReceiveAddress.setText(getString(R.string.format_campus_and_building, address.getCampus(), address.getBuilding()));
                mEtAddressModifyReceiveAddressConcrete.setText(address.getDetail());
            }
        } else {
            getActivity().setTitle(mAddTitle);
            // Add mode hides the delete menu, since there is no stored address to delete.
            setHasOptionsMenu(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unsubscribe in onDestroy; subscribe runs again on every resume.
        presenter.subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(AddressModifyContract.AddressModifyPresenter presenter) {
        this.presenter = checkNotNull(presenter);
    }

    @Override
    public boolean isActive() {
        // The view counts as active only while the fragment is attached to its activity.
        return isAdded();
    }

    @OnTextChanged(R.id.et_address_modify_contact_name)
    public void onContactNameTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon shows only while the field has text. INVISIBLE keeps its space, so the
        // row does not shift.
        mIvDeleteContactName.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @OnTextChanged(R.id.et_address_modify_contact_phone)
    public void onContactPhoneTextChanged(CharSequence s, int start, int before, int count) {
        // Same rule as for the contact name field.
        mIvDeleteContactPhone.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @OnTextChanged(R.id.et_address_modify_receive_address_concrete)
    public void onAddressTextChanged(CharSequence s, int start, int before, int count) {
        mIvDeleteConcreteAddress.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.address_delete_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                showDeleteDialog();
                break;
            default:
                break;
        }
        // Every item counts as handled, whichever id it has.
        return true;
    }

    @Override
    public void setAddress(Address address) {
        this.address = address;
    }

    @Override
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * The delete request is sent only from the positive button, with the uuid of address read at
     * tap time. The dialog is reached from the delete menu, which is offered only in edit mode.
     */
    public void showDeleteDialog() {
        new MaterialDialog.Builder(getContext())
                .content(R.string.dlg_hint_delete_address)
                .positiveColor(getResources().getColor(R.color.dlg_btn_color_blue))
                .negativeColor(getResources().getColor(R.color.dlg_btn_color_blue))
                .negativeText(R.string.general_no)
                .positiveText(R.string.general_yes)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        presenter.deleteAddress(address.getUuid());
                    }
                }).show();
    }

    @Override
    public void onAddressSaved() {
        // All three finished operations end the same way: RESULT_OK with no result data, then
        // finish.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void onAddressDeleted() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void onAddressUpdated() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void showDeleteProgress() {
        // Only the message differs between the three progress dialogs.
        showDialog(R.string.dlg_general_delete_hint, null);
    }

    @Override
    public void showSaveProgress() {
        showDialog(R.string.dlg_general_save_hint, null);
    }

    @Override
    public void showEmptyAddressError() {
        showToast(R.string.tst_empty_address_hint);
    }

    @Override
    public void showLoadProgress() {
        showDialog(R.string.dlg_general_get_data_hint, null);
    }

    @Override
    public void showCampuses(final List<Campus> data) {
        // An empty list only shows a toast and starts no picker.
        if (ListUtils.isEmpty(data)) {
            showToast(R.string.tst_campus_empty_error);
            return;
        } else if (data.size() == 1) {
            final Campus campus = data.get(0);
            // The campus is kept aside until a building is picked. If BuildingActivity is left
            // without a result, address keeps its old campus and building.
            this.campus = campus;
            BuildingActivity.startForResult(this, campus, REQUEST_CODE_ADDRESS_SELECTOR);
            return;
        }

        // Choices are listed in the same order as data, so the dialog position indexes data
        // directly. With three campuses, tapping the second gives position 1 and data.get(1).
        CharSequence[] campusChoices = new CharSequence[data.size()];
        for (int i = 0; i < data.size(); i++) {
            campusChoices[i] = data.get(i).getName();
        }
        new MaterialDialog.Builder(getContext()).items(campusChoices).itemsCallback(
                new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(
                            MaterialDialog dialog, View itemView, int
                            position, CharSequence
                            text) {
                        Campus campus = data.get(position);
                        // Same as the single-campus path: the choice is stored before
                        // BuildingActivity starts, because onActivityResult needs it.
                        AddressModifyFragment.this.campus = campus;
                        BuildingActivity.startForResult(AddressModifyFragment.this, campus, REQUEST_CODE_ADDRESS_SELECTOR);
                    }
                }).show();
    }

    @OnClick({R.id.iv_delete_contact_name, R.id.iv_delete_contact_phone, R
            .id.tv_address_modify_receive_address,
            R.id.iv_delete_concrete_address, R.id.btn_card_change_multi_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_contact_name:
                mEtAddressModifyContactName.setText("");
                break;
            case R.id.iv_delete_contact_phone:
                mEtAddressModifyContactPhone.setText("");
                break;
            case R.id.tv_address_modify_receive_address:
                // Starts the campus and building chain; the answer arrives through showCampuses.
                presenter.loadCampuses();
                break;
            case R.id.iv_delete_concrete_address:
                mEtAddressModifyReceiveAddressConcrete.setText("");
                break;
            case R.id.btn_card_change_multi_add:
                // The form is written straight into address, which must be set, before the
                // presenter sees it. An address with no uuid is saved as new and one with a uuid
                // is updated; for example, a fresh address whose uuid is empty goes to
                // saveAddress.
                address.setReceiver_name(mEtAddressModifyContactName.getText().toString());
                // Gender is stored as the text of the gender_gentleman or gender_madam string, the
                // same string initViews compares against.
                address.setGender(mRbAddressModifyGentleman.isChecked() ?
                        getString(R.string.gender_gentleman) : getString(R
                        .string.gender_madam));
                address.setPhone_number(mEtAddressModifyContactPhone.getText().toString());
                address.setDetail(mEtAddressModifyReceiveAddressConcrete.getText().toString());
                if (TextUtils.isEmpty(address.getUuid()))
                    presenter.saveAddress(address);
                else
                    presenter.updateAddress(address);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a result other than RESULT_OK, and missing data all leave the
        // address unchanged.
        if (requestCode == REQUEST_CODE_ADDRESS_SELECTOR) {
            // 选择地址的回调
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Building building = data.getParcelableExtra("expect_building_tag");
                    // The row text takes the campus name from the building, while the address
                    // takes it from the stored campus field, which must be non-null here.
                    mTvAddressModifyReceiveAddress.setText(getString(R.string.format_campus_and_building, building.getCampus_name(), building.getName()));
                    // The campus picked before BuildingActivity started goes in with its building.
                    address.setCampus(campus.getName());
                    address.setCampus_id(campus.getId());
                    address.setBuilding_id(building.getId());
                    address.setBuilding(building.getName());
                }
            }
        }
    }
}

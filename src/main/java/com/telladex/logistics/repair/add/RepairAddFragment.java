/*
 * Collects a repair report: campus, contact number, description and picked images. Hands it to the
 * presenter, which reports back through the View2 methods with empty-field hints, a progress
 * dialog, failure toasts or success. setPresenter must have run before onResume, because onResume
 * calls presenter.subscribe without a null check; onDestroy unsubscribes and releases the picker.
 * The view fields are filled by RepairAddFragmentUnbinder, which also routes description text
 * changes and clicks to descriptionEdtOnTextChanged and onclick.
 */
package com.telladex.logistics.repair.add;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.common.base.Preconditions;
import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseFragment;
import com.telladex.logistics.repair.list.RepairsActivity;
import com.telladex.logistics.util.ListUtils;
import com.telladex.logistics.util.UserPrefs;
import com.telladex.logistics.widget.ImageGridView;
import com.telladex.logistics.widget.TypeChoiceView;

import io.valuesfeng.picker.PickerHelper;

public class RepairAddFragment extends BaseFragment implements RepairAddContract.View2 {

    @BindView(R.id.et_description) EditText etDescription;
    @BindView(R.id.igv_image_grid_view) ImageGridView igvImageGridView;
    @BindView(R.id.tcv_campus) TypeChoiceView tcvCampus;
    @BindView(R.id.et_repair_contact) EditText etContact;
    @BindView(R.id.btn_constrains) Button btnConstrain;
    public PickerHelper imagePicker;
    /**
     * Set once through setPresenter by the presenter's constructor; null until then.
     */
    private RepairAddContract.Presenter presenter;

    public static RepairAddFragment newInstance() {
        return new RepairAddFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_repair_add;
    }

    @Override
    public void initViews() {
        // The null check keeps an existing picker and its selected images if initViews runs again
        // on the same fragment instance.
        if (imagePicker == null) {
            imagePicker = new PickerHelper(igvImageGridView, this, 3);
        }
        // The contact field starts with the phone number saved in UserPrefs.
        etContact.setText(UserPrefs.getPhoneNumber(getContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
        if (imagePicker != null) {
            imagePicker.release();
        }
    }

    @Override
    public void showUploadingDialog() {
        // The dismiss listener calls presenter.cancelUpload(), so closing the progress dialog
        // stops pending image uploads.
        showDialog(R.string.general_uploading_hint, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                presenter.cancelUpload();
            }
        });
    }

    @Override
    public void showAddSuccess() {
        showToast(R.string.tst_add_repair_successful_hint);
        // RESULT_OK tells the caller that a repair was added before this activity closes.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void showUploadImageFailed() {
        showToast(R.string.tst_add_upload_image_failed);
    }

    @Override
    public void showUploadRepairFailed() {
        showToast(R.string.tst_add_upload_repair_failed);
    }

    public void confirmExit() {
        // An empty description and no picked images mean nothing would be lost, so the activity
        // closes without asking. Campus and contact are not checked here.
        if (TextUtils.isEmpty(etDescription.getText().toString())
                && ListUtils.isEmpty(imagePicker.getImagePaths())) {
            getActivity().finish();
            return;
        }
        new MaterialDialog.Builder(getActivity())
                .content(R.string.dlg_found_add_exit_hint)
                .positiveText(R.string.general_exit_hint_positive)
                .positiveColor(Color.RED)
                .negativeText(R.string.general_exit_hint_negative)
                .negativeColor(Color.GRAY)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        getActivity().finish();
                    }
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 9876 and RESULT_OK reach the picker. A cancelled pick
        // leaves the current selection unchanged.
        if (requestCode == 9876
                && resultCode == Activity.RESULT_OK) {
            if (data != null && imagePicker != null) {
                imagePicker.handleResult(data);
            }
        }
    }

    @OnTextChanged(R.id.et_description)
    public void descriptionEdtOnTextChanged(CharSequence s) {
        // Shows how many of 140 characters remain. For example, 25 typed characters display 115.
        btnConstrain.setText(String.valueOf(140 - s.length()));
    }

    @OnClick({R.id.btn_constrains, R.id.btn_repair_add, R.id.tv_emergency_telephone})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_repair_add:
                submitRepair();
                break;
            case R.id.tv_emergency_telephone:
                // ACTION_VIEW with a tel: URI opens the dialer with the number filled in, without
                // placing the call.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:55501234")));
                break;

            case R.id.btn_constrains:
                // Clearing the text fires the text watcher, which resets the counter to 140.
                etDescription.setText("");
                break;
        }
    }

    @Override
    public void setPresenter(RepairAddContract.Presenter presenter) {
        // A null presenter fails here instead of later, when onResume or a click uses it.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public boolean isActive() {
        // The hosting activity's interceptBack checks this before calling confirmExit.
        return isAdded();
    }

    @Override
    public void showCampusEmptyHint() {
        showToast(R.string.tst_empty_repair_add_campus_hint);
    }

    @Override
    public void showContactEmptyHint() {
        showToast(R.string.tst_empty_repair_add_contact_hint);
    }

    @Override
    public void showDescriptionEmptyHint() {
        showToast(R.string.tst_empty_repair_add_description_hint);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.repair_add_frament_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_list:
                RepairsActivity.start(getActivity());
                break;
        }
        // Returns true for every item, so the event counts as handled even for items other than
        // action_list.
        return true;
    }

    private void submitRepair() {
        // Validation shows a hint for the first empty field and returns false. Only valid input
        // goes on to building and submitting the repair, and the fields are read again for that.
        if (presenter.validateInput(tcvCampus.getContent(), etContact.getText().toString(),
                etDescription.getText().toString())) {
            // The local image paths are passed as picked; the presenter decides whether images
            // must be uploaded before the repair.
            presenter.submit(imagePicker.getImagePaths(), presenter.buildRepair(etDescription.getText().toString(),
                    tcvCampus.getContent(), etContact.getText().toString(), UserPrefs.getRealName(getActivity())));
        }
    }
}

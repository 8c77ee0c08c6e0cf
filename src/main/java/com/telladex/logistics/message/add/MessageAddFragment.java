/*
 * Compose view for a new message: the user types a description, picks images through a
 * PickerHelper bound to the image grid, and the send menu action passes both to the presenter,
 * which checks them, uploads them and calls back into the show methods here. The presenter must be
 * set through setPresenter before onResume, since onResume and onDestroy call subscribe and
 * unsubscribe on it. The picker is created in initViews, and confirmExit and the send action read
 * it without a null check, so they rely on initViews having run.
 */
package com.telladex.logistics.message.add;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseFragment;
import com.telladex.logistics.util.ListUtils;
import com.telladex.logistics.widget.ImageGridView;

import io.valuesfeng.picker.PickerHelper;

import static com.google.common.base.Preconditions.checkNotNull;

public class MessageAddFragment extends BaseFragment implements MessageAddContract.View2 {
    public PickerHelper picker;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.igv_image_grid_view)
    ImageGridView igvImageGridView;
    @BindView(R.id.btn_constrains)
    Button btnConstrain;
    @BindString(R.string.title_message_add)
    String mTitle;
    private MessageAddContract.Presenter presenter;

    public static MessageAddFragment newInstance() {
        return new MessageAddFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called, and the send action never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_add;
    }

    @Override
    public void initViews() {
        getActivity().setTitle(mTitle);
        // Guarded so a repeated initViews keeps the existing picker and its chosen images instead
        // of replacing them.
        if (picker == null) {
            picker = new PickerHelper(igvImageGridView, this, 3);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any message send still in flight once the fragment is destroyed.
        presenter.unsubscribe();
        if (picker != null) {
            picker.release();
        }
    }

    @Override
    public void showUploadingDialog() {
        // The dismiss listener calls cancelUpload, so dismissing this dialog cancels pending image
        // uploads.
        showDialog(R.string.general_uploading_hint, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                presenter.cancelUpload();
            }
        });
    }

    @Override
    public void showSendSuccess() {
        showToast(R.string.general_send_successful);
        // Marks the result OK for whoever started the activity, then closes it.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void showUploadImageFailed() {
        showToast(R.string.tst_add_upload_image_failed);
    }

    /**
     * Finishes directly when nothing was entered, otherwise asks to confirm the exit.
     */
    public void confirmExit() {
        // Whitespace-only text counts as entered, because TextUtils.isEmpty checks only for null
        // or zero length; either text or at least one picked image triggers the confirmation.
        if (!TextUtils.isEmpty(etDescription.getText().toString()) ||
                !ListUtils.isEmpty(picker.getImagePaths())) {
            // Only the positive button finishes the activity; the negative button closes the
            // dialog and leaves the user on the screen.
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
                    })
                    .show();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 9876 that carries data is passed to
        // picker.handleResult; any other result is ignored.
        if (requestCode == 9876 &&
                resultCode == Activity.RESULT_OK && null != data && picker != null) {
            picker.handleResult(data);
        }
    }

    @OnClick(R.id.btn_constrains)
    public void clearDescription() {
        // Clearing the text fires the text-changed binding, which resets the counter to 140.
        etDescription.setText("");
    }

    @OnTextChanged(R.id.et_description)
    public void descriptionEdtOnTextChanged(CharSequence s) {
        // Shows 140 minus the current length: 30 characters show 110, and 140 characters show 0.
        btnConstrain.setText(String.valueOf(140 - s.length()));
    }

    @Override
    public void setPresenter(MessageAddContract.Presenter presenter) {
        this.presenter = checkNotNull(presenter);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showEmptyMessageHint() {
        showToast(R.string.tst_message_empty_hint);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.found_add_frament_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_send:
                // Checking is left to the presenter, which shows the empty-message hint when the
                // description is empty.
                presenter.sendMessage(picker.getImagePaths(),
                        etDescription.getText().toString());
                break;
            default:
                break;
        }
        // Returns true for every item, including unmatched ones.
        return true;
    }
}

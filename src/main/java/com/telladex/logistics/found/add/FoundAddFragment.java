/*
 * Form screen that collects a found item's details and images and hands them to the presenter when
 * the send menu item is chosen. Views are bound by the generated Butter Knife binder, and images
 * are picked through PickerHelper. Publishing first runs validateInput, then buildFound, then
 * uploadFound with the picked image paths. The presenter answers through the view callbacks below,
 * and on success the screen sets RESULT_OK and finishes. The presenter arrives through
 * setPresenter and must be set before onResume, which dereferences it.
 */
package com.telladex.logistics.found.add;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.common.base.Preconditions;
import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseFragment;
import com.telladex.logistics.util.ListUtils;
import com.telladex.logistics.widget.ContactTypeChoiceView;
import com.telladex.logistics.widget.ImageGridView;
import com.telladex.logistics.widget.TypeChoiceView;
import com.telladex.logistics.widget.WheelPickerDialog;

/**
 * 失物招领 填写信息框
 */
public class FoundAddFragment extends BaseFragment implements FoundAddContract.FoundAddView {

    @BindView(R.id.et_description)EditText etDescription;
    @BindView(R.id.igv_image_grid_view)ImageGridView igvImageGridView;
    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;//物品时间
    @BindView(R.id.et_publish_name)EditText etPublishName;//物品名称
    @BindView(R.id.et_publish_location)EditText etPublishLocation;//物品地点
    @BindView(R.id.tcv_campus)TypeChoiceView tcvCampus;
    @BindView(R.id.tcv_lost_found_kind)TypeChoiceView tcvFoundType;
    @BindView(R.id.ctcv_contact)ContactTypeChoiceView ctcvContact;
    @BindView(R.id.btn_constrains)Button btnConstrain;

    /**
     * Set only by setPresenter, called from the FoundAddPresenterImpl constructor. It is null
     * until then.
     */
    private FoundAddContract.FoundAddPresenter presenter;

    public static FoundAddFragment newInstance(){
        return new FoundAddFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the send action cannot appear.
        setHasOptionsMenu(true);
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_found_add;
    }

    @Override
    public void initViews() {
        // The null check keeps an existing picker, along with its chosen images, if initViews runs
        // again on this instance.
        if(imagePicker == null){
            imagePicker = new io.valuesfeng.picker.PickerHelper(igvImageGridView, FoundAddFragment.this, 3);
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        presenter.subscribe();
    }

    @Override
    public void onDestroy() {
        // The picker is released after unsubscribe, so it stays usable while the presenter cancels
        // its work.
        super.onDestroy();
        // The presenter's unsubscribe cancels this screen's upload and save, so nothing it
        // started continues after destroy.
        presenter.unsubscribe();
        if(imagePicker != null){
            imagePicker.release();
        }
    }

    @Override
    public void showUploadingDialog() {

        // Dismissing the dialog cancels only the found submit, through cancelUpload. An image
        // upload in progress is stopped only by unsubscribe.
        showDialog(R.string.general_uploading_hint, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                presenter.cancelUpload();
            }
        });

    }

    @Override
    public void onPublishSuccess() {
        showToast(R.string.tst_add_found_successful_hint);
        // RESULT_OK reaches the fragment that called start, which can use it to reload.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void onUploadImageFailed() {
        showToast(R.string.tst_add_upload_image_failed);
    }

    @Override
    public void onPublishFailed() {
        showToast(R.string.tst_add_upload_found_failed);
    }

    /**
     * Finishes at once only when the description is empty and no image is picked. Text typed into
     * the name, location or time fields alone does not trigger the confirmation.
     */
    public void exitConfirm() {
        if(TextUtils.isEmpty(etDescription.getText().toString())&&ListUtils.isEmpty(imagePicker.getImagePaths())){
            getActivity().finish();
        }else {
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
        }
    }

    @OnClick(R.id.tv_publish_time)
    public void publishTimeOnclick(View v){
        // The chosen value is written into tvPublishTime, which validateInput later reads as the
        // time.
        showTimePicker(tvPublishTime);
    }


    @OnClick(R.id.btn_constrains)
    public void clearDescription(){
        // Clearing the text also fires the text watcher, which resets the counter to 140.
        etDescription.setText("");
    }


    /**
     * 在描述文字上设置监听器，当描述的内容改变时，通过设置文字改变剩余的字数
     * @param text the description
     */
    @OnTextChanged(R.id.et_description)
    public void descriptionEdtOnTextChanged(CharSequence text){
        // Shows the remaining characters out of 140: a 25-character description shows "115".
        // Nothing here stops input past 140, so the counter can go negative.
        btnConstrain.setText(String.valueOf(140-text.length()));
    }

    @Override
    public void setPresenter(FoundAddContract.FoundAddPresenter presenter) {
        // Throws NullPointerException for a null presenter, so a missing wiring fails at once.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public boolean isActive() {
        // The activity checks this before calling exitConfirm.
        return isAdded();
    }



    /**
     * Created in initViews. publish and exitConfirm read its image paths.
     */
    public io.valuesfeng.picker.PickerHelper imagePicker;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9876: image picker request code
        if(requestCode==9876 && resultCode==Activity.RESULT_OK && data!=null
                &&imagePicker!=null){
            // Results with any other code, a cancelled result or no data go only to super.
            imagePicker.handleResult(data);
        }
    }

    /**
     * 时间选择器
     * @param tx 传递过来被监听者
     */
    private void showTimePicker(final TextView tx){
        // The selected string is copied into tx verbatim, in whatever format the wheel dialog
        // produces.
        WheelPickerDialog add_wpd = new WheelPickerDialog(getActivity());
        add_wpd.setOnSelectedListener(new WheelPickerDialog.OnDateTimeSelectedListener() {
            @Override
            public void onSelected(String timeValue) {
                tx.setText(timeValue);
            }
        });
    }


    @Override
    public void onEmptyPublishTime() {
        showToast(R.string.tst_empty_found_publish_time_hint);
    }

    @Override
    public void onEmptyPublishName() {
        showToast(R.string.tst_empty_found_publish_name_hint);
    }

    @Override
    public void onEmptyDescription() {
        showToast(R.string.tst_empty_found_desc_hint);
    }

    @Override
    public void onEmptyPublishLocation() {
        showToast(R.string.tst_empty_found_publish_location_hint);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.found_add_frament_menu,menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, including unknown ones; only action_send publishes.
        switch (item.getItemId()){
            case R.id.action_send:
                publish();
                break;
            default:
                break;
        }
        return true;
    }

    private void  publish(){

        // Only time, name, location and description are checked. Found type, campus and contact
        // are passed through unchecked. Nothing is built or uploaded unless all four are
        // non-empty.
        if(presenter.validateInput(tvPublishTime.getText().toString(),etPublishName.getText().toString(),
                etPublishLocation.getText().toString(),etDescription.getText().toString())){
            presenter.uploadFound(imagePicker.getImagePaths(),presenter.buildFound(
                    tcvFoundType.getType(),etDescription.getText().toString(),etPublishLocation.getText().toString(),
                    etPublishName.getText().toString(),tvPublishTime.getText().toString(),tcvCampus.getType(),
                    ctcvContact.getContactContent(),ctcvContact.getContactType()
            ));
        }
    }
}

/*
 * Edits a single profile text field and returns the new text to the calling activity. The host
 * calls setArgs with the field's tag and current text. initViews then reads them to set the screen
 * title, the label, the input limits and the prefilled text, so the tag must be set before
 * initViews runs. The confirm menu action checks the text against an email pattern when the tag is
 * "mail". It then returns the tag and text as an OK result and finishes the activity.
 */
package com.telladex.logistics.modifyinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseFragment;

import java.util.regex.Pattern;

public class ModifyInfoFragment extends BaseFragment{
    @BindView(R.id.et_modify_info)
    EditText etUserChangeData;
    @BindView(R.id.tv_user_change_info_single)
    TextView tvUserChangeInfo;

    /**
     * Chooses which field is edited, and is sent back unchanged in the result so the caller knows
     * which field the value belongs to.
     */
    private String tag;
    private String value;
    /**
     * Set by titleFor and read by confirm; only the "mail" case sets it to true.
     */
    private boolean emailRequired = false;



    public static ModifyInfoFragment newInstance() {
        return new ModifyInfoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the confirm action never appears.
        setHasOptionsMenu(true);
    }


    @Override
    public void initViews() {
        String title = titleFor(tag);
        getActivity().setTitle(title);
        etUserChangeData.setText(value);
        // Places the cursor after the prefilled text: for "Lee" the selection is 3. A null value
        // gives 0, matching the empty field.
        etUserChangeData.setSelection(value==null?0:value.length());
    }

    /**
     * Returns the title but also configures the label text, the length filter and, for one case,
     * the keyboard type. The label and the title use the same formatted string.
     */
    private String titleFor(String tag) {
        assert tag != null;
        String title;
        // A String switch throws NullPointerException on null, so a tag must have been set through
        // setArgs.
        switch (tag){
            case "user_name":
                emailRequired = false;
                // setFilters replaces any earlier filters; with a limit of 6, a seventh typed
                // character is rejected.
                etUserChangeData.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                tvUserChangeInfo.setText(getString(R.string.title_user_change_data_format,getString(R.string.tv_user_set_up_name)));
                title = getString(R.string.title_user_change_data_format,getString(R.string.tv_user_set_up_name));
                break;
            case "user_motto":
                emailRequired = false;
                tvUserChangeInfo.setText(getString(R.string.title_user_change_data_format,getString(R.string.tv_user_set_up_user_motto)));
                etUserChangeData.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                title = getString(R.string.title_user_change_data_format,getString(R.string.tv_user_set_up_user_motto));
                break;
            case "mail":
                tvUserChangeInfo.setText(getString(R.string.title_user_change_data_format,getString(R.string.tv_user_set_up_email)));
                etUserChangeData.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                title = getString(R.string.title_user_change_data_format,getString(R.string.tv_user_set_up_email));
                emailRequired = true;
                break;
            case "wechat":
                emailRequired = false;
                tvUserChangeInfo.setText(getString(R.string.title_user_change_data_format,getString(R.string.tv_user_set_up_wechat)));
                etUserChangeData.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                title = getString(R.string.title_user_change_data_format,getString(R.string.tv_user_set_up_wechat));
                break;
            case "user_job":
                emailRequired = false;
                etUserChangeData.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                tvUserChangeInfo.setText(getString(R.string.title_user_change_data_format,getString(R.string.tv_user_set_up_major)));
                title = getString(R.string.title_user_change_data_format,getString(R.string.tv_user_set_up_major));
                break;
            case "office_phone":
                emailRequired = false;
                tvUserChangeInfo.setText(getString(R.string.title_user_change_data_format,getString(R.string.tv_user_set_up_office_phone)));
                // Only this case switches the field to a phone keypad.
                etUserChangeData.setInputType(InputType.TYPE_CLASS_PHONE);
                etUserChangeData.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                title = getString(R.string.title_user_change_data_format,getString(R.string.tv_user_set_up_office_phone));
                break;
            case "city":
                emailRequired = false;
                tvUserChangeInfo.setText(getString(R.string.title_user_change_data_format,getString(R.string.tv_user_set_up_local_city)));
                etUserChangeData.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                title = getString(R.string.title_user_change_data_format,getString(R.string.tv_user_set_up_local_city));
                break;
            case "address":
                emailRequired = false;
                tvUserChangeInfo.setText(getString(R.string.title_user_change_data_format,getString(R.string.tv_user_set_up_address)));
                etUserChangeData.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                title = getString(R.string.title_user_change_data_format,getString(R.string.tv_user_set_up_address));
                break;
            // An unknown tag keeps the layout's own label and filters and gets a generic title.
            default:
                title = getString(R.string.title_activity_user_change_data_default);
                break;
        }
        return title;
    }

    public void setArgs(String value,String tag){
        this.value = value;
        this.tag = tag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_modify_info;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.modify_info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_comfirm:
                confirm();
                break;
            default:
                break;
        }
        // Returns true for every item, so any menu click counts as handled, whether or not it was
        // the confirm action.
        return true;
    }

    private void confirm() {
        // Reads the live field text, overwriting the value passed in through setArgs.
        value = etUserChangeData.getText().toString();
        if (emailRequired) {
            Pattern emailPattern = Pattern.compile("^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+(\\.([a-zA-Z0-9_-])+)+$");
            if (!emailPattern.matcher(value).matches()) {
                showToast(R.string.tst_email_not_correct_hint);
                // Returning here keeps the screen open so the user can correct the address.
                return;
            }
        }
        Intent intent = new Intent();
        // Uses the same "INTENT_TAG" and "VALUE_TAG" keys that ModifyInfoActivity reads from its
        // own extras.
        intent.putExtra("INTENT_TAG", tag);
        intent.putExtra("VALUE_TAG", value);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}

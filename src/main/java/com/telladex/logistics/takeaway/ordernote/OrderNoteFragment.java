/*
 * Builds a short order note from seven preset checkboxes and a free-text field, and returns it to
 * the calling activity on confirm. Through the click handler, the first three checkboxes act as a
 * single-choice group, while the other four toggle freely. A counter under the text field tracks
 * the field's length on each edit. Confirming joins the checked labels and the typed text into one
 * string and finishes with RESULT_OK.
 */
package com.telladex.logistics.takeaway.ordernote;

import static com.google.common.base.Preconditions.checkNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseFragment;

import java.util.List;

public class OrderNoteFragment extends BaseFragment implements OrderNoteContract.OrderNoteContractView {

    /**
     * List order matters: for the first three boxes, index i must match the tag of the checkbox at
     * that position.
     */
    @BindViews({R.id.cb_item_order_fast_note_1, R.id.cb_item_order_fast_note_2
            , R.id.cb_item_order_fast_note_3, R.id.cb_item_order_fast_note_4
            , R.id.cb_item_order_fast_note_5, R.id.cb_item_order_fast_note_6, R.id.cb_item_order_fast_note_7})
    List<CheckBox> mCheckBoxes;
    @BindView(R.id.et_description)
    EditText mEtDescription;
    @BindView(R.id.tv_constrains)
    TextView mTvConstrains;
    @BindString(R.string.title_order_note)
    String mTitle;

    public static OrderNoteFragment newInstance() {
        return new OrderNoteFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_note;
    }

    @Override
    public void initViews() {
        getActivity().setTitle(mTitle);
    }

    @OnTextChanged(R.id.et_description)
    public void descriptionEdtOnTextChanged(CharSequence text) {
        // Passes the current character count as the format argument, and runs again on every
        // change to the field.
        mTvConstrains.setText(getString(R.string.tv_order_note_et_constraint_format, text.length()));
    }

    private OrderNoteContract.OrderNoteContractPresenter presenter;

    @Override
    public void setPresenter(@NonNull OrderNoteContract.OrderNoteContractPresenter presenter) {
        this.presenter = checkNotNull(presenter);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @OnClick({R.id.cb_item_order_fast_note_1, R.id.cb_item_order_fast_note_2
            , R.id.cb_item_order_fast_note_3, R.id.btn_order_note_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_item_order_fast_note_1:
            case R.id.cb_item_order_fast_note_2:
            case R.id.cb_item_order_fast_note_3:
                // Each of the first three checkboxes must carry a decimal string tag equal to its
                // list index, 0 to 2. A missing or non-numeric tag throws here.
                int checkIndex = Integer.parseInt((String) view.getTag());
                // Clears the other two of the first three boxes. The tapped box keeps whatever
                // state its own toggle gave it, so tapping a checked one leaves none checked. For
                // example, with tag "1", indexes 0 and 2 are unchecked.
                for (int i = 0; i < 3; i++) {
                    if (checkIndex != i) {
                        mCheckBoxes.get(i).setChecked(false);
                    }
                }
                break;
            case R.id.btn_order_note_confirm:
                Intent intent = new Intent();
                // The caller reads the note under this key, and the note may be empty.
                intent.putExtra("order_note_tag", buildNote());

                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
        }
    }

    /**
     * Joins the checked labels in list order with commas. With boxes 1 and 3 checked and labelled
     * "A" and "C", empty text gives "A,C" and text "x" gives "A,C,x". With nothing checked, the
     * result is just the text, or "".
     */
    private String buildNote() {
        StringBuilder stringBuilder = new StringBuilder();
        for (CheckBox checkBox : mCheckBoxes) {
            if (checkBox.isChecked()) {
                stringBuilder.append(checkBox.getText()).append(",");
            }
        }
        String descriptionNote = mEtDescription.getText().toString();
        //只选择备注,没有自定义
        if (TextUtils.isEmpty(descriptionNote)) {
            if (stringBuilder.length() > 0) {
                // Drops the trailing comma left after the last label.
                return stringBuilder.substring(0, stringBuilder.length() - 1);
            }
        } else {
            stringBuilder.append(descriptionNote);
        }

        return stringBuilder.toString();
    }
}

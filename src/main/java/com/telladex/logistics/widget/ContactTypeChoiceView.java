/*
 * Input for one contact: a tappable label picks the type, and a text field holds the value.
 * Tapping the label opens a list dialog of the labels. Choosing a different type clears the field
 * and switches its key listener. The label and value arrays are parallel and indexed by
 * selectedIndex, so getContactType returns the "phone"/"wechat"/"QQ" strings that ContactButton
 * expects.
 */
package com.telladex.logistics.widget;

import android.content.Context;
import android.text.method.DigitsKeyListener;
import android.text.method.TextKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telladex.logistics.R;

/**
 * 联系方式输入控件
 */
public class ContactTypeChoiceView extends RelativeLayout implements View.OnClickListener {

    // 联系方式种类集合
    private static final String[] contactTypeLabels = new String[] {"手机", "微信", "QQ"};
    /**
     * Must stay the same length and order as contactTypeLabels, since one index selects from both.
     */
    private static final String[] contactTypeValues = new String[] {"phone", "wechat", "QQ"};
    // 当前选中的联系方式种类
    private int selectedIndex = -1;

    // 类型选择&输入框
    private TextView typeText;
    private EditText contentInput;

    // 构造函数
    public ContactTypeChoiceView(Context context) {
        super(context);
        initViews();
    }
    public ContactTypeChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
    public ContactTypeChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    // 创建View
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_contact_type_choice, this, true);
        typeText = (TextView)findViewById(R.id.second_contact_type);
        typeText.setOnClickListener(this);
        contentInput = (EditText)findViewById(R.id.second_contact_content);
        // selectedIndex starts at -1, so this first call passes the change check and applies the
        // phone settings.
        selectType(contactTypeLabels[0], 0);// 初始选择为手机
    }

    // 选择新类型，如果与旧的不同时刷新
    private void selectType(String label, int index) {
        // Picking the already-selected type does nothing, so text already typed is kept.
        if (selectedIndex != index) {
            contentInput.setText("");
            typeText.setText(label);
            selectedIndex = index;
            switch (selectedIndex) {
                case 0:// fall through
                case 2:
                    // Phone and QQ accept only the digits 0-9, with no sign or decimal point.
                    contentInput.setKeyListener(DigitsKeyListener.getInstance());
                    break;
                case 1:
                    contentInput.setKeyListener(TextKeyListener.getInstance());
                    break;
            }
        }
    }

    /**
     * 显示选择类型对话框，并刷新已选结果
     */
    private void showTypeDialog() {
        new MaterialDialog.Builder(getContext()).items(contactTypeLabels)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // The dialog's items come from contactTypeLabels, so position is a valid
                        // index into both arrays.
                        selectType(text.toString(), position);
                    }
                })
                .show();
    }

    // 获得当前选中的联系方式种类
    public String getContactType() {
        // selectedIndex is 0 to 2 once the constructor has run, so the lookup stays in range.
        return contactTypeValues[selectedIndex];
    }

    // 获得当前联系方式内容
    public String getContactContent() {
        return contentInput.getText().toString();
    }

    // 点击，选择类型
    @Override
    public void onClick(View v) {
        showTypeDialog();
    }

}

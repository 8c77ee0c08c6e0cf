/*
 * Shows a user's contact (phone, WeChat or QQ) as a button with a type icon. Unless
 * showFullContent is set, the text is masked after its first three characters. Every constructor
 * calls init, which reads the XML flag and then chooses click behaviour from isClickable():
 * clickable buttons listen to themselves, and others are styled as plain text. setContact stores
 * the type and raw content, which onClick later reads: phone asks for confirmation and then opens
 * the dialer, while WeChat and QQ copy the content to the clipboard.
 */
package com.telladex.logistics.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telladex.logistics.R;
import com.telladex.logistics.util.Global;
import com.telladex.logistics.util.ToastHelper;
import timber.log.Timber;

// 用户联系方式点击控件
public class ContactButton extends Button implements View.OnClickListener {

    /**
     * Case-sensitive key, either "phone", "wechat" or "QQ", that both setContact and onClick
     * switch on; it stays null until setContact runs, and switching on a null String throws a
     * NullPointerException.
     */
    private String contactType;// 联系方式种类
    /**
     * Unmasked value; the dialer and clipboard always get this full string, even when the
     * on-screen text is masked.
     */
    private String contactContent;// 联系方式内容

    // 构造函数
    public ContactButton(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public ContactButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public ContactButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ContactButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    // 其它xml属性
    private boolean showFullContent;// 是否显示完整的联系方式

    /**
     * 控件初始化，获得属性
     * @param context 附件的Context
     * @param attrs 布局属性
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // 自定义属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ContactButton);
        // By default the contact is masked.
        showFullContent = a.getBoolean(R.styleable.ContactButton_showFullContent, false);
        // Only the boolean is read, so the pooled TypedArray can be released right away.
        a.recycle();
        // 如果控件可点击，根据联系方式而产生点击事件。否则，点击只显示文字
        if (isClickable()) {
            // isClickable() reflects what the superclass constructor read from attributes and
            // style, because init runs after super.
            this.setOnClickListener(this);
            setBackgroundResource(R.drawable.selector_contact);
        } else {
            // A non-clickable button drops its background and padding so it lines up like ordinary
            // text.
            setBackgroundDrawable(null);
            setPadding(0, 0, 0, 0);
        }
        // 背景与Text Line的风格噢
        setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_second_hand_transactions_mobile), null, null, null);
        // The drawable padding is in pixels, while setTextSize(14) is in scaled sp units.
        setCompoundDrawablePadding(5);
        this.setTextSize(14);
        this.setGravity(Gravity.CENTER_VERTICAL);
    }

    // 更新联系方式
    public void setContact(String contactType, String contactContent) {
        this.contactType = contactType;
        this.contactContent = contactContent;
        // Null or empty content still updates both fields but leaves the previous icon and text on
        // screen.
        if (!TextUtils.isEmpty(contactContent)) {
            int id = R.drawable.ic_second_hand_transactions_mobile;
            switch (contactType) {
                case "phone":
                    break;
                case "wechat":
                    id = R.drawable.ic_second_hand_transactions_wechat;
                    break;
                case "QQ":
                    id = R.drawable.ic_second_hand_transactions_qq;
                    break;
                default:
                    // An unknown type is only logged, and the phone icon chosen above is kept.
                    Timber.e("contact type error");
            }
            setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(id), null, null, null);
            if (showFullContent) {
                setText(contactContent);
            } else {
                // 只显示前三位，其余用*代替
                if (contactContent.length() > 3) {
                    StringBuilder showContent = new StringBuilder(contactContent.substring(0, 3));
                    for (int i = 0; i < contactContent.length()-3; i++) {
                        showContent.append("*");
                    }
                    setText(showContent.toString());
                } else {
                    setText(contactContent);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (contactType) {
            case "phone": {
                new MaterialDialog.Builder(getContext())
                        .content(getResources().getString(R.string.dlg_confirm_call_phone_format, contactContent))
                        .positiveText(R.string.general_confirm)
                        .negativeText(R.string.general_exit_hint_negative)
                        .negativeColor(Color.GRAY)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // ACTION_DIAL only opens the dialer with the number filled in, so
                                // the user still places the call.
                                getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactContent)));
                            }
                        }).show();
                break;
            }
            // WeChat and QQ share the clipboard path because neither has a direct action here.
            case "wechat":// fall through
            case "QQ":// fall through
                Global.copyToClipboard(getContext(), contactContent);
                ToastHelper.showToast(getContext(), getContext().getString(R.string.tst_copy_to_clipboard));
                break;
            default:
                Timber.e("contact type error");
        }
    }

}

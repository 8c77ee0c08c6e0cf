/*
 * Binds the comment bar of a MessagesFragment on top of what BaseBinder binds, then reverses it
 * all in unbind. The keyboard icon and the send button share one click handler, onCommentBtnClick.
 * That handler receives the clicked view, which is how it tells the two apart. Typing in the
 * comment box reaches the fragment through a TextWatcher that forwards only onTextChanged. The
 * constructor also fills the fragment's title from a string resource.
 */
package com.telladex.logistics.message.messages;

import android.content.res.Resources;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseBinder;

public class MomentsFragmentBinding<T extends MessagesFragment> extends BaseBinder<T> {
    private View keyboardView;
    private View sendView;
    private View commentView;
    private TextWatcher commentWatcher;

    public MomentsFragmentBinding(final T target, Finder finder, Object source, Resources res) {
        // The base binder receives the same finder and source before the fields below are bound.
        super(target, finder, source);

        View keyboard = finder.findRequiredView(source, R.id.iv_keyboard, "field 'ivKeyboard' and method 'onCommentBtnClick'");
        target.ivKeyboard = finder.castView(keyboard, R.id.iv_keyboard, "field 'ivKeyboard'", ImageView.class);
        this.keyboardView = keyboard;
        keyboard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommentBtnClick(p0);
            }
        });
        View sendBtn = finder.findRequiredView(source, R.id.btn_moment_comment_send, "field 'btnMomentCommentSend' and method 'onCommentBtnClick'");
        target.btnMomentCommentSend = finder.castView(sendBtn, R.id.btn_moment_comment_send, "field 'btnMomentCommentSend'", AppCompatButton.class);
        this.sendView = sendBtn;
        sendBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Same handler as the keyboard icon; the p0 argument shows which of the two was
                // clicked.
                target.onCommentBtnClick(p0);
            }
        });
        target.flEmojicons = finder.findRequiredViewAsType(source, R.id.fl_emojicons, "field 'flEmojicons'", FrameLayout.class);
        View momentComment = finder.findRequiredView(source, R.id.et_moment_comment, "field 'etMomentComment' and method 'onCommentTextChanged'");
        target.etMomentComment = finder.castView(momentComment, R.id.et_moment_comment, "field 'etMomentComment'", EmojiconEditText.class);
        this.commentView = momentComment;
        // Held in a field because removeTextChangedListener needs the very instance that was
        // added.
        commentWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onCommentTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}

            @Override
            public void afterTextChanged(Editable p0) {}
        };
        ((TextView) momentComment).addTextChangedListener(commentWatcher);
        target.llCommentContent = finder.findRequiredViewAsType(source, R.id.ll_comment_content, "field 'llCommentContent'", LinearLayout.class);
        target.flContent = finder.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);

        // Read from resources once, at bind time.
        target.mTitle = res.getString(R.string.tab_home_news_title);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind runs, so this local still points at the fragment while its
        // fields are cleared below.
        MessagesFragment target = this.target;

        super.unbind();

        target.ivKeyboard = null;
        target.btnMomentCommentSend = null;
        target.flEmojicons = null;
        target.etMomentComment = null;
        target.llCommentContent = null;
        target.flContent = null;

        keyboardView.setOnClickListener(null);
        keyboardView = null;
        sendView.setOnClickListener(null);
        sendView = null;
        ((TextView) commentView).removeTextChangedListener(commentWatcher);
        // Cleared only after the watcher has been taken off the comment view.
        commentWatcher = null;
        commentView = null;
    }
}

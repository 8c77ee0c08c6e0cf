/*
 * Binds the comment input views of a FoundDetailFragment-derived target: each required view is
 * looked up and stored in the target's fields, clicks on the keyboard icon and the send button go
 * to target.onCommentBtnClick, and every text change in the comment box goes to
 * target.onCommentTextChanged. It also fills target.mTitle from a string resource. The views that
 * carry listeners are also kept in this binder, so unbind can detach those listeners after it has
 * cleared the target's fields.
 */
package com.telladex.logistics.found.detail;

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

public class CommentInputBinder<T extends FoundDetailFragment> extends BaseBinder<T> {

  private View keyboardView;
  private View sendButtonView;
  private View commentEditView;
  private TextWatcher commentTextWatcher;

  public CommentInputBinder(final T target, Finder finder, Object source, Resources resources) {
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_keyboard, "field 'ivKeyboard' and method 'onCommentBtnClick'");
    target.ivKeyboard = finder.castView(view, R.id.iv_keyboard, "field 'ivKeyboard'", ImageView.class);
    keyboardView = view;
    // Both clickable views use DebouncingOnClickListener, which drops rapid repeat clicks. Both
    // call the same handler, so onCommentBtnClick must tell them apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommentBtnClick(v);
      }
    });
    target.llCommentContent = finder.findRequiredViewAsType(source, R.id.ll_comment_content, "field 'llCommentContent'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.btn_moment_comment_send, "field 'btnFoundCommentSend' and method 'onCommentBtnClick'");
    target.btnFoundCommentSend = finder.castView(view, R.id.btn_moment_comment_send, "field 'btnFoundCommentSend'", AppCompatButton.class);
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommentBtnClick(v);
      }
    });
    target.flEmojicons = finder.findRequiredViewAsType(source, R.id.fl_emojicons, "field 'flEmojicons'", FrameLayout.class);
    target.flContent = finder.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.et_moment_comment, "field 'etFoundComment' and method 'onCommentTextChanged'");
    target.etFoundComment = finder.castView(view, R.id.et_moment_comment, "field 'etFoundComment'", EmojiconEditText.class);
    commentEditView = view;
    // The watcher is kept in a field because removeTextChangedListener must get the same instance
    // that was added. Only onTextChanged does any work.
    commentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCommentTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(commentTextWatcher);
    target.mTitle = resources.getString(R.string.title_activity_found_detail);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() so that the field clearing below uses the reference
    // held on entry.
    T target = this.target;

    super.unbind();

    target.ivKeyboard = null;
    target.llCommentContent = null;
    target.btnFoundCommentSend = null;
    target.flEmojicons = null;
    target.flContent = null;
    target.etFoundComment = null;

    // The listeners are also removed from the saved views themselves, so those views stop calling
    // into the target once unbinding is done.
    keyboardView.setOnClickListener(null);
    keyboardView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    ((TextView) commentEditView).removeTextChangedListener(commentTextWatcher);
    commentTextWatcher = null;
    commentEditView = null;
  }
}

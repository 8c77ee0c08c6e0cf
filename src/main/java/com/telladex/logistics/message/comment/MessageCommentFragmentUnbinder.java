/*
 * Binds MessageCommentFragment's three views and attaches four listeners, storing each view and
 * the watcher so unbind can detach exactly those listeners. The comment field gets both a focus
 * listener, forwarded to onFocusChange, and a TextWatcher whose onTextChanged passes all four
 * arguments to onCommentTextChanged; the send button and keyboard icon get debounced click
 * listeners calling onClick and onIvKeyboardClick. Unlike the message-add unbinder it takes no
 * Resources, as the fragment binds no resource values.
 */
package com.telladex.logistics.message.comment;

import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telladex.logistics.R;

public class MessageCommentFragmentUnbinder<T extends MessageCommentFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the comment field, which carries both the focus listener and the text watcher.
   */
  private View commentFocusView;
  private TextWatcher commentWatcher;
  private View sendView;
  private View keyboardView;

  public MessageCommentFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.et_moment_comment, "field 'etMomentComment', method 'onFocusChange', and method 'onCommentTextChanged'");
    target.etMomentComment = finder.castView(view, R.id.et_moment_comment, "field 'etMomentComment'", EditText.class);
    commentFocusView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    commentWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // All four values go through to match onCommentTextChanged's signature; the fragment uses
        // only the text.
        target.onCommentTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(commentWatcher);
    view = finder.findRequiredView(source, R.id.btn_moment_comment_send, "field 'btnMomentCommentSend' and method 'onClick'");
    target.btnMomentCommentSend = finder.castView(view, R.id.btn_moment_comment_send, "field 'btnMomentCommentSend'", AppCompatButton.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_keyboard, "field 'ivKeyboard' and method 'onIvKeyboardClick'");
    target.ivKeyboard = finder.castView(view, R.id.iv_keyboard, "field 'ivKeyboard'", ImageView.class);
    keyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvKeyboardClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etMomentComment = null;
    target.btnMomentCommentSend = null;
    target.ivKeyboard = null;

    // Both listeners on the comment field are detached before the stored references are dropped,
    // so the view keeps no callbacks into the fragment.
    commentFocusView.setOnFocusChangeListener(null);
    ((TextView) commentFocusView).removeTextChangedListener(commentWatcher);
    commentWatcher = null;
    commentFocusView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    keyboardView.setOnClickListener(null);
    keyboardView = null;

    this.target = null;
  }
}

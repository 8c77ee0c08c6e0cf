/*
 * Binds the detail header to a FoundDetailFragment.HeaderViewHolder. The constructor resolves
 * sixteen required views from source into the holder's fields, and unbind sets those same sixteen
 * fields back to null. Only the top comment count view gets a click listener, and it forwards to
 * the holder's onClick. The target reference also marks whether the binding is live: once unbind
 * clears it, a second unbind throws IllegalStateException.
 */
package com.telladex.logistics.found.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telladex.logistics.R;
import com.telladex.logistics.widget.ContactButton;
import com.telladex.logistics.widget.LinkTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HeaderViewHolderBinder<T extends FoundDetailFragment.HeaderViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind. It is protected so that subclasses can reach the
   * bound holder.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener attached to it.
   */
  private View topCommentCountView;

  public HeaderViewHolderBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source, and the quoted description
    // appears in that failure's message. The layout and the holder's fields must therefore match.
    target.ivUserImage = finder.findRequiredViewAsType(source, R.id.iv_user_image, "field 'ivUserImage'", CircleImageView.class);
    target.tvMessageBy = finder.findRequiredViewAsType(source, R.id.tv_message_by, "field 'tvMessageBy'", TextView.class);
    target.tvUserDesc = finder.findRequiredViewAsType(source, R.id.tv_user_desc, "field 'tvUserDesc'", TextView.class);
    target.ltvMessageTxvContent = finder.findRequiredViewAsType(source, R.id.ltv_message_txv_content, "field 'ltvMessageTxvContent'", LinkTextView.class);
    target.tlMessageImgvMulti = finder.findRequiredViewAsType(source, R.id.tl_message_imgv_multi, "field 'tlMessageImgvMulti'", TableLayout.class);
    target.tvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsTime = finder.findRequiredViewAsType(source, R.id.tv_goods_time, "field 'tvGoodsTime'", TextView.class);
    target.tvGoodsLocation = finder.findRequiredViewAsType(source, R.id.tv_goods_location, "field 'tvGoodsLocation'", TextView.class);
    target.tvLostandfoundNameTip = finder.findRequiredViewAsType(source, R.id.tv_lostandfound_name_tip, "field 'tvLostandfoundNameTip'", TextView.class);
    target.tvLostandfoundTimeTip = finder.findRequiredViewAsType(source, R.id.tv_lostandfound_time_tip, "field 'tvLostandfoundTimeTip'", TextView.class);
    target.tvLostandfoundLocaltionTip = finder.findRequiredViewAsType(source, R.id.tv_lostandfound_location_tip, "field 'tvLostandfoundLocaltionTip'", TextView.class);
    target.cbContact = finder.findRequiredViewAsType(source, R.id.contact, "field 'cbContact'", ContactButton.class);
    target.llNoComment = finder.findRequiredViewAsType(source, R.id.ll_no_comment, "field 'llNoComment'", LinearLayout.class);
    // tvCommentCounts and tvTopCommentCount are bound to different ids, so the header has two
    // separate comment count views. Only the second one is clickable.
    target.tvCommentCounts = finder.findRequiredViewAsType(source, R.id.tv_comments_header_counts, "field 'tvCommentCounts'", TextView.class);
    View view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvTopCommentCount' and method 'onClick'");
    target.tvTopCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'tvTopCommentCount'", TextView.class);
    topCommentCountView = view;
    // The debouncing listener suppresses rapid repeat taps before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMessageTime = finder.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because this.target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserImage = null;
    target.tvMessageBy = null;
    target.tvUserDesc = null;
    target.ltvMessageTxvContent = null;
    target.tlMessageImgvMulti = null;
    target.tvGoodsName = null;
    target.tvGoodsTime = null;
    target.tvGoodsLocation = null;
    target.tvLostandfoundNameTip = null;
    target.tvLostandfoundTimeTip = null;
    target.tvLostandfoundLocaltionTip = null;
    target.cbContact = null;
    target.llNoComment = null;
    target.tvCommentCounts = null;
    target.tvTopCommentCount = null;
    target.tvMessageTime = null;

    // The listener is also removed from the view itself, so a tap after unbinding no longer
    // reaches the holder.
    topCommentCountView.setOnClickListener(null);
    topCommentCountView = null;
    this.target = null;
  }
}

/*
 * Binds one found-list row. The constructor looks up each required child view of the row, assigns
 * it to the matching ViewHolder field, and sends the contact button's debounced clicks to
 * target.onClick(v). unbind nulls all those fields, detaches the contact listener and drops the
 * target, so a binding can be unbound only once.
 */
package com.telladex.logistics.found.list;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telladex.logistics.R;
import com.telladex.logistics.widget.ContactButton;
import com.telladex.logistics.widget.LinkTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FoundsViewHolderBinding<T extends FoundsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.cbContact so the listener can still be removed after that field is
   * nulled in unbind.
   */
  private View contactView;

  public FoundsViewHolderBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the row layout or the view has
    // another type, so the layout must contain every id bound here.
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
    target.tvMessageTime = finder.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
    // The contact view is looked up once as a plain View and then cast, because the same View
    // object also receives the click listener below.
    View view = finder.findRequiredView(source, R.id.contact, "field 'cbContact' and method 'onClick'");
    target.cbContact = finder.castView(view, R.id.contact, "field 'cbContact'", ContactButton.class);
    contactView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCommentCount = finder.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one sets target to null at its end.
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
    target.tvMessageTime = null;
    target.cbContact = null;
    target.tvCommentCount = null;

    // Detaching the listener stops the row view from calling back into a ViewHolder whose fields
    // are now null.
    contactView.setOnClickListener(null);
    contactView = null;

    this.target = null;
  }
}

/*
 * Binds the views of one message row to the fields of a MessagesAdapter.ViewHolder and wires three
 * click handlers; unbind undoes both. The constructor looks each view up by id through the Finder,
 * whose description strings name the field or method in the error raised when a required view is
 * missing. The three clickable views are kept in fields only so unbind can detach their listeners.
 * Each listener is a DebouncingOnClickListener, which drops rapid repeated clicks before they
 * reach the holder.
 */
package com.telladex.logistics.message.messages;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telladex.logistics.R;

public class MessagesViewHolderBinding<T extends MessagesAdapter.ViewHolder> implements Unbinder {
    /**
     * Set to null by unbind, which uses that as its mark that the bindings are already cleared.
     */
    protected T target;

    private View likeView;
    private View deleteView;
    private View addCommentView;

    public MessagesViewHolderBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.ivUserPortrait = finder.findRequiredViewAsType(source, R.id.iv_user_portrait, "field 'ivUserPortrait'", ImageView.class);
        target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvMomentDesc = finder.findRequiredViewAsType(source, R.id.tv_moment_desc, "field 'tvMomentDesc'", TextView.class);
        target.ccMessageImgvMulti = finder.findRequiredViewAsType(source, R.id.cc_message_imgv_multi, "field 'ccMessageImgvMulti'", TableLayout.class);
        target.tvPrettyTime = finder.findRequiredViewAsType(source, R.id.tv_pretty_time, "field 'tvPrettyTime'", TextView.class);
        target.llMomentCommentList = finder.findRequiredViewAsType(source, R.id.ll_moment_comment_list, "field 'llMomentCommentList'", LinearLayout.class);
        // Looked up as a plain View first, so the same object can take the click listener while
        // the field gets the CheckBox type through castView.
        View likeCheckBox = finder.findRequiredView(source, R.id.cb_drawable_like, "field 'cbDrawableLike' and method 'onCheckTextClick'");
        target.cbDrawableLike = finder.castView(likeCheckBox, R.id.cb_drawable_like, "field 'cbDrawableLike'", CheckBox.class);
        this.likeView = likeCheckBox;
        likeCheckBox.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to CheckBox for onCheckTextClick; its strings
                // name the method and argument in the error raised on a bad cast.
                target.onCheckTextClick(finder.<CheckBox>castParam(p0, "doClick", 0, "onCheckTextClick", 0));
            }
        });
        target.tvMomentLinkInfo = finder.findRequiredViewAsType(source, R.id.tv_moment_link_info, "field 'tvMomentLinkInfo'", TextView.class);
        View deleteText = finder.findRequiredView(source, R.id.tv_moments_delete, "field 'tvMomentsDelete' and method 'onDeleteTextClick'");
        target.tvMomentsDelete = finder.castView(deleteText, R.id.tv_moments_delete, "field 'tvMomentsDelete'", TextView.class);
        this.deleteView = deleteText;
        deleteText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteTextClick();
            }
        });
        target.llMomentInfo = finder.findRequiredViewAsType(source, R.id.ll_moment_info, "field 'llMomentInfo'", LinearLayout.class);
        // Only the click is bound here; the add-comment view is not stored on the holder, and
        // onClick receives it as the clicked view.
        View addComments = finder.findRequiredView(source, R.id.iv_add_comment, "method 'onClick'");
        this.addCommentView = addComments;
        addComments.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of running against a cleared holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivUserPortrait = null;
        target.tvUserName = null;
        target.tvMomentDesc = null;
        target.ccMessageImgvMulti = null;
        target.tvPrettyTime = null;
        target.llMomentCommentList = null;
        target.cbDrawableLike = null;
        target.tvMomentLinkInfo = null;
        target.tvMomentsDelete = null;
        target.llMomentInfo = null;

        // Removing the listeners drops the anonymous classes' reference to the holder along with
        // the view references.
        likeView.setOnClickListener(null);
        likeView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        addCommentView.setOnClickListener(null);
        addCommentView = null;

        this.target = null;
    }
}

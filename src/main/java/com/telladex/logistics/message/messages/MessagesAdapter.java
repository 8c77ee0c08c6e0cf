/*
 * Renders each Message as a list row: the author's portrait and name, the text, the time and
 * images, a like checkbox with the vote count, and a delete link shown only for the user's own
 * messages, followed by the voters' names and the comment lines. On each bind, comment rows are
 * inflated afresh into the row's comment container, each one a CommentHolder whose text is a
 * SpannableString with the author's name colored. Taps on add-comment, like and delete go, with
 * the adapter position, to the MessagesFragment that created the adapter, which keeps the list and
 * the presenter in step.
 */
package com.telladex.logistics.message.messages;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseRecyclerAdapter;
import com.telladex.logistics.data.Comment;
import com.telladex.logistics.data.Message;
import com.telladex.logistics.data.Vote;
import com.telladex.logistics.util.Global;
import com.telladex.logistics.util.ListUtils;

import java.util.List;

class MessagesAdapter extends BaseRecyclerAdapter {
    private LayoutInflater inflater;
    private MessagesFragment fragment;
    /**
     * Read once in the constructor; buildCommentSpan formats it with the author name first and the
     * comment text second.
     */
    private String commentFormat;
    /**
     * A single span instance, set on the name range of every comment this adapter builds.
     */
    private ForegroundColorSpan activeColorSpan;

    MessagesAdapter(MessagesFragment containerFragment) {
        fragment = containerFragment;
        inflater = fragment.getActivity().getLayoutInflater();
        commentFormat = fragment.getString(R.string.moment_item_comment_format);
        activeColorSpan = new ForegroundColorSpan(fragment.getResources().getColor(R.color.moment_active_text_color));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_message_list,parent,false),fragment);
    }

    @Override
    public void removeItem(int position) {
        // Removes from items first and then notifies, so the RecyclerView sees a list that is
        // already one shorter; position must be a valid index.
        items.remove(position);
        notifyItemRemoved(position);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        ViewHolder holder = (ViewHolder) rawHolder;
        super.onBindViewHolder(holder, position);
        Message m = (Message) items.get(position);

        // The portrait goes through a target bound to the row's ImageView, so a recycled row's
        // earlier load is cancelled and the placeholder shows until this one lands.
        Glide.with(fragment)
                .load(m.getCreater().getPortrait())
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.ic_default_portrait)
                .into(new BitmapImageViewTarget(holder.ivUserPortrait) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        holder.ivUserPortrait.setImageBitmap(resource);
                    }
                });

        Global.showImages(this.fragment,m.getImage_list(),holder.ccMessageImgvMulti);

        // INVISIBLE rather than GONE keeps the delete link's space in the layout for other users'
        // messages.
        if (m.is_mine()){
            holder.tvMomentsDelete.setVisibility(View.VISIBLE);
        }else {
            holder.tvMomentsDelete.setVisibility(View.INVISIBLE);
        }

        // The vote count is a String, so it is shown as text and not looked up as a resource id.
        holder.cbDrawableLike.setText(m.getVote_count());
        holder.tvMomentDesc.setText(m.getContent());
        holder.tvPrettyTime.setText(m.getPretty_time());
        holder.tvUserName.setText(m.getCreater().getNick_name());
        // Set on every bind, because a recycled row still holds the previous message's checked
        // state.
        holder.cbDrawableLike.setChecked(m.is_voted());
        // The info block is dropped only when both comments and votes are empty; bindComments and
        // bindVotes also hide their own parts when their list is empty.
        if (ListUtils.isEmpty(m.getComments())
                && ListUtils.isEmpty(m.getVotes())) {
            holder.llMomentInfo.setVisibility(View.GONE);
        } else {
            holder.llMomentInfo.setVisibility(View.VISIBLE);
        }
        bindComments(holder, m.getComments());
        bindVotes(holder, m.getVotes());
    }


    private void bindComments(ViewHolder rootViewHolder, List<Comment> comments) {
        // Clearing first is needed because a recycled row may still hold the comment views of an
        // earlier message.
        rootViewHolder.llMomentCommentList.removeAllViews();
        if (ListUtils.isEmpty(comments)) {
            rootViewHolder.llMomentCommentList.setVisibility(View.GONE);
        } else {
            rootViewHolder.llMomentCommentList.setVisibility(View.VISIBLE);
            for (Comment reply : comments) {
                // Inflated with no parent; the addView call below attaches it to the row.
                CommentHolder commentHolder = new CommentHolder(inflater.inflate(R.layout.item_message_item_comment, null, false));

                // The click span does nothing on tap; its only visible effect is that
                // updateDrawState turns off the underline ClickableSpan would otherwise draw.
                SpannableString content = buildCommentSpan(reply.getContent(), reply.getCreater().getNick_name(), new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                    }
                });

                commentHolder.tvMomentComment.setText(content);
                // LinkMovementMethod is what lets a ClickableSpan inside a TextView receive taps.
                commentHolder.tvMomentComment.setMovementMethod(LinkMovementMethod.getInstance());

                rootViewHolder.llMomentCommentList.addView(commentHolder.itemView);
            }
        }
    }



    private void bindVotes(ViewHolder rootViewHolder, List<Vote> votes) {
        // The empty check also keeps the substring below from being called with an end index of
        // -1.
        if (ListUtils.isEmpty(votes)) {
            rootViewHolder.tvMomentLinkInfo.setVisibility(View.GONE);

        } else {
            rootViewHolder.tvMomentLinkInfo.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            for (Vote sp : votes) {
                sb.append(sp.getCreater().getNick_name()).append(",");
            }
            // Drops the trailing comma: voters "A" and "B" build "A,B," and show as "A,B".
            rootViewHolder.tvMomentLinkInfo.setText(sb.substring(0, sb.length() - 1));
        }
    }

    private SpannableString buildCommentSpan(String commentText, String authorName, ClickableSpan authorClickSpan) {
        // Both spans cover 0..authorName.length(), so commentFormat must put the name first. For
        // a name "Li", characters 0 and 1 get the color and click.
        String wholeComment = String.format(commentFormat, authorName, commentText);
        SpannableString content = new SpannableString(wholeComment);
        content.setSpan(authorClickSpan, 0, authorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(activeColorSpan, 0, authorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return content;
    }

    /**
     * Not a RecyclerView holder: a plain wrapper made once per comment in bindComments, whose
     * TextView ButterKnife fills from the comment row layout.
     */
    static class CommentHolder {
        View itemView;
        @BindView(R.id.tv_moment_comment)
        TextView tvMomentComment;

        CommentHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Keeps the fragment so the tap handlers can call back with this row's adapter position.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_portrait)
        ImageView ivUserPortrait;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.cc_message_imgv_multi)
        TableLayout ccMessageImgvMulti;
        @BindView(R.id.tv_moments_delete)
        TextView tvMomentsDelete;
        @BindView(R.id.tv_moment_desc)
        TextView tvMomentDesc;
        @BindView(R.id.tv_pretty_time)
        TextView tvPrettyTime;
        @BindView(R.id.ll_moment_info)
        LinearLayout llMomentInfo;
        @BindView(R.id.tv_moment_link_info)
        TextView tvMomentLinkInfo;
        @BindView(R.id.ll_moment_comment_list)
        LinearLayout llMomentCommentList;
        @BindView(R.id.cb_drawable_like)
        CheckBox cbDrawableLike;

        private MessagesFragment fragment;

        public ViewHolder(View itemView, MessagesFragment f) {
            super(itemView);
            fragment = f;
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.iv_add_comment)
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_add_comment:
                    // getAdapterPosition returns -1 (NO_POSITION) while the row has no adapter
                    // position, and showCommentBox ignores negative positions.
                    fragment.showCommentBox(getAdapterPosition());
                    break;
            }
        }

        @OnClick(R.id.cb_drawable_like)
        void onCheckTextClick(CheckBox box) {
            switch (box.getId()) {
                case R.id.cb_drawable_like:
                    // onVoteRequest records this position so that showLikeState updates the same
                    // message when the presenter replies.
                    fragment.onVoteRequest(getAdapterPosition());
                    break;
            }
        }

        @OnClick(R.id.tv_moments_delete)
        void onDeleteTextClick() {
            // The position is read at tap time and captured for the dialog callback, so Yes
            // deletes by the index of the row that was tapped.
            final int position = getAdapterPosition();
            new MaterialDialog.Builder(fragment.getContext())
                    .positiveColor(Color.RED).negativeColor(Color.GRAY)
                    .content(R.string.dlg_message_delete_hint)
                    .positiveText(R.string.general_yes)
                    .negativeText(R.string.general_no)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            fragment.onDeleteRequest(position);
                        }
                    }).show();
        }
    }
}

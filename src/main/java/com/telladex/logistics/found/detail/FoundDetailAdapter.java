/*
 * Adapter for the comment rows under the detail header. Each row inflates item_comment_list, binds
 * its views through ButterKnife in ViewHolder, and shows the commenter's nick name, portrait, time
 * and content. Lookups by position are shifted by one: getComment and the overridden getItem read
 * base item position - 1, for callers whose positions count the header, while bindViewHolder adds
 * one back so each row reads the base item at its own position.
 */
package com.telladex.logistics.found.detail;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseRecyclerAdapter;
import com.telladex.logistics.data.Base;
import com.telladex.logistics.data.Comment;
import com.telladex.logistics.widget.LinkTextView;

import de.hdodenhof.circleimageview.CircleImageView;

class FoundDetailAdapter extends BaseRecyclerAdapter {
    private FoundDetailFragment fragment;
    private LayoutInflater inflater;

    FoundDetailAdapter(FoundDetailFragment fragment) {
        this.fragment = fragment;
        inflater = this.fragment.getActivity().getLayoutInflater();
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_comment_list, parent, false), fragment);
    }

    /**
     * The position counts the header row, so getComment(3) returns base item 2.
     */
    public Comment getComment(int position) {
        return (Comment) super.getItem(position-1);
    }

    public void bindViewHolder(final ViewHolder holder, int position) {
        super.onBindViewHolder(holder,position);
        // Adding one cancels getComment's shift, so row position 0 shows base item 0.
        Comment comment = getComment(position + 1);
        holder.tvUserName.setText(comment.getCreater().getNick_name());
        // The portrait is delivered as a bitmap to the callback below, which sets it on this
        // holder's image view. The target is bound to that view, so a recycled row's earlier load
        // is cancelled and the placeholder shows.
        Glide.with(fragment)
                .load(comment.getCreater().getPortrait()).asBitmap().centerCrop()
                .placeholder(R.drawable.ic_default_portrait)
                .into(new BitmapImageViewTarget(holder.ivUserImage) {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                        holder.ivUserImage.setImageBitmap(resource);
                    }
                });
        holder.tvMessageTime.setText(comment.getPretty_time());
        // The second argument is true only when the comment has a comment_to, that is, when it
        // replies to another comment; the text uses the REPLY link type.
        holder.tvContent.setText(comment.getContent(), (comment.getComment_to() != null), LinkTextView.LinkTypeEnum.REPLY);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        FoundDetailFragment fragment;
        @BindView(R.id.tv_message_by)
        TextView tvUserName;
        @BindView(R.id.iv_user_image)
        CircleImageView ivUserImage;
        @BindView(R.id.tv_message_time)
        TextView tvMessageTime;
        @BindView(R.id.tv_content)
        LinkTextView tvContent;

        public ViewHolder(View itemView, FoundDetailFragment fragment) {
            super(itemView);
            this.fragment = fragment;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shares getComment's shift, so getItem(p) is base item p - 1, not the item at p.
     */
    @Override
    public Base getItem(int position) {
        return getComment(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only this ViewHolder type.
        bindViewHolder((ViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }
}

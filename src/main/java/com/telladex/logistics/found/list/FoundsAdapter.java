/*
 * Fills a RecyclerView with Found records. Each row shows the poster's portrait, name and
 * description, the item's images and text, its name, place and time, a relative post time and a
 * comment count. A contact button appears only when the record has a contact number. Caption
 * labels switch between lost and found wording based on the record's type. Rows are inflated from
 * item_found_list and hold the fragment, which is also used for Glide and image loading.
 */
package com.telladex.logistics.found.list;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseRecyclerAdapter;
import com.telladex.logistics.data.Found;
import com.telladex.logistics.util.Global;
import com.telladex.logistics.widget.ContactButton;
import com.telladex.logistics.widget.LinkTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Show a list of lost and found items.
 */
class FoundsAdapter extends BaseRecyclerAdapter<FoundsAdapter.ViewHolder, Found> {

    private FoundsFragment fragment;
    private LayoutInflater inflater;


    FoundsAdapter(FoundsFragment fragment) {
        this.fragment = fragment;
        // The fragment must already be attached to its activity here, because the inflater comes
        // from getActivity().
        this.inflater = this.fragment.getActivity().getLayoutInflater();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the parent's layout params apply while the RecyclerView
        // attaches the row itself.
        return new FoundsAdapter.ViewHolder(inflater.inflate(R.layout.item_found_list,
                parent, false), fragment);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Found found = getItem(position);
        // Only the exact string "lost" selects the lost labels. "found" or any other value gets
        // the found labels, and a null type throws NullPointerException.
        if (found.getFound_type().equals("lost")){
            bindLostLabels(holder);
        }else {
            bindFoundLabels(holder);
        }
        // Both branches set visibility because holders are recycled. A row that hid the button for
        // an item without a number must show it again for an item that has one. A null number
        // counts as empty.
        if (TextUtils.isEmpty(found.getContact_number())) {
            holder.cbContact.setVisibility(View.GONE);
        } else {
            holder.cbContact.setVisibility(View.VISIBLE);
            holder.cbContact.setContact(found.getContact_type(),
                    found.getContact_number());
        }
        // 展示用户信息，用户名和头像
        Glide.with(fragment).load(found.getCreater().getPortrait()).into(holder
                .ivUserImage);
        holder.tvMessageBy.setText(found.getCreater().getNick_name());
        holder.tvUserDesc.setText(found.getCreater().getDescription());
        // 展示图片信息
        Global.showImages(fragment, found.getImage_list(), holder.tlMessageImgvMulti);

        // 描述文本
        holder.ltvMessageTxvContent.setText(found.getDescription(), true);

        // 物品
        holder.tvGoodsName.setText(found.getGoods_name());
        holder.tvGoodsLocation.setText(found.getGoods_location());
        holder.tvGoodsTime.setText(found.getGoods_time());
        // 展示时间信息
        holder.tvMessageTime.setText(found.getPretty_time());
        // 展示评论数信息
        holder.tvCommentCount.setText(found.getComments_count());
    }


    private void bindLostLabels(ViewHolder holder){
        holder.tvLostandfoundLocaltionTip.setText(R.string.tv_lost_location_tip);
        holder.tvLostandfoundNameTip.setText(R.string.tv_lost_name_tip);
        holder.tvLostandfoundTimeTip.setText(R.string.tv_lost_time_tip);
    }

    private void bindFoundLabels(ViewHolder holder){
        holder.tvLostandfoundLocaltionTip.setText(R.string.tv_found_location_tip);
        holder.tvLostandfoundNameTip.setText(R.string.tv_found_name_tip);
        holder.tvLostandfoundTimeTip.setText(R.string.tv_found_time_tip);
    }


    /**
     * View绑定优化
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_user_image)
        CircleImageView ivUserImage;
        @BindView(R.id.tv_message_by)
        TextView tvMessageBy;
        @BindView(R.id.ltv_message_txv_content)
        LinkTextView ltvMessageTxvContent;
        @BindView(R.id.tl_message_imgv_multi)
        TableLayout tlMessageImgvMulti;
        @BindView(R.id.tv_message_time)
        TextView tvMessageTime;
        @BindView(R.id.contact)
        ContactButton cbContact;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.tv_goods_location)
        TextView tvGoodsLocation;
        @BindView(R.id.tv_goods_time)
        TextView tvGoodsTime;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_user_desc)
        TextView tvUserDesc;
        @BindView(R.id.tv_lostandfound_time_tip)
        TextView tvLostandfoundTimeTip;
        @BindView(R.id.tv_lostandfound_location_tip)
        TextView tvLostandfoundLocaltionTip;
        @BindView(R.id.tv_lostandfound_name_tip)
        TextView tvLostandfoundNameTip;


        FoundsFragment fragment;

        public ViewHolder(View itemView, FoundsFragment fragment) {
            super(itemView);
            this.fragment = fragment;
            // Binding runs after the fragment is stored and fills each @BindView field with the
            // matching view inside itemView.
            ButterKnife.bind(this, itemView);
        }

        /**
         * A tap anywhere on the ll_contact row is forwarded to the contact button, so the whole
         * row acts like the button.
         */
        @OnClick(R.id.ll_contact)
        public void onClick(View view) {
            cbContact.onClick(view);
        }
    }
}

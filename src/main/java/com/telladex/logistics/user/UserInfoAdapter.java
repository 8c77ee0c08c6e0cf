/*
 * Supplies the fixed grid of user shortcuts. The item count is the number of icons, and bindItem
 * sets the icon and the label found at the same index of the two static arrays. Rows come from
 * item_user_info, with ButterKnife binding their image and text views. UserInfoFragment handles
 * taps by position.
 */
package com.telladex.logistics.user;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseListContract;

class UserInfoAdapter extends BaseListContract {

  /**
   * Entries at the same index form one tile, so both arrays must keep the same length and order.
   * UserInfoFragment.onItemClick switches on these positions.
   */
  private static Integer[] iconResIds = new Integer[] {//图标资源
      R.drawable.ic_user_order, //图标:订单
      R.drawable.ic_user_repair,//图标:服务
      R.drawable.ic_user_lost_and_found,//图标:失物招领
      R.drawable.ic_user_consult,//图标:咨询
      R.drawable.ic_user_messages,//图标:消息
      R.drawable.ic_user_info}; //图标:我的信息
  private static Integer[] labelResIds = new Integer[] {//字符串资源
      R.string.tv_user_order,//字符串:订单
      R.string.tv_user_repair,//字符串:服务
      R.string.tv_user_lost_and_found,//字符串:失物招领
      R.string.tv_user_consult,//字符串:咨询
      R.string.tv_user_messages,//字符串:消息
      R.string.tv_user_info};//字符串:我的信息

  private UserInfoFragment fragment;
  private LayoutInflater inflater;

  UserInfoAdapter(UserInfoFragment fragment) {/*构造函数*/
    this.fragment = fragment;/*绑定Fragment*/
    inflater = this.fragment.getActivity().getLayoutInflater();/*绑定inflater*/
  }

    /**
    * 链接这个Adapter与用户信息项
    */
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_user_info, parent, false));
    }

    /**
    * 把数据绑定到用户信息项
    */
    public void bindItem(final ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        holder.mIvUserInfoItem.setImageResource(iconResIds[position]);
        // setText with an int resolves the string resource of that id.
        holder.mTvUserInfoItem.setText(labelResIds[position]);
    }

  @Override public int getItemCount() {
    // Six icons give six tiles. labelResIds is indexed with the same position, so it needs at
    // least as many entries.
    return iconResIds.length;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItem(((ViewHolder) holder), position);
  }

  // 静态视图类:用户信息项
    static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_user_info_item) ImageView mIvUserInfoItem;//图标_用户信息项
    @BindView(R.id.tv_user_info_item) TextView mTvUserInfoItem;//文本_用户信息项

        public ViewHolder(View itemView) {/*完成组件初始化*/
            super(itemView);/*继承父类的方法*/
            ButterKnife.bind(this, itemView);/*ButterKnife关联binds*/
    }

    }
}

/*
 * RecyclerView adapter base that attaches the registered click and long-click listeners to each
 * item view as it is bound, reporting the item's current adapter position. Subclasses that
 * override onBindViewHolder have to call super to keep these listeners.
 */
package com.telladex.logistics.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseListContract<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private BaseListView clickListener;//item单击监听器
    private OnItemLongClickListener longClickListener;//item长按监听器

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        bindClickListeners(holder);
    }

    //实现itemView的监听函数
    private final void bindClickListeners(final RecyclerView.ViewHolder holder) {
        //单击事件
        if (clickListener != null && holder.getAdapterPosition() >= 0) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getAdapterPosition() >= 0) {
                        clickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                    }
                }
            });
        }
        //长按事件
        if (longClickListener != null && holder.getAdapterPosition() >= 0) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed when the holder has no
                    // position.
                    return holder.getAdapterPosition() >= 0 ?
                            longClickListener.onItemLongClick(holder.itemView, holder.getAdapterPosition()) : false;
                }
            });
        }
    }


    //点击监听器
    public interface BaseListView {
        void onItemClick(View view, int position);
    }

    //定义OnItemLongClickListener
    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    //设置单击监听器
    public void setOnItemClickListener(BaseListView clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }
}

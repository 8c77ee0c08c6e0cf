/*
 * Adapter base that holds the rows in a public list and offers helpers that change the list and
 * send the matching notify call; item ids come from each item's getId.
 */
package com.telladex.logistics.common;

import android.support.v7.widget.RecyclerView;

import com.telladex.logistics.data.Base;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder, O extends Base> extends BaseListContract<VH> {

    public List<O> items = new ArrayList<>();//列表数据

    //所有项目
    public void setItems(List<O> newItems) {
        // The given list is used as is, not copied, so later changes to it show up in the adapter.
        this.items = newItems;
        notifyDataSetChanged();
    }

    //刷新数据时，只添加数据
    public void addItems(List<O> newItems) {
        // Guava's checkNotNull throws NullPointerException for a null list before anything is
        // added.
        items.addAll(com.google.common.base.Preconditions.checkNotNull(newItems));
        notifyDataSetChanged();
    }

    public void setItem(O item, int pendingPosition) {
        items.set(pendingPosition, item);
        notifyItemChanged(pendingPosition);
    }

    public void removeItem(int pendingPosition) {
        items.remove(pendingPosition);
        notifyItemRemoved(pendingPosition);
    }

    public O getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}

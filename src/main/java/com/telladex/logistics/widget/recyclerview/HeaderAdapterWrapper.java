/*
 * Puts an extra row at position 0 in front of a wrapped adapter. Item count, view types,
 * view-holder creation and binding are passed on to the wrapped adapter with positions shifted by
 * one. An observer registered in the constructor sends the wrapped adapter's change events on with
 * the same shift. RecyclerHeaderHelper sets the header view and refreshes the whole list.
 */
package com.telladex.logistics.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows one header view at position 0 above the rows of the wrapped adapter: position p (p >= 1)
 * is the wrapped adapter's p - 1. The wrapped adapter's change notifications are passed on with
 * the same offset. The header view is set through RecyclerHeaderHelper.addHeader before the list
 * is laid out.
 */
public class HeaderAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used as the header's view type; it differs from the wrapped adapter's types unless that
     * adapter also returns Integer.MIN_VALUE.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    private final RecyclerView.Adapter adapter;
    private View headerView;

    public HeaderAdapterWrapper(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A full change needs no offset, so it is passed on as is.
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Positions move down by one for the header, so a change to wrapped rows 0 and 1
                // is reported at 1 and 2.
                notifyItemRangeChanged(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + 1, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Only the from and to positions are passed on, each shifted by one, so 2 to 5
                // becomes 3 to 6.
                notifyItemMoved(fromPosition + 1, toPosition + 1);
            }
        });
    }

    void setHeaderView(View headerView) {
        this.headerView = headerView;
        // A full refresh makes RecyclerView create the header row again with the new view.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : adapter.getItemViewType(position - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // RecyclerView.ViewHolder is abstract, so an empty subclass wraps the header view, and
            // a null headerView is rejected here.
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header row has nothing to bind, so only the wrapped rows go to the inner adapter at
        // position - 1.
        if (position > 0) {
            adapter.onBindViewHolder(holder, position - 1);
        }
    }

    @Override
    public int getItemCount() {
        // The header row is always counted, so an empty wrapped adapter still shows the header.
        return adapter.getItemCount() + 1;
    }
}

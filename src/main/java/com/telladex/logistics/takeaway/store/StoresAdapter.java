/*
 * Feeds the store list RecyclerView. Each row is inflated from item_store_list into a ViewHolder
 * whose views ButterKnife binds, and bindStore fills that row from the Store at its position. The
 * items are held by BaseRecyclerAdapter and read back through getItem. The owning StoresFragment
 * supplies the inflater, the Glide lifecycle and the string resources.
 */
package com.telladex.logistics.takeaway.store;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseRecyclerAdapter;
import com.telladex.logistics.data.Store;

class StoresAdapter extends BaseRecyclerAdapter {

  /**
   * Owning fragment, which is the source of the inflater, the Glide request lifecycle and the
   * format strings used in binding.
   */
  private StoresFragment fragment;
  private LayoutInflater inflater;


  StoresAdapter(StoresFragment fragment) {
    this.fragment = fragment;
    // Reads getActivity() once, so the adapter must be built while the fragment is attached;
    // StoresFragment.getAdapter creates it lazily.
    inflater = fragment.getActivity().getLayoutInflater();
  }

  public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the row's layout params resolve against it.
        return new ViewHolder(inflater.inflate(R.layout.item_store_list, parent, false), fragment);
    }

  public void bindStore(final ViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    Store store  = (Store) getItem(position);
    // The bitmap callback writes into this holder's image view, which is why holder is final. The
    // target is bound to that view, so a recycled holder's earlier load is cancelled and the
    // placeholder shows until this store's cover lands.
    Glide.with(fragment).load(store.getCover_pic()).asBitmap().centerCrop().placeholder(R.drawable.ic_default_portrait).into(new BitmapImageViewTarget(holder.ivStoreImage) {
      @Override
      public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> arg1) {
        holder.ivStoreImage.setImageBitmap(resource);
      }
    });
    holder.tvStoreName.setText(store.getName());
    // Visibility is set in both branches because rows are recycled, and a row hidden for one store
    // must show again for the next. A null or empty turnover hides the line; a turnover of "120"
    // shows it through the order-count format string.
    if (TextUtils.isEmpty(store.getMonth_turnover())) {
      holder.tvStoreCount.setVisibility(View.GONE);
    } else {
      holder.tvStoreCount.setVisibility(View.VISIBLE);
      holder.tvStoreCount.setText(fragment.getString(R.string.tv_takeaway_store_order_count_format,
          store.getMonth_turnover()));
    }
    if (TextUtils.isEmpty(store.getOpening_hours())) {
      holder.tvStoreOpenTime.setVisibility(View.GONE);
    } else {
      holder.tvStoreOpenTime.setVisibility(View.VISIBLE);
      holder.tvStoreOpenTime.setText(store.getOpening_hours());
    }
    // A closed store shows the rest label; an open store hides it.
    holder.tvStoreRest.setVisibility(store.is_open() ? View.GONE : View.VISIBLE);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  /**
   * Both RecyclerView callbacks delegate to the typed methods. The cast holds because
   * onCreateViewHolder only ever creates this adapter's ViewHolder.
   */
  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindStore((ViewHolder) holder, position);
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_takeaway_store_name) TextView tvStoreName;
    @BindView(R.id.iv_takeaway_store_image) ImageView ivStoreImage;
    @BindView(R.id.tv_takeaway_store_count) TextView tvStoreCount;
    @BindView(R.id.tv_takeaway_store_open_time) TextView tvStoreOpenTime;
    @BindView(R.id.tv_store_rest) TextView tvStoreRest;
    StoresFragment fragment;
    public ViewHolder(View itemView, StoresFragment fragment) {
      super(itemView);
      this.fragment = fragment;
      ButterKnife.bind(this, itemView);
    }
  }
}

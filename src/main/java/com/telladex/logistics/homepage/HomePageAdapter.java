/*
 * Feeds the home page grid: shortcut items fill the cells, and one banner row is inserted at
 * adapter position 4. getItem maps an adapter position to an item index, getItemCount adds one
 * slot for the banner, and getItemViewType picks the holder type that onCreateViewHolder builds.
 * The banner reads its activities from the fragment's HomePagePresenterImpl and uses this adapter
 * as its BGABanner.Adapter, so fillBannerItem draws each banner page.
 */
package com.telladex.logistics.homepage;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseRecyclerAdapter;
import com.telladex.logistics.data.Base;
import com.telladex.logistics.data.CommonItem;
import com.telladex.logistics.util.Global;
import com.telladex.logistics.util.ScreenUtils;

class HomePageAdapter extends BaseRecyclerAdapter implements
        BGABanner.Adapter {

  static class PagerHolder extends RecyclerView.ViewHolder {

    private HomePageFragment fragment;
    @BindView(R.id.banner_homepage_pager)
    BGABanner mBannerHomepagePager;

    public PagerHolder(View view, HomePageFragment fragment) {
      super(view);
      this.fragment = fragment;

      ButterKnife.bind(this, view);
      // The banner row is one third of the screen width tall; on a 1080 px wide screen that is 360
      // px.
      view.getLayoutParams().height = ScreenUtils.getScreenWidth(fragment.getContext()) / 3;
      mBannerHomepagePager.setDelegate(new BGABanner.Delegate() {
        @Override
        public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
          // Banner models come from the activities list passed to setData in onBindViewHolder, so
          // each click hands a CommonItem to the shared handler.
          Global.handleCommonItem((CommonItem) model, PagerHolder.this.fragment);
        }
      });
    }

  }

  static class GridHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_homepage_item)
    ImageView mIvHomepageItem;
    @BindView(R.id.tv_homepage_item)
    TextView mTvHomepageItem;

    public GridHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  private LayoutInflater mInflater;
  private HomePageFragment fragment;

  HomePageAdapter(HomePageFragment fragment) {
    this.fragment = fragment;
    mInflater = this.fragment.getActivity().getLayoutInflater();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder = null;
    // 1111: shortcut grid item, 1112: activities banner
    switch (viewType) {
      case 1111:
        holder = new GridHolder(mInflater.inflate(R.layout.item_homepage, parent, false));
        break;
      case 1112:
        holder = new PagerHolder(
            mInflater.inflate(R.layout.view_homepage_pager, parent, false), fragment);
        break;
    }
    // getItemViewType returns only 1111 or 1112, so for view types from this adapter holder is
    // always set.
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    if (holder instanceof GridHolder) {
      CommonItem item = getItem(position);
      ((GridHolder) holder).mTvHomepageItem.setText(item.getName());
      Glide.with(fragment)
              .load(item.getIcon_url())
              .centerCrop()
              .into(((GridHolder) holder).mIvHomepageItem);
    } else if (holder instanceof PagerHolder) {
      ((PagerHolder)holder).mBannerHomepagePager.setAdapter(this);
      ((PagerHolder) holder).mBannerHomepagePager.setAutoPlayAble(true);
      ((PagerHolder) holder).mBannerHomepagePager.setData(
              ((HomePagePresenterImpl) fragment.getPresenter()).getActivities(), null);
    }
  }

  /**
   * With 8 shortcuts there are 9 positions: 0 to 3 give items 0 to 3, 4 is the banner, and 5 to 8
   * give items 4 to 7.
   */
  public CommonItem getItem(int position) {
    // position 4 holds the banner, so later items are shifted by one
    return position > 4 ? (CommonItem)items.get(position - 1) : (CommonItem)super.getItem(position);
  }

  public Base getModel(int position) {
    return getItem(position);
  }

  @Override
  public int getItemCount() {
    // An empty item list gives zero rows, so no lone banner row appears before any shortcuts are
    // loaded.
    return items.size() > 0 ? items.size() + 1 : 0;
  }

  @Override
  public int getItemViewType(int position) {
    return position == 4 ? 1112 : 1111;
  }

  @Override
  public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
    // Models that are not CommonItem are skipped. Each banner page view is cast to ImageView to
    // receive the icon.
    if (model instanceof CommonItem) {
      Glide.with(fragment)
              .load(((CommonItem) model).getIcon_url())
              .centerCrop()
              .into((ImageView)itemView);
    }
  }
}

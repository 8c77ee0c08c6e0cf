/*
 * Fills and clears a store row's views for ButterKnife. The constructor looks up each of the five
 * views by id in source and assigns it to the holder, and unbind sets them back to null. Each
 * lookup passes a field description, so ButterKnife's error for a missing or wrongly typed view
 * names the field.
 */
package com.telladex.logistics.takeaway.store;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.telladex.logistics.R;

public class StoresViewHolderUnbinder<T extends StoresAdapter.ViewHolder> implements Unbinder {
  protected T holder;

  public StoresViewHolderUnbinder(T target, Finder finder, Object source) {
    holder = target;

    target.tvStoreName = finder.findRequiredViewAsType(source, R.id.tv_takeaway_store_name, "field 'tvStoreName'", TextView.class);
    target.ivStoreImage = finder.findRequiredViewAsType(source, R.id.iv_takeaway_store_image, "field 'ivStoreImage'", ImageView.class);
    target.tvStoreCount = finder.findRequiredViewAsType(source, R.id.tv_takeaway_store_count, "field 'tvStoreCount'", TextView.class);
    target.tvStoreOpenTime = finder.findRequiredViewAsType(source, R.id.tv_takeaway_store_open_time, "field 'tvStoreOpenTime'", TextView.class);
    target.tvStoreRest = finder.findRequiredViewAsType(source, R.id.tv_store_rest, "field 'tvStoreRest'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = holder;
    // A second unbind throws here, because the first one ends by clearing holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStoreName = null;
    target.ivStoreImage = null;
    target.tvStoreCount = null;
    target.tvStoreOpenTime = null;
    target.tvStoreRest = null;

    // Cleared last, so that any later unbind is rejected above.
    holder = null;
  }
}

/*
 * Binds a building row holder's name TextView on construction and releases it on unbind. unbind
 * works once: it nulls the view and the stored holder, so a second call throws
 * IllegalStateException.
 */
package com.telladex.logistics.takeaway.address.building;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.telladex.logistics.R;

public class ViewHolderUnbinder<T extends BuildingAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    public ViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        // A required lookup, so a layout without tv_building_name fails during binding rather than
        // when a row is filled later.
        target.tvBuildingName = finder.findRequiredViewAsType
                (
                        source, R.id.tv_building_name, "field 'tvBuildingName'",
                        TextView.class);
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target.tvBuildingName = null;
            this.target = null;
        }
    }
}

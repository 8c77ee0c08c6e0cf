/*
 * Fills the holder's tvPopupMenuDesc field with the required TextView found through the finder.
 * unbind clears that field and drops the held target, so a second unbind throws
 * IllegalStateException.
 */
package com.telladex.logistics.widget;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.telladex.logistics.R;

/**
 * Binds the views of a popup menu list item holder.
 */
public class PopupMenuViewHolderBinding<T extends PopupMenu.PopupWindowListAdapter.ViewHolder>
    implements Unbinder {

  protected T target;

  public PopupMenuViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvPopupMenuDesc =
        finder.findRequiredViewAsType(source, R.id.tv_popup_menu_desc, "field 'tvPopupMenuDesc'",
            TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.tvPopupMenuDesc = null;

    this.target = null;
  }

}

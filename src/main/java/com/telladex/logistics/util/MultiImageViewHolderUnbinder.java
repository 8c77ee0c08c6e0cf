/*
 * Fills a Global.MultiImageViewHolder's six image views, two table rows and thumbnail URL string
 * from a layout. On unbind it clears the two view lists, and a second unbind throws.
 */
package com.telladex.logistics.util;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TableRow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.telladex.logistics.R;

public class MultiImageViewHolderUnbinder<T extends Global.MultiImageViewHolder>
    implements Unbinder {
  protected T target;

  public MultiImageViewHolderUnbinder(final T target, Finder finder, Object source,
      Resources res) {
    this.target = target;

    // List order sets the index the holder relies on. Positions 0 to 2 are in row 1 and 3 to 5 are
    // in row 2, which matches getTableRow's division by three. A missing id or wrong view type
    // fails the bind.
    target.imageViews = Utils.listOf(
        finder.findRequiredViewAsType(source, R.id.row_1_1, "field 'imageViews'", ImageView.class),
        finder.findRequiredViewAsType(source, R.id.row_1_2, "field 'imageViews'", ImageView.class),
        finder.findRequiredViewAsType(source, R.id.row_1_3, "field 'imageViews'", ImageView.class),
        finder.findRequiredViewAsType(source, R.id.row_2_1, "field 'imageViews'", ImageView.class),
        finder.findRequiredViewAsType(source, R.id.row_2_2, "field 'imageViews'", ImageView.class),
        finder.findRequiredViewAsType(source, R.id.row_2_3, "field 'imageViews'", ImageView.class)
    );
    target.tableRows = Utils.listOf(
        finder.findRequiredViewAsType(source, R.id.row_1, "field 'tableRows'", TableRow.class),
        finder.findRequiredViewAsType(source, R.id.row_2, "field 'tableRows'", TableRow.class)
    );

    // Read once at bind time; unbind keeps it and clears only the two view lists.
    target.thumbnailUrl = res.getString(R.string.thumbnail_url);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice is rejected, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViews = null;
    target.tableRows = null;

    this.target = null;
  }
}

/*
 * Binds the found-list fragment's add button and title. The constructor finds the required
 * fab_found_add view, stores it on the fragment, sends its debounced clicks to fragment.onClick()
 * and loads mTitle from string resources. unbind clears the field and detaches the listener.
 */
package com.telladex.logistics.found.list;

import android.content.res.Resources;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseBinder;

public class FoundsFragmentBinding<T extends FoundsFragment> extends BaseBinder<T> {

  private View fabView;

  public FoundsFragmentBinding(final T fragment, Finder finder, Object source, Resources res) {
    super(fragment, finder, source);
    View view = finder.findRequiredView(source, R.id.fab_found_add, "field 'fabFoundAdd' and method 'onClick'");
    fragment.fabFoundAdd = finder.castView(view, R.id.fab_found_add, "field 'fabFoundAdd'", FloatingActionButton.class);
    // Kept in this object so unbind can still remove the click listener after the fragment's field
    // has been nulled.
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick();
      }
    });
    fragment.mTitle = res.getString(R.string.tab_home_lost_found_title);
  }

  @Override
  public void unbind() {
    FoundsFragment target = this.target;
    super.unbind();

    target.fabFoundAdd = null;
    fabView.setOnClickListener(null);
    fabView = null;

  }
}

/*
 * Wires MainActivity's three tab views. Each of tab_0, tab_1 and tab_2 gets a debouncing click
 * listener that calls the activity's onClick. The same three views, cast to RadioButton, fill
 * mRadioButtonList in tab order. unbind reverses this: it clears the list and the listeners and
 * drops the view and target references, and a second call throws IllegalStateException.
 */
package com.telladex.logistics;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

public class MainActivityUnbinder<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * The tab views are kept only so that unbind can remove their click listeners.
   */
  private View tab0View;

  private View tab1View;

  private View tab2View;

  public MainActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the view is absent, and the description string names the bound
    // method in that error.
    view = finder.findRequiredView(source, R.id.tab_0, "method 'onClick'");
    tab0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_1, "method 'onClick'");
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_2, "method 'onClick'");
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The argument order tab_0, tab_1, tab_2 gives the index-to-button mapping that MainActivity
    // relies on.
    target.mRadioButtonList = Utils.listOf(
        finder.findRequiredViewAsType(source, R.id.tab_0, "field 'mRadioButtonList'", RadioButton.class), 
        finder.findRequiredViewAsType(source, R.id.tab_1, "field 'mRadioButtonList'", RadioButton.class), 
        finder.findRequiredViewAsType(source, R.id.tab_2, "field 'mRadioButtonList'", RadioButton.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRadioButtonList = null;

    tab0View.setOnClickListener(null);
    tab0View = null;
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;

    // Clearing target is what makes a repeat unbind throw.
    this.target = null;
  }
}

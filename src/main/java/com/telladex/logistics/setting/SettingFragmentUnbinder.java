/*
 * Connects the six settings rows to SettingFragment.onClick and disconnects them. The constructor
 * looks up each required row by id, keeps it in a field, and sets a debouncing listener that
 * forwards the clicked view. unbind removes each listener and drops the view references and the
 * target. The fields let unbind reach the same views without another lookup.
 */
package com.telladex.logistics.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telladex.logistics.R;

public class SettingFragmentUnbinder<T extends SettingFragment> implements Unbinder {
  protected T target;

  private View logoutView;

  private View aboutUsView;

  private View clauseView;

  private View updateView;

  private View clearCacheView;

  private View helpView;

  /**
   * target is final so the anonymous listeners below can capture it.
   */
  public SettingFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the source. The string names the bound
    // method in that error.
    view = finder.findRequiredView(source, R.id.ll_setting_logout, "method 'onClick'");
    logoutView = view;
    // DebouncingOnClickListener ignores a click that comes right after one it has already passed
    // on, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting_about_us, "method 'onClick'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting_clause, "method 'onClick'");
    clauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting_update, "method 'onClick'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting_clear_cache, "method 'onClick'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting_help, "method 'onClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Listeners are removed before the references are dropped, so the rows cannot call into the
    // fragment after unbind.
    logoutView.setOnClickListener(null);
    logoutView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    clauseView.setOnClickListener(null);
    clauseView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    helpView.setOnClickListener(null);
    helpView = null;

    this.target = null;
  }
}

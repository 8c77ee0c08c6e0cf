/*
 * Sets WebActivity's webView, progressBar and tvToolbarTitle from the wb, pb and tv_toolbar_title
 * views, checking each against its expected type. unbind clears those three fields and the target,
 * and calling it a second time throws IllegalStateException.
 */
package com.telladex.logistics;

import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class WebActivityUnbinder<T extends WebActivity> implements Unbinder {
  protected T target;

  public WebActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.wb, "field 'webView'", WebView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.pb, "field 'progressBar'", ProgressBar.class);
    target.tvToolbarTitle = finder.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.webView = null;
    target.progressBar = null;
    target.tvToolbarTitle = null;

    // Clearing target is what makes a repeat unbind throw.
    this.target = null;
  }
}

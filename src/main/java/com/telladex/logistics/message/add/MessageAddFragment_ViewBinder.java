/*
 * Entry point that binds a MessageAddFragment: bind delegates to bindFragment, which takes the
 * Resources from the finder's context for source and builds the Unbinder that performs the
 * bindings and later releases them.
 */
package com.telladex.logistics.message.add;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageAddFragment_ViewBinder implements ViewBinder<MessageAddFragment> {
  @Override public Unbinder bind(Finder finder, MessageAddFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, MessageAddFragment target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new MessageAddFragmentUnbinder<>(target, finder, source, res);
  }
}

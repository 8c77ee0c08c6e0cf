/*
 * Binds the edit field and label of a ModifyInfoFragment by id through the Finder, which fails if
 * either view is missing. unbind sets both fields to null and drops the target, so calling unbind
 * a second time throws IllegalStateException.
 */
package com.telladex.logistics.modifyinfo;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.telladex.logistics.R;

public class ModifyInfoFragmentBinding<T extends ModifyInfoFragment> implements Unbinder {
  protected T target;

  public ModifyInfoFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.etUserChangeData = finder.findRequiredViewAsType(source, R.id.et_modify_info, "field 'etUserChangeData'", EditText.class);
    target.tvUserChangeInfo = finder.findRequiredViewAsType(source, R.id.tv_user_change_info_single, "field 'tvUserChangeInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etUserChangeData = null;
    target.tvUserChangeInfo = null;

    this.target = null;
  }
}

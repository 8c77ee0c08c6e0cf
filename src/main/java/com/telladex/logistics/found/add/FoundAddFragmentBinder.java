/*
 * Butter Knife binder for FoundAddFragment. It finds the required views, assigns them to the
 * fragment's fields and attaches listeners that forward to the fragment: text changes in the
 * description to descriptionEdtOnTextChanged, and clicks to publishTimeOnclick and
 * clearDescription. It keeps the views and the watcher that carry listeners, so unbind can detach
 * exactly those and null every bound field. After one unbind the binder is spent.
 */
package com.telladex.logistics.found.add;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telladex.logistics.R;
import com.telladex.logistics.widget.ContactTypeChoiceView;
import com.telladex.logistics.widget.ImageGridView;
import com.telladex.logistics.widget.TypeChoiceView;

// Generated code from Butter Knife. Do not modify!
public class FoundAddFragmentBinder<T extends FoundAddFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View viewDescription;

  private View viewPublishTime;

  private TextWatcher viewDescriptionTextWatcher;

  private View viewConstrains;

  public FoundAddFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this field and method if the layout lacks
    // the view.
    view = finder.findRequiredView(source, R.id.et_description, "field 'etDescription' and method 'descriptionEdtOnTextChanged'");
    target.etDescription = finder.castView(view, R.id.et_description, "field 'etDescription'", EditText.class);
    viewDescription = view;
    // Only onTextChanged forwards, so the counter updates on every edit. The instance is kept so
    // unbind can remove this same watcher.
    viewDescriptionTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.descriptionEdtOnTextChanged(s);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewDescriptionTextWatcher);
    target.igvImageGridView = finder.findRequiredViewAsType(source, R.id.igv_image_grid_view, "field 'igvImageGridView'", ImageGridView.class);
    view = finder.findRequiredView(source, R.id.tv_publish_time, "field 'tvPublishTime' and method 'publishTimeOnclick'");
    target.tvPublishTime = finder.castView(view, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    viewPublishTime = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.publishTimeOnclick(v);
      }
    });
    target.etPublishName = finder.findRequiredViewAsType(source, R.id.et_publish_name, "field 'etPublishName'", EditText.class);
    target.etPublishLocation = finder.findRequiredViewAsType(source, R.id.et_publish_location, "field 'etPublishLocation'", EditText.class);
    target.tcvCampus = finder.findRequiredViewAsType(source, R.id.tcv_campus, "field 'tcvCampus'", TypeChoiceView.class);
    target.tcvFoundType = finder.findRequiredViewAsType(source, R.id.tcv_lost_found_kind, "field 'tcvFoundType'", TypeChoiceView.class);
    target.ctcvContact = finder.findRequiredViewAsType(source, R.id.ctcv_contact, "field 'ctcvContact'", ContactTypeChoiceView.class);
    view = finder.findRequiredView(source, R.id.btn_constrains, "field 'btnConstrain' and method 'clearDescription'");
    target.btnConstrain = finder.castView(view, R.id.btn_constrains, "field 'btnConstrain'", Button.class);
    viewConstrains = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearDescription();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of failing on already cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etDescription = null;
    target.igvImageGridView = null;
    target.tvPublishTime = null;
    target.etPublishName = null;
    target.etPublishLocation = null;
    target.tcvCampus = null;
    target.tcvFoundType = null;
    target.ctcvContact = null;
    target.btnConstrain = null;

    ((TextView) viewDescription).removeTextChangedListener(viewDescriptionTextWatcher);
    // Dropping these references lets the views be collected after the fragment's view is
    // destroyed.
    viewDescriptionTextWatcher = null;
    viewDescription = null;
    // Clearing the click listeners breaks their references back to the fragment.
    viewPublishTime.setOnClickListener(null);
    viewPublishTime = null;
    viewConstrains.setOnClickListener(null);
    viewConstrains = null;

    this.target = null;
  }
}

/*
 * Wires RepairAddFragment's views and listeners when constructed, and undoes that in unbind. The
 * constructor looks each view up in source through the Finder and stores it in the fragment's
 * fields. It attaches a text watcher on the description that forwards to
 * descriptionEdtOnTextChanged, and debounced click listeners on three views that all call onclick.
 * It keeps references to the views it listens on so unbind can detach exactly those listeners,
 * then null the fragment's fields and its own target; a second unbind throws.
 */
package com.telladex.logistics.repair.add;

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
import com.telladex.logistics.widget.ImageGridView;
import com.telladex.logistics.widget.TypeChoiceView;

public class RepairAddFragmentUnbinder<T extends RepairAddFragment> implements Unbinder {
  protected T target;

  /**
   * Views kept only so unbind can remove the listeners attached to them.
   */
  private View descriptionView;
  private TextWatcher descriptionWatcher;
  private View constrainsView;
  private View addButtonView;
  private View telephoneView;

  public RepairAddFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field and method from the description
    // string when the view is missing from the layout.
    view = finder.findRequiredView(source, R.id.et_description, "field 'etDescription' and method 'descriptionEdtOnTextChanged'");
    target.etDescription = finder.castView(view, R.id.et_description, "field 'etDescription'", EditText.class);
    descriptionView = view;
    // Only onTextChanged forwards. Its first argument is the whole new text, so the fragment can
    // use its length as the character count.
    descriptionWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.descriptionEdtOnTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(descriptionWatcher);
    target.igvImageGridView = finder.findRequiredViewAsType(source, R.id.igv_image_grid_view, "field 'igvImageGridView'", ImageGridView.class);
    target.tcvCampus = finder.findRequiredViewAsType(source, R.id.tcv_campus, "field 'tcvCampus'", TypeChoiceView.class);
    target.etContact = finder.findRequiredViewAsType(source, R.id.et_repair_contact, "field 'etContact'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_constrains, "field 'btnConstrain' and method 'onclick'");
    target.btnConstrain = finder.castView(view, R.id.btn_constrains, "field 'btnConstrain'", Button.class);
    constrainsView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a quick double tap does not
    // run onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The add button has no field in the fragment; only its click listener is bound.
    view = finder.findRequiredView(source, R.id.btn_repair_add, "method 'onclick'");
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_emergency_telephone, "method 'onclick'");
    telephoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.etDescription = null;
    target.igvImageGridView = null;
    target.tcvCampus = null;
    target.etContact = null;
    target.btnConstrain = null;

    ((TextView) descriptionView).removeTextChangedListener(descriptionWatcher);
    descriptionWatcher = null;
    descriptionView = null;
    constrainsView.setOnClickListener(null);
    constrainsView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    telephoneView.setOnClickListener(null);
    telephoneView = null;

    // Clearing target makes any later unbind call throw.
    this.target = null;
  }
}

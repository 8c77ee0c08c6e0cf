/*
 * Binds MessageAddFragment's views and resource string and attaches its listeners, keeping the
 * bound views and watcher so unbind can later detach them. The constructor looks up each required
 * view in source, casts it into the fragment's field, forwards text changes of the description to
 * descriptionEdtOnTextChanged and debounced clicks of the constrains button to clearDescription,
 * and loads mTitle from res.
 */
package com.telladex.logistics.message.add;

import android.content.res.Resources;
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

public class MessageAddFragmentUnbinder<T extends MessageAddFragment> implements Unbinder {
  protected T target;

  private View descriptionView;
  private TextWatcher descriptionWatcher;
  private View constrainsView;

  public MessageAddFragmentUnbinder(final T target, Finder finder, Object source,
      Resources res) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.et_description, "field 'etDescription' and method 'descriptionEdtOnTextChanged'");
    target.etDescription = finder.castView(view, R.id.et_description, "field 'etDescription'", EditText.class);
    descriptionView = view;
    // Only onTextChanged is forwarded; the fragment receives just the new text.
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
    view = finder.findRequiredView(source, R.id.btn_constrains, "field 'btnConstrain' and method 'clearDescription'");
    target.btnConstrain = finder.castView(view, R.id.btn_constrains, "field 'btnConstrain'", Button.class);
    constrainsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearDescription();
      }
    });

    // The title string is resolved once at bind time from the resources passed in.
    target.mTitle = res.getString(R.string.title_message_add);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the fragment's references to the views; the stored view and
    // watcher are then used to detach the exact listeners added in the constructor.
    target.etDescription = null;
    target.igvImageGridView = null;
    target.btnConstrain = null;

    ((TextView) descriptionView).removeTextChangedListener(descriptionWatcher);
    descriptionWatcher = null;
    descriptionView = null;
    constrainsView.setOnClickListener(null);
    constrainsView = null;

    this.target = null;
  }
}

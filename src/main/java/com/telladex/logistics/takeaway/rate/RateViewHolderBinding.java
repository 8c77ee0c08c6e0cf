/*
 * Binds one rating row's ViewHolder. It finds the name label, the praise and tread checkboxes and
 * the comment field. It routes clicks on both boxes to the holder's onClick and text changes to
 * its onTextChanged. unbind undoes all of this once, nulling the fields and detaching every
 * listener, and throws if called a second time.
 */
package com.telladex.logistics.takeaway.rate;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telladex.logistics.R;

public class RateViewHolderBinding<T extends RateFragment.ViewHolder> implements Unbinder {
  protected T target;

  private View praiseView;

  private View treadView;

  private View contentView;

  /**
   * Kept so unbind can remove exactly this watcher from the comment field.
   */
  private TextWatcher contentTextWatcher;

  public RateViewHolderBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvRateItemName = finder.findRequiredViewAsType(source, R.id.tv_rate_order_item_name, "field 'tvRateItemName'", TextView.class);
    View view;
    // A required view: binding fails if this id is missing from the row layout.
    view = finder.findRequiredView(source, R.id.cb_rate_order_praise, "field 'cbRatePraise' and method 'onClick'");
    target.cbRatePraise = finder.castView(view, R.id.cb_rate_order_praise, "field 'cbRatePraise'", CheckBox.class);
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked View into the CheckBox parameter that onClick expects.
        target.onClick(finder.castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.cb_rate_order_tread, "field 'cbRateTread' and method 'onClick'");
    target.cbRateTread = finder.castView(view, R.id.cb_rate_order_tread, "field 'cbRateTread'", CheckBox.class);
    treadView = view;
    // Same debounced handler as praise, so both boxes share the holder's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(finder.castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.et_rate_order_content, "field 'etRateContent' and method 'onTextChanged'");
    target.etRateContent = finder.castView(view, R.id.et_rate_order_content, "field 'etRateContent'", EditText.class);
    contentView = view;
    // Only onTextChanged is forwarded; the other two callbacks stay empty because the holder
    // handles neither.
    contentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(contentTextWatcher);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, since the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRateItemName = null;
    target.cbRatePraise = null;
    target.cbRateTread = null;
    target.etRateContent = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // holder.
    praiseView.setOnClickListener(null);
    praiseView = null;
    treadView.setOnClickListener(null);
    treadView = null;
    ((TextView) contentView).removeTextChangedListener(contentTextWatcher);
    contentTextWatcher = null;
    contentView = null;

    this.target = null;
  }
}

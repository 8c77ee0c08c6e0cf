/*
 * Binds a RegisterFragment's view fields to views found in a source through a Finder, and wires
 * listeners that call the fragment's handlers. The phone-number and password fields get text
 * watchers. The get-captcha text, both delete icons, the forget-password text and the create
 * button get debouncing click listeners. Each wired view and watcher is also kept in a field here
 * so unbind can detach exactly what was attached. unbind clears the fragment's fields, removes
 * every listener and drops the target; a second call throws IllegalStateException.
 */
package com.telladex.logistics.account.register;

import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telladex.logistics.R;

public class RegisterFragmentUnbinder<T extends RegisterFragment> implements Unbinder {
  /**
   * Null after unbind; unbind uses that to detect a repeat call.
   */
  protected T target;

  private View getCaptchaView;

  private View deletePhoneNumberView;

  private View deletePasswordView;

  private View forgetPasswordView;

  private View createNowView;

  private View phoneNumberView;

  private View passwordView;

  /**
   * Kept so the same watcher instance that was added can be passed to removeTextChangedListener
   * later.
   */
  private TextWatcher phoneNumberWatcher;

  private TextWatcher passwordWatcher;

  public RegisterFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each findRequiredView description names the field and handler, for the error raised when a
    // required view is missing.
    view = finder.findRequiredView(source, R.id.et_register_s1_phone_number, "field 'etPhoneNumber' and method 'onPhoneNumberTextChanged'");
    target.etPhoneNumber = finder.castView(view, R.id.et_register_s1_phone_number, "field 'etPhoneNumber'", AppCompatEditText.class);
    this.phoneNumberView = view;
    // Only onTextChanged is forwarded; the before and after callbacks do nothing.
    this.phoneNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPhoneNumberTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(this.phoneNumberWatcher);
    view = finder.findRequiredView(source, R.id.et_register_s1_password, "field 'etPassword' and method 'onPasswordTextChanged'");
    target.etPassword = finder.castView(view, R.id.et_register_s1_password, "field 'etPassword'", AppCompatEditText.class);
    this.passwordView = view;
    this.passwordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPasswordTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(this.passwordWatcher);
    // The captcha field gets no listener, so it is only assigned and no view reference is kept for
    // unbind.
    target.etCaptcha = finder.findRequiredViewAsType(source, R.id.et_register_s1_captcha, "field 'etCaptcha'", AppCompatEditText.class);
    view = finder.findRequiredView(source, R.id.tv_get_captcha, "field 'tvGetCaptcha' and method 'onGetCaptchaClick'");
    target.tvGetCaptcha = finder.castView(view, R.id.tv_get_captcha, "field 'tvGetCaptcha'", TextView.class);
    this.getCaptchaView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick calls the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetCaptchaClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_phone_number, "field 'ivDeletePhoneNumber' and method 'onDeleteThingsClick'");
    target.ivDeletePhoneNumber = finder.castView(view, R.id.iv_delete_phone_number, "field 'ivDeletePhoneNumber'", ImageView.class);
    this.deletePhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteThingsClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_password, "field 'ivDeletePassword' and method 'onDeleteThingsClick'");
    target.ivDeletePassword = finder.castView(view, R.id.iv_delete_password, "field 'ivDeletePassword'", ImageView.class);
    this.deletePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteThingsClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onForgetPasswordTextClick'");
    target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    this.forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgetPasswordTextClick();
      }
    });
    // The create button has no field on the fragment; only its click is bound, so its view is kept
    // solely to clear the listener on unbind.
    view = finder.findRequiredView(source, R.id.btn_register_s1_create_now, "method 'onCreateButtonClick'");
    this.createNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreateButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the field once lets a null mean the bindings were already cleared.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fragment fields are cleared first, then each listener is removed from the view it was added
    // to. The text fields are stored as View and are cast back to TextView to remove their
    // watchers.
    target.etPhoneNumber = null;
    target.etPassword = null;
    target.etCaptcha = null;
    target.tvGetCaptcha = null;
    target.ivDeletePhoneNumber = null;
    target.ivDeletePassword = null;
    target.tvForgetPassword = null;

    ((TextView) phoneNumberView).removeTextChangedListener(this.phoneNumberWatcher);
    this.phoneNumberWatcher = null;
    this.phoneNumberView = null;
    ((TextView) passwordView).removeTextChangedListener(this.passwordWatcher);
    this.passwordWatcher = null;
    this.passwordView = null;

    // Setting null clears each click listener the constructor set.
    getCaptchaView.setOnClickListener(null);
    this.getCaptchaView = null;
    deletePhoneNumberView.setOnClickListener(null);
    this.deletePhoneNumberView = null;
    deletePasswordView.setOnClickListener(null);
    this.deletePasswordView = null;
    forgetPasswordView.setOnClickListener(null);
    this.forgetPasswordView = null;
    createNowView.setOnClickListener(null);
    this.createNowView = null;

    // Clearing the target last marks this unbinder as spent.
    this.target = null;
  }
}

/*
 * Shows the registration form and forwards the create and get-captcha clicks to its presenter,
 * which reports back through the show methods. A 60-second countdown on the get-captcha text
 * blocks re-sending. While it runs, the captchaCountingDown flag makes the click handler ignore
 * taps and keeps the phone-number watcher from changing the button's enabled state. The timer is
 * created in initViews, so that method must run before onGetCaptchaClick, resetCaptchaButton or
 * onDestroy touch it.
 */
package com.telladex.logistics.account.register;

import static com.google.common.base.Preconditions.checkNotNull;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseFragment;

public class RegisterFragment extends BaseFragment implements RegisterContract.View2 {

    private RegisterContract.Presenter presenter;
    private CountDownTimer countDownTimer;
    /**
     * True from a get-captcha click until the countdown finishes or resetCaptchaButton runs.
     */
    private boolean captchaCountingDown = false;

    @BindView(R.id.et_register_s1_phone_number)
    AppCompatEditText etPhoneNumber;

    @BindView(R.id.et_register_s1_password)
    AppCompatEditText etPassword;

    @BindView(R.id.et_register_s1_captcha)
    AppCompatEditText etCaptcha;

    @BindView(R.id.tv_get_captcha)
    TextView tvGetCaptcha;

    @BindView(R.id.iv_delete_phone_number)
    ImageView ivDeletePhoneNumber;

    @BindView(R.id.iv_delete_password)
    ImageView ivDeletePassword;

    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {
        this.presenter = checkNotNull(presenter);
    }

    @Override
    public void initViews() {
        // Runs for 60,000 ms and ticks every 1,000 ms; integer division makes a tick at 42,700 ms
        // left show 42.
        this.countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                RegisterFragment.this.tvGetCaptcha.setText(
                        getString(
                                R.string.tv_register_s1_can_resend,
                                millisUntilFinished / 1000
                        )
                );
            }

            @Override
            public void onFinish() {
                // On expiry the button comes back enabled only if a phone number is typed, so an
                // empty field still cannot request a code.
                RegisterFragment.this.tvGetCaptcha.setEnabled(RegisterFragment.this.etPhoneNumber.getText().length() > 0);
                RegisterFragment.this.tvGetCaptcha.setText(R.string.tv_register_s1_click_to_receive_captcha);
                captchaCountingDown = false;
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
        // Assumes initViews has already been called.
        countDownTimer.cancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * Register is called only after validateInput returns true; a failed check has already shown
     * its toast.
     */
    @OnClick(R.id.btn_register_s1_create_now)
    public void onCreateButtonClick() {
        String phoneNumber = etPhoneNumber.getText().toString();
        String password = etPassword.getText().toString();
        String captcha = etCaptcha.getText().toString();

        boolean valid = presenter.validateInput(phoneNumber, password, captcha);
        if (valid) {
            presenter.register(phoneNumber, password, captcha);
        }

    }

    @Override
    public void showPhoneNumberEmpty() {
        showToast(R.string.tst_phone_number_empty);
    }

    @Override
    public void showPasswordEmpty() {
        showToast(R.string.tst_password_empty);
    }

    @Override
    public void showCaptchaEmpty() {
        showToast(R.string.tst_captcha_empty);
    }

    @Override
    public void showPasswordTooShort() {
        showToast(R.string.tst_password_too_short);
    }

    @Override
    public void showCaptchaSent() {
        showToast(R.string.dlg_get_captcha_successful);
    }

    @Override
    public void showRegisterSuccess() {
        showToast(R.string.tst_register_create_successful);
        // jump out
        getActivity().finish();
    }

    /**
     * Dismissing the hint dialog, by any means, calls cancelRegistration on the presenter.
     */
    @Override
    public void showRegisterHint() {
        showDialog(R.string.dlg_register_hint, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                presenter.cancelRegistration();
            }
        });

    }

    /**
     * Called when sending the SMS fails. Cancelling first stops further ticks from overwriting the
     * restored label, and clearing the flag lets the phone-number watcher manage the button again.
     */
    @Override
    public void resetCaptchaButton() {
        this.countDownTimer.cancel();
        this.tvGetCaptcha.setEnabled(etPhoneNumber.getText().length() > 0);
        this.tvGetCaptcha.setText(R.string.tv_register_s1_click_to_receive_captcha);
        captchaCountingDown = false;
    }


    @OnClick(R.id.tv_get_captcha)
    public void onGetCaptchaClick() {
        // Ignores taps while a countdown runs, so at most one request is sent per countdown.
        if (captchaCountingDown)
            return;

        // The old code is cleared and the countdown started before the request goes out, so the
        // button is locked even if the request fails at once; resetCaptchaButton then unlocks it.
        tvGetCaptcha.setEnabled(false);
        etCaptcha.setText("");
        captchaCountingDown = true;
        countDownTimer.start();
        presenter.sendCaptcha(etPhoneNumber.getText().toString());
    }

    /**
     * One handler serves both delete icons, chosen by view id; any other id does nothing.
     */
    @OnClick({R.id.iv_delete_phone_number, R.id.iv_delete_password})
    public void onDeleteThingsClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_phone_number:
                etPhoneNumber.setText("");
                break;
            case R.id.iv_delete_password:
                etPassword.setText("");
                break;
        }
    }

    /**
     * Just closes the hosting activity.
     */
    @OnClick(R.id.tv_forget_password)
    public void onForgetPasswordTextClick() {
        getActivity().finish();
    }

    /**
     * INVISIBLE, not GONE, keeps the icon's space in the layout so the field does not shift as
     * text appears.
     */
    @OnTextChanged(R.id.et_register_s1_phone_number)
    public void onPhoneNumberTextChanged(CharSequence s, int start, int before, int count) {
        this.ivDeletePhoneNumber.setVisibility(
                s.length() > 0 ? View.VISIBLE : View.INVISIBLE
        );
        // only toggle it while the countdown is not running
        if (!captchaCountingDown)
            this.tvGetCaptcha.setEnabled(s.length() > 0);
    }

    @OnTextChanged(R.id.et_register_s1_password)
    public void onPasswordTextChanged(CharSequence s, int start, int before, int count) {
        this.ivDeletePassword.setVisibility(
                s.length() > 0 ? View.VISIBLE : View.INVISIBLE
        );
    }

}

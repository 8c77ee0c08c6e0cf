/*
 * Renders the password-change form: the user enters a phone number, asks for a verification code,
 * then sends the new password and that code through PasswordContract.Presenter. A 60-second
 * CountDownTimer, created in initViews, holds the get-code button while a code is pending, and
 * codeSending blocks a resend. onDestroy and showCodeFailed use that timer, so initViews must have
 * run first. The presenter reports results back through the show methods and saveUser, which
 * stores the user with UserPrefs.
 */
package com.telladex.logistics.account.password;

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
import com.telladex.logistics.data.User;
import com.telladex.logistics.util.UserPrefs;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Modify password fragment.
 */

@SuppressWarnings({"unused", "deprecation"})
public class ModifyPasswordFragment extends BaseFragment implements PasswordContract.View2 {

    // Bound by ModifyPasswordFragmentUnbinder and set back to null by its unbind.
    @BindView(R.id.et_modify_password)
    AppCompatEditText etModifyPassword;
    @BindView(R.id.et_modify_password_send_code)
    AppCompatEditText etVerifyCode;
    @BindView(R.id.iv_delete_password)
    ImageView ivDeletePassword;
    @BindView(R.id.et_modify_password_phone_number)
    AppCompatEditText etModifyPasswordPhoneNumber;
    @BindView(R.id.iv_delete_phone_number)
    ImageView ivDeletePhoneNumber;
    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;

    // True from a send until the countdown ends. Typing in the phone field enables the button
    // again mid-countdown, so only this flag stops a second send.
    private boolean codeSending = false;

    private CountDownTimer countDownTimer;

    public static ModifyPasswordFragment newInstance() {
        return new ModifyPasswordFragment();
    }

    private PasswordContract.Presenter presenter;

    @Override
    public void initViews() {
        // Counts down 60000 ms in 1000 ms steps; at 42500 ms left the label shows 42, because
        // integer division drops the fraction.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetVerifyCode.setText(getString(R.string.hint_get_verify_code_count_down_hint, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Re-enable the button only if a phone number is still entered, which matches the
                // rule in onPhoneNumberChanged.
                tvGetVerifyCode.setEnabled(etModifyPasswordPhoneNumber.getText().length() > 0);
                tvGetVerifyCode.setText(R.string.tv_get_verify_code_hint);
                codeSending = false;
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_modify_password;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.unsubscribe();
        // Stops pending ticks, which would otherwise keep updating the label after destruction.
        countDownTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.subscribe();
    }

    @Override
    public void setPresenter(PasswordContract.Presenter presenter) {
        this.presenter = checkNotNull(presenter);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showChangeDialog() {
        showDialog(R.string.dlg_change_password_hint, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                presenter.onDialogDismissed();
            }
        });
    }


    @Override
    public void showChangeSuccess() {
        showToast(R.string.change_password_successful);

        // Closes the host activity once the change succeeds.
        getActivity().finish();
    }

    @Override
    public void showChangeFailed() {
        showToast(R.string.change_password_failed);
    }

    @Override
    public void showCodeFailed() {
        showToast(R.string.tv_get_verify_code_failed_hint);

        // cancel alone does not call onFinish, so it is called directly to restore the button
        // text, its enabled state and codeSending at once.
        countDownTimer.cancel();
        countDownTimer.onFinish();
    }

    @Override
    public void showCodeSent() {
        showToast(R.string.tv_get_verify_code_successful_hint);
    }

    @Override
    public void showVerifyCodeEmpty() {
        showToast(R.string.tst_verify_code_empty_error);
    }

    @Override
    public void showPasswordEmpty() {
        showToast(R.string.tst_password_empty);
    }

    @Override
    public void showPasswordTooShort() {
        showToast(R.string.tst_password_too_short);
    }

    @Override
    public void showPhoneEmpty() {
        showToast(R.string.tst_phone_number_empty);
    }

    @Override
    public void saveUser(User user) {
        UserPrefs.saveUser(user, getContext());
    }

    @OnTextChanged(value = R.id.et_modify_password_phone_number, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onPhoneNumberChanged(CharSequence s) {
        ivDeletePhoneNumber.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        // Enabled as soon as the field has text, even during a countdown.
        tvGetVerifyCode.setEnabled(s.length() > 0);
    }

    @OnTextChanged(value = R.id.et_modify_password, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onPasswordChanged(CharSequence s) {
        ivDeletePassword.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }


    @OnClick({R.id.iv_delete_password, R.id.btn_change_password, R.id.iv_delete_phone_number, R.id.tv_get_verify_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_password:
                etModifyPassword.setText("");
                break;
            case R.id.iv_delete_phone_number:
                etModifyPasswordPhoneNumber.setText("");
                break;
            case R.id.tv_get_verify_code:
                // Taps during the countdown do nothing.
                if (!codeSending) {
                    sendVerifyCode();
                }
                break;
            case R.id.btn_change_password:
                // Sends the fields untrimmed in the order phone, password, code; all checks are
                // left to the presenter.
                presenter.changePassword(etModifyPasswordPhoneNumber.getText().toString(),
                        etModifyPassword.getText().toString(),
                        etVerifyCode.getText().toString());
                break;
            default:
                break;
        }
    }

    private void sendVerifyCode() {
        // The request goes out first, then the label stays blank until the timer's first tick
        // writes the seconds left.
        presenter.sendVerifyCode(etModifyPasswordPhoneNumber.getText().toString());
        tvGetVerifyCode.setText("");
        // The flag and the disabled state are set before the timer starts, and the timer's
        // onFinish is what clears both.
        codeSending = true;
        tvGetVerifyCode.setEnabled(false);
        countDownTimer.start();
    }
}

/*
 * Renders the login form and sends user actions to a LoginContract.Presenter. That presenter must
 * be set through setPresenter before onResume, onDestroy or a login click, because those calls use
 * it with no null check. Butter Knife binds the views and routes clicks and text changes to
 * onClick and the text-change handlers. The presenter calls back into the show methods, and a
 * successful login opens MainActivity and finishes the host activity.
 */
package com.telladex.logistics.account.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.telladex.logistics.MainActivity;
import com.telladex.logistics.R;
import com.telladex.logistics.account.password.ModifyPasswordActivity;
import com.telladex.logistics.account.register.RegisterActivity;
import com.telladex.logistics.common.BaseFragment;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * LoginContract fragment.
 */

@SuppressWarnings("unused")
public class LoginFragment extends BaseFragment implements LoginContract.View2 {

    /**
     * The view fields are package-private so LoginFragmentUnbinder can assign them, and its unbind
     * sets them back to null.
     */
    @BindView(R.id.et_user_account)
    AppCompatEditText etUserAccount;
    @BindView(R.id.et_user_password)
    AppCompatEditText etUserPassword;
    @BindView(R.id.iv_delete_phone)
    ImageView ivDeletePhone;
    @BindView(R.id.iv_delete_password)
    ImageView ivDeletePassword;
    /**
     * Filled from general_login_title at bind time, then used as the activity title in initViews.
     */
    @BindString(R.string.general_login_title)
    String mTitle;

    private LoginContract.Presenter presenter;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the register action never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void showLoginSuccess() {
        showToast(R.string.tst_login_auth_successful);

        // Finishing the host takes the login activity off the back stack, so Back from
        // MainActivity does not return to it.
        MainActivity.start(getActivity());
        getActivity().finish();
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void showAccountEmpty() {
        showToast(R.string.tst_empty_user_account_hint);
    }

    @Override
    public void showPasswordEmpty() {
        showToast(R.string.tst_empty_user_password_hint);
    }

    @Override
    public void showLoginDialog() {
        // Dismissing the progress dialog calls cancelLogin(), which asks the repository to cancel the
        // pending login.
        showDialog(R.string.dlg_login_hint, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                presenter.cancelLogin();
            }
        });
    }

    @Override
    public boolean isActive() {
        // The presenter checks this before it touches the view from the async success callback; it
        // is false once the fragment is detached.
        return isAdded();
    }

    @Override
    public void initViews() {
        getActivity().setTitle(mTitle);
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // unsubscribe asks the repository to cancel all of its requests.
        presenter.unsubscribe();
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        // A null presenter fails here with a NullPointerException; the presenter passes itself in
        // from its constructor.
        this.presenter = checkNotNull(presenter);
    }

    @OnClick({R.id.iv_delete_phone, R.id.iv_delete_password, R.id.btn_login, R.id.tv_forget_password})
    public void onClick(View view) {
        // The clear icons empty their field, and the text-change handlers then hide the icon
        // again.
        switch (view.getId()) {
            case R.id.iv_delete_phone:
                etUserAccount.setText("");
                break;
            case R.id.iv_delete_password:
                etUserPassword.setText("");
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_forget_password:
                ModifyPasswordActivity.start(getActivity());
            default:
                break;
        }
    }

    /**
     * Login to system.
     */
    private void login() {
        // Sends the raw field text; all checks are left to the presenter.
        presenter.login(etUserAccount.getText().toString(), etUserPassword.getText().toString());
    }

    @OnTextChanged(value = R.id.et_user_account, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onAccountTextChanged(CharSequence s, int start, int before, int count) {
        // INVISIBLE keeps the icon's layout space, unlike GONE; typing one character shows the
        // icon and deleting it hides it again.
        ivDeletePhone.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @OnTextChanged(value = R.id.et_user_password, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onPasswordTextChanged(CharSequence s, int start, int before, int count) {
        ivDeletePassword.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_login, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_register:
                RegisterActivity.start(getActivity());
                break;
            default:
                break;
        }

        // Returns true for every item, unknown ids included, so the selection is always reported
        // as handled.
        return true;
    }
}

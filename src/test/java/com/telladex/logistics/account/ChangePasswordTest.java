/*
 * Walks the forgot-password path end to end. The login screen's link opens the change-password
 * screen, a code is requested and then read back from the server, and the new password is sent
 * with it. The login screen, still alive underneath, then signs in with the new password, and the
 * saved token is looked up on the server to confirm it belongs to this phone.
 */
package com.telladex.logistics.account;

import com.telladex.logistics.AppTest;
import com.telladex.logistics.MainActivity;
import com.telladex.logistics.R;
import com.telladex.logistics.account.login.LoginActivity;
import com.telladex.logistics.account.password.ModifyPasswordActivity;
import com.telladex.logistics.util.TokenManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 4: forgot password, from the login screen's link, then login with the new password. */
public class ChangePasswordTest extends AppTest {

    @Test
    public void forgotPasswordChangesItAndLoginWorks() throws Exception {
        server.addUser("13900000401", "secret1", "Cat");
        final LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_forget_password);
        final ModifyPasswordActivity modify = followStarted(login);
        type(modify, R.id.et_modify_password_phone_number, "13900000401");
        click(modify, R.id.tv_get_verify_code);
        // The code request is answered on Volley's threads; waiting for its success toast makes
        // sure the server has issued the code before getSmsCode reads it.
        waitFor(() -> modify.getString(R.string.tv_get_verify_code_successful_hint).equals(lastToast()));
        type(modify, R.id.et_modify_password, "newpass2");
        type(modify, R.id.et_modify_password_send_code, server.getSmsCode("13900000401", "change_password"));
        click(modify, R.id.btn_change_password);
        waitFor(modify::isFinishing);
        assertEquals(modify.getString(R.string.change_password_successful), lastToast());

        // The login activity was only covered by the modify screen, never rebuilt, so the new
        // password is typed into the same instance.
        type(login, R.id.et_user_account, "13900000401");
        type(login, R.id.et_user_password, "newpass2");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        // The token the app saved must map back to this phone on the server, which proves the
        // login used the new password.
        assertEquals("13900000401", server.getTokenPhone(TokenManager.getToken()));
        assertTrue(followStarted(login) instanceof MainActivity);
    }
}

/*
 * Tests registration reached from the login screen's options menu. openRegister does the shared
 * steps: it follows the menu item to the register screen, checks that the get-code button becomes
 * enabled only once a phone is typed, and asks for a code. One test then checks the resend
 * countdown and creates the account; the other checks the short-password hint and the server's
 * wrong-code error, and that no user record is made.
 */
package com.telladex.logistics.account;

import com.alibaba.fastjson.JSONObject;
import com.telladex.logistics.AppTest;
import com.telladex.logistics.R;
import com.telladex.logistics.account.login.LoginActivity;
import com.telladex.logistics.account.register.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: registration, reached from the login screen's menu. */
public class RegisterTest extends AppTest {

    private RegisterActivity openRegister(String phone) throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        // clickMenuItem returns whether the activity handled the item, so a missing register entry
        // fails here.
        assertTrue(shadowOf(login).clickMenuItem(R.id.action_register));
        RegisterActivity register = followStarted(login);
        // The get-code button starts disabled while the phone field is empty; typing a number
        // enables it.
        assertFalse(register.findViewById(R.id.tv_get_captcha).isEnabled());
        type(register, R.id.et_register_s1_phone_number, phone);
        assertTrue(register.findViewById(R.id.tv_get_captcha).isEnabled());
        click(register, R.id.tv_get_captcha);
        return register;
    }

    @Test
    public void smsCodeCountsDownAndRegisterCreatesAccount() throws Exception {
        final RegisterActivity register = openRegister("13900000301");
        waitFor(() -> register.getString(R.string.dlg_get_captcha_successful).equals(lastToast()));
        // After a successful request the button is disabled again while the countdown runs.
        assertFalse(register.findViewById(R.id.tv_get_captcha).isEnabled());
        // After five seconds on the looper clock the label must read the resend text with 55, so
        // the countdown runs on that clock and not the wall clock.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(register.getString(R.string.tv_register_s1_can_resend, 55), text(register, R.id.tv_get_captcha));
        type(register, R.id.et_register_s1_password, "secret1");
        type(register, R.id.et_register_s1_captcha, server.getSmsCode("13900000301", "register"));
        click(register, R.id.btn_register_s1_create_now);
        waitFor(register::isFinishing);
        assertEquals(register.getString(R.string.tst_register_create_successful), lastToast());
        // Counting the server's users with this phone and finding one shows the account was
        // created exactly once.
        assertEquals(1, server.records("users").stream()
                .filter(u -> "13900000301".equals(((JSONObject) u).getString("phone_number"))).count());
    }

    @Test
    public void wrongCodeShowsErrorAndShortPasswordShowsHint() throws Exception {
        final RegisterActivity register = openRegister("13900000302");
        waitFor(() -> register.getString(R.string.dlg_get_captcha_successful).equals(lastToast()));
        type(register, R.id.et_register_s1_password, "12345");
        // Prefixing the real code makes it surely wrong while the rest of the request stays valid.
        type(register, R.id.et_register_s1_captcha, "wrong" + server.getSmsCode("13900000302", "register"));
        click(register, R.id.btn_register_s1_create_now);
        // The five-character password is rejected on the device, so this toast is checked at once
        // without waiting for the server.
        assertEquals(register.getString(R.string.tst_password_too_short), lastToast());
        type(register, R.id.et_register_s1_password, "secret1");
        click(register, R.id.btn_register_s1_create_now);
        // With a long enough password the request goes out, and the server's wrong-code message
        // comes back as the toast.
        waitFor(() -> ShadowToast.showedToast("Wrong verification code"));
        settle();
        assertFalse(register.isFinishing());
        assertTrue(server.records("users").stream()
                .noneMatch(u -> "13900000302".equals(((JSONObject) u).getString("phone_number"))));
    }
}

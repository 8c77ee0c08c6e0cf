/*
 * Drives the login screen against the test server in three cases. Correct credentials save the
 * user and token and open the main screen; a wrong password shows the server's message and leaves
 * everything unchanged; empty fields are caught on the device before any request. Each case types
 * into the fields, clicks login, then waits on a toast or on the activity finishing.
 */
package com.telladex.logistics.account;

import com.telladex.logistics.AppTest;
import com.telladex.logistics.MainActivity;
import com.telladex.logistics.R;
import com.telladex.logistics.account.login.LoginActivity;
import com.telladex.logistics.util.TokenManager;
import com.telladex.logistics.util.UserPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: login through the login screen. */
public class LoginTest extends AppTest {

    @Test
    public void loginStoresUserAndTokenAndOpensMain() throws Exception {
        server.addUser("13900000201", "secret1", "Ann");
        final LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_user_account, "13900000201");
        type(login, R.id.et_user_password, "secret1");
        click(login, R.id.btn_login);
        // Finishing is the sign that the answer was handled; the saved phone, nickname and token
        // checked below depend on it.
        waitFor(login::isFinishing);
        assertEquals(login.getString(R.string.tst_login_auth_successful), lastToast());
        assertEquals("13900000201", UserPrefs.getPhoneNumber(RuntimeEnvironment.getApplication()));
        assertEquals("Ann", UserPrefs.getNickName(RuntimeEnvironment.getApplication()));
        // the stored token is the server's current one for this user
        assertEquals("13900000201", server.getTokenPhone(TokenManager.getToken()));
        assertTrue(followStarted(login) instanceof MainActivity);
    }

    @Test
    public void wrongPasswordShowsServerErrorAndStays() throws Exception {
        server.addUser("13900000202", "secret1", "Bob");
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_user_account, "13900000202");
        type(login, R.id.et_user_password, "wrong99");
        click(login, R.id.btn_login);
        // The expected text is the server's own message, so it is matched literally rather than
        // through a string resource.
        waitFor(() -> ShadowToast.showedToast("Wrong phone number or password"));
        // Any late answer is let run first, so the checks below would still catch a navigation or
        // token save that came after the toast.
        settle();
        assertFalse(login.isFinishing());
        // Nothing was started, so the failed login never reached the main screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(TokenManager.hasToken());
    }

    @Test
    public void emptyFieldShowsHintAndSendsNothing() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.btn_login);
        // The account is checked first: with both fields empty only the account hint shows.
        assertEquals(login.getString(R.string.tst_empty_user_account_hint), lastToast());
        type(login, R.id.et_user_account, "13900000203");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.tst_empty_user_password_hint), lastToast());
        settle();
        // Exactly two toasts, one per click, and no dialog show that neither click got past the
        // field checks to a request.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(login.isFinishing());
    }
}

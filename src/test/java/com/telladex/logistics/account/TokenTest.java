/*
 * Covers how the app reacts to a 401. The first test overwrites the signed-in user's token on the
 * device before opening the main screen, then expects the auth-failed toast, the token and saved
 * user cleared, and the login screen started. The second hands the shared HTTP error handler a 401
 * with an empty body and checks the fallback message.
 */
package com.telladex.logistics.account;

import android.content.Intent;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.telladex.logistics.AppTest;
import com.telladex.logistics.MainActivity;
import com.telladex.logistics.R;
import com.telladex.logistics.account.login.LoginActivity;
import com.telladex.logistics.util.ApiConfig;
import com.telladex.logistics.util.TokenManager;
import com.telladex.logistics.util.UserPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The 401 path: a token the server doesn't know logs the app out to the login screen. */
public class TokenTest extends AppTest {

    @Test
    public void unknownTokenLogsOut() throws Exception {
        signIn("13900000501");
        // Both the in-memory token and the saved one are replaced, so the request MainActivity
        // sends no longer carries the token signIn stored.
        TokenManager.setToken("0000000000000000000000000000000000000000");
        UserPrefs.setToken(RuntimeEnvironment.getApplication(), "0000000000000000000000000000000000000000");
        start(MainActivity.class, null);
        final String failed = RuntimeEnvironment.getApplication().getString(R.string.http_error_account_auth_failed);
        waitFor(() -> ShadowToast.showedToast(failed));
        assertFalse(TokenManager.hasToken());
        // An empty phone number shows the saved user was cleared along with the token.
        assertEquals("", UserPrefs.getPhoneNumber(RuntimeEnvironment.getApplication()));
        // The login screen is started from the application context, not from MainActivity, so the
        // next started intent is read from the application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void unauthorisedAnswerWithoutBodyShowsUnknownError() throws Exception {
        // The handler is called directly with a built error, so no activity or network is
        // involved; only its reaction to this response is tested.
        new ApiConfig.HttpErrorHandler(RuntimeEnvironment.getApplication()) {
        }.onErrorResponse(new AuthFailureError(new NetworkResponse(401, new byte[0], false, 0, new ArrayList<Header>())));
        // The expected toast is the unknown-error string formatted with the number the handler
        // reports for a 401 that has no body.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.http_error_unknown, 4010), ShadowToast.getTextOfLatestToast());
    }
}

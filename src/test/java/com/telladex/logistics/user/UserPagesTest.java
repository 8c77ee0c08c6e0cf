/*
 * Robolectric tests that drive the user tab of MainActivity and the screens it opens (name
 * editing, profile setup, portrait upload, settings and logout) against the in-memory server held
 * in server, checking both what the screens show and what the server stored. Each test signs in
 * with a different phone number, so the user record it edits on the server is its own. The helpers
 * split the start-for-result round trip into steps. startForResult checks and launches the screen
 * the caller asked for, confirm types a value and presses the confirm menu item, and returnResult
 * hands the finished screen's result back to the caller. Checks that depend on network calls poll
 * with waitFor rather than asserting at once.
 */
package com.telladex.logistics.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.telladex.logistics.AppTest;
import com.telladex.logistics.MainActivity;
import com.telladex.logistics.R;
import com.telladex.logistics.WebActivity;
import com.telladex.logistics.account.login.LoginActivity;
import com.telladex.logistics.data.User;
import com.telladex.logistics.found.list.FoundsActivity;
import com.telladex.logistics.message.messages.MessagesActivity;
import com.telladex.logistics.modifyinfo.ModifyInfoActivity;
import com.telladex.logistics.repair.list.RepairsActivity;
import com.telladex.logistics.setting.SettingActivity;
import com.telladex.logistics.takeaway.order.OrdersActivity;
import com.telladex.logistics.user.setup.InfoSetupActivity;
import com.telladex.logistics.util.PrefsUtils;
import com.telladex.logistics.util.TokenManager;
import com.telladex.logistics.util.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user tab and the pages it leads to: profile editing and settings. */
public class UserPagesTest extends AppTest {

    /**
     * Scans the server's user records for the one whose phone_number equals phone, or gives null
     * when none matches. server.records builds fresh copies on each call, so polling this inside
     * waitFor sees edits made after the previous poll.
     */
    private static JSONObject serverUser(String phone) {
        for (Object o : server.records("users")) {
            if (phone.equals(((JSONObject) o).getString("phone_number"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Main on the user tab, after its my_info refresh has been shown. */
    private static MainActivity userTab(String phone) throws Exception {
        signIn(phone);
        // The local nickname is made "Stale" before Main starts, so the wait below passes only
        // once the my_info refresh has replaced it with the server's nick_name.
        UserPrefs.setNickName(RuntimeEnvironment.getApplication(), "Stale");
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tab_2);
        // Advances the main looper clock by 100 ms, running the tasks that the tab switch posted.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        waitFor(() -> text(main, R.id.tv_user_user_name).equals(serverUser(phone).getString("nick_name")));
        return main;
    }

    private static void clickEntry(MainActivity main, int position) {
        // The user tab's fragment is found under the tag "2", and its grid holds the entry tiles.
        RecyclerView grid = main.getSupportFragmentManager().findFragmentByTag("2").getView()
                .findViewById(R.id.recycler_view);
        // Robolectric gives views no size until they are measured and laid out. Without this,
        // findViewHolderForAdapterPosition finds no holder, and the click below throws
        // NullPointerException.
        grid.measure(1000, 4000);
        grid.layout(0, 0, 1000, 4000);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static <T extends Activity> T startForResult(Activity from, Class<T> type) {
        // Peeks rather than takes, so the request stays queued for returnResult. The screen is
        // started with the same intent, so it receives the extras its caller put in.
        ShadowActivity.IntentForResult next = shadowOf(from).peekNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        return start(type, next.intent);
    }

    /** Hands the result of a finished screen back to the screen that asked for it. */
    private static void returnResult(Activity from, Activity finished) {
        // Takes the request that startForResult only peeked. receiveResult matches that intent to
        // the request code it was started under and delivers the finished screen's result code and
        // data to the asking screen.
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        // A screen that has not called finish has no result to return yet, so the round trip stops
        // here.
        assertTrue(finished.isFinishing());
        shadowOf(from).receiveResult(asked.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private static void confirm(ModifyInfoActivity modify, String value) {
        // Replaces the field's text and taps confirm. This does not finish the screen by itself:
        // an invalid value leaves it open, as the e-mail case shows.
        type(modify, R.id.et_modify_info, value);
        shadowOf(modify).clickMenuItem(R.id.action_comfirm);
    }

    /** The update hint a profile edit shows closes once the server has stored the value under that user field. */
    private static void savedAndHintClosed(String phone, String field, String value) throws Exception {
        // Taken right after returnResult, while the save is still running. The last wait checks
        // that this same dialog object closes.
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        waitFor(() -> value.equals(serverUser(phone).getString(field)));
        waitFor(() -> !hint.isShowing());
    }

    @Test
    public void userTabShowsTheRefreshedUserAndOpensItsEntries() throws Exception {
        MainActivity main = userTab("13920000001");
        // newUser gives every user the portrait base URL + media/seed/portrait.png, and the
        // refresh stores that URL locally.
        assertEquals(server.getBaseUrl() + "media/seed/portrait.png", UserPrefs.getPortrait(main));
        // Grid positions 0 to 3 open these four lists in order. Each intent is consumed with
        // getNextStartedActivity, so the next loop pass reads the next one.
        Class<?>[] opens = {OrdersActivity.class, RepairsActivity.class, FoundsActivity.class, MessagesActivity.class};
        for (int i = 0; i < opens.length; i++) {
            clickEntry(main, i);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(opens[i].getName(), next.getComponent().getClassName());
        }
        shadowOf(main).clickMenuItem(R.id.action_settings);
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nicknameEditIsSavedOnTheServerAndShown() throws Exception {
        MainActivity main = userTab("13920000002");
        click(main, R.id.tv_user_user_name);
        ModifyInfoActivity modify = startForResult(main, ModifyInfoActivity.class);
        // The edit screen receives the refreshed name "Nick02", not the "Stale" value written
        // before Main started.
        assertEquals("Change Name", text(modify, R.id.tv_user_change_info_single));
        assertEquals("Nick02", text(modify, R.id.et_modify_info));
        confirm(modify, "Lin");
        returnResult(main, modify);
        // The new name is sent from Main's result handler, so the server is polled only after
        // returnResult.
        waitFor(() -> "Lin".equals(serverUser("13920000002").getString("nick_name")));
        waitFor(() -> text(main, R.id.tv_user_user_name).equals("Lin"));
        assertEquals("Lin", UserPrefs.getNickName(main));
    }

    @Test
    public void editScreenLimitsTheNameLength() throws Exception {
        // Built directly with the extras ModifyInfoActivity reads: INTENT_TAG selects the
        // user-name field, and VALUE_TAG is the starting text.
        ActivityController<ModifyInfoActivity> c = Robolectric.buildActivity(ModifyInfoActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ModifyInfoActivity.class).putExtra("INTENT_TAG", "user_name")
                .putExtra("VALUE_TAG", "Nick")).setup();
        type(c.get(), R.id.et_modify_info, "Abcdefghij");
        // Ten typed characters leave six, so the name field is capped at 6 characters.
        assertEquals("Abcdef", text(c.get(), R.id.et_modify_info));
        // a rotation keeps the field, its limit and the typed text
        ModifyInfoActivity name = c.recreate().get();
        assertEquals("Change Name", text(name, R.id.tv_user_change_info_single));
        assertEquals("Abcdef", text(name, R.id.et_modify_info));
        // Typing again after recreate shows that the limit itself is applied again, not only the
        // text restored.
        type(name, R.id.et_modify_info, "Abcdefghij");
        assertEquals("Abcdef", text(name, R.id.et_modify_info));
    }

    @Test
    public void userInfoScreenShowsTheRefreshedUser() throws Exception {
        signIn("13920000007");
        UserPrefs.setNickName(RuntimeEnvironment.getApplication(), "Stale");
        ActivityController<UserInfoActivity> c = Robolectric.buildActivity(UserInfoActivity.class).setup();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        waitFor(() -> "Nick07".equals(text(c.get(), R.id.tv_user_user_name)));
        c.pause().stop().destroy();
    }

    @Test
    public void profileRowsKeepTheirOwnValuesWhenRedrawn() throws Exception {
        User me = signIn("13920000008");
        // The signed-in User is passed under user_bo_tag, the extra InfoSetupActivity reads its
        // rows from.
        ActivityController<InfoSetupActivity> c = Robolectric.buildActivity(InfoSetupActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), InfoSetupActivity.class).putExtra("user_bo_tag", me)).setup();
        InfoSetupActivity setup = c.get();
        // Each pair is the server field checked and the value typed; rows[i] is the row that opens
        // the edit for edits[i].
        String[][] edits = {{"address", "Dorm 5 Room 2"}, {"wechat", "lin_wx"}};
        int[] rows = {R.id.tv_user_set_up_address, R.id.tv_user_set_up_wechat};
        for (int i = 0; i < rows.length; i++) {
            click(setup, rows[i]);
            ModifyInfoActivity modify = startForResult(setup, ModifyInfoActivity.class);
            confirm(modify, edits[i][1]);
            returnResult(setup, modify);
            savedAndHintClosed("13920000008", edits[i][0], edits[i][1]);
        }
        click(setup, R.id.tv_user_set_up_home_city);
        Activity picker = startForResult(setup, cc.solart.wavesidebar.CityPickerActivity.class);
        // The stub picker's content view is its ListView. Position 4 of its city list is 青岛, the
        // value checked next.
        shadowOf((ListView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(4);
        returnResult(setup, picker);
        savedAndHintClosed("13920000008", "city", "青岛");
        c.pause().resume(); // back on the screen, every row is drawn again from the user
        // The nickname was never edited here, so it must still show Nick08. Each edited row must
        // show its own value rather than the last one saved.
        assertEquals("Nick08", text(setup, R.id.tv_user_set_up_user_nick_name));
        assertEquals("Dorm 5 Room 2", text(setup, R.id.tv_user_set_up_address));
        assertEquals("lin_wx", text(setup, R.id.tv_user_set_up_wechat));
        assertEquals("青岛", text(setup, R.id.tv_user_set_up_home_city));
        assertEquals("Nick08", serverUser("13920000008").getString("nick_name"));
    }

    @Test
    public void portraitIsUploadedSavedAndLoaded() throws Exception {
        MainActivity main = userTab("13920000003");
        click(main, R.id.iv_user_portrait);
        // Tapping the portrait asks for content with ACTION_GET_CONTENT. The test answers with a
        // file URI in place of a picker.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The name carries nanoTime so that repeated runs do not reuse a file. The 37 px size
        // differs from the 48 px seed portrait, so the later width checks can tell the uploaded
        // image apart.
        File png = new File(System.getProperty("java.io.tmpdir"), "portrait-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(37, 37, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The upload path contains media/images/, and the user's portrait field holds it only
        // after the profile update that follows the upload.
        waitFor(() -> serverUser("13920000003").getString("portrait").contains("media/images/"));
        String url = serverUser("13920000003").getString("portrait");
        waitFor(() -> url.equals(UserPrefs.getPortrait(main)));
        // The portrait view shows the uploaded 37 px image, loaded back from the server.
        ImageView portrait = main.findViewById(R.id.iv_user_portrait);
        waitFor(() -> portrait.getDrawable().getIntrinsicWidth() == 37);
        // The header background loads the same image and is blurred on the next frame.
        ImageView background = main.findViewById(R.id.iv_bg);
        waitFor(() -> background.getDrawable() != null && background.getDrawable().getIntrinsicWidth() == 37);
        // Advances the looper 100 ms so that the blur, posted for the next frame, runs before the
        // test ends.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void myInfoOpensProfileSetupThatEditsFieldsAndCity() throws Exception {
        MainActivity main = userTab("13920000004");
        // Position 5 of the grid opens profile setup.
        clickEntry(main, 5);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InfoSetupActivity.class.getName(), next.getComponent().getClassName());
        InfoSetupActivity setup = start(InfoSetupActivity.class, next);
        assertEquals("13920000004", text(setup, R.id.tv_user_set_up_phone));
        assertEquals("Nick04", text(setup, R.id.tv_user_set_up_user_nick_name));
        // The college row is empty because the signed-in user has no college.
        assertEquals("", text(setup, R.id.tv_user_set_up_college_name));

        click(setup, R.id.tv_user_set_up_email);
        ModifyInfoActivity modify = startForResult(setup, ModifyInfoActivity.class);
        confirm(modify, "nick04 at example");
        // An address without @ is refused on the screen with this toast, and the screen stays open
        // for a second try with the same helper.
        assertEquals(modify.getString(R.string.tst_email_not_correct_hint), lastToast());
        assertFalse(modify.isFinishing());
        confirm(modify, "nick04@example.com");
        returnResult(setup, modify);
        savedAndHintClosed("13920000004", "email", "nick04@example.com");
        assertEquals("nick04@example.com", text(setup, R.id.tv_user_set_up_email));

        click(setup, R.id.tv_user_set_up_name);
        modify = startForResult(setup, ModifyInfoActivity.class);
        confirm(modify, "LinHua");
        returnResult(setup, modify);
        savedAndHintClosed("13920000004", "real_name", "LinHua");
        assertEquals("LinHua", text(setup, R.id.tv_user_set_up_name));

        click(setup, R.id.tv_user_set_up_home_city);
        Activity picker = startForResult(setup, cc.solart.wavesidebar.CityPickerActivity.class);
        ListView cities = (ListView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(cities).performItemClick(4);
        returnResult(setup, picker);
        savedAndHintClosed("13920000004", "city", "青岛");
        assertEquals("青岛", text(setup, R.id.tv_user_set_up_home_city));

        setup.onBackPressed();
        assertTrue(setup.isFinishing());
        // Leaving setup with back finishes it with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
    }

    @Test
    public void settingsOpenPagesClearCacheAndCheckForUpdates() throws Exception {
        signIn("13920000005");
        SettingActivity settings = start(SettingActivity.class, null);
        click(settings, R.id.ll_setting_about_us);
        // About us opens WebActivity with url_tag pointing to the server's aboutus page.
        assertEquals(server.getBaseUrl() + "api/homepage_html/aboutus",
                shadowOf(settings).getNextStartedActivity().getStringExtra("url_tag"));
        click(settings, R.id.ll_setting_clause);
        Intent terms = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(server.getBaseUrl() + "api/homepage_html/servicesprivace", terms.getStringExtra("url_tag"));

        // A value put into the setting_data prefs file must be empty after the clear, which shows
        // that the clear reaches that file.
        PrefsUtils.putValue(settings, "kept", "x", "setting_data");
        click(settings, R.id.ll_setting_clear_cache);
        // The confirm prompt is a MaterialDialog, and its positive button runs the clear.
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> settings.getString(R.string.tst_setting_clean_cache_successful).equals(lastToast()));
        assertEquals("", PrefsUtils.getValue(settings, "kept", "", "setting_data"));

        click(settings, R.id.ll_setting_update);
        // The server's default latest version code is 1, so an app sending version 1 or higher
        // gets hasUpdate false, and the toast reports the current version.
        waitFor(() -> "This is the latest version".equals(lastToast()));
    }

    @Test
    public void logoutClearsTheTokenAndReturnsToLogin() throws Exception {
        signIn("13920000006");
        SettingActivity settings = start(SettingActivity.class, null);
        click(settings, R.id.ll_setting_logout);
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        // The in-memory token, the stored token and the cached nickname must all be gone after the
        // positive button.
        assertFalse(TokenManager.hasToken());
        assertEquals("", UserPrefs.getValue(settings, "token", ""));
        assertEquals("", UserPrefs.getNickName(settings));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK starts the login screen with no earlier screens under it, so back cannot
        // reach the signed-in pages.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}

/*
 * Robolectric tests that drive MainActivity and WebActivity through helpers inherited from AppTest
 * (signIn, start, settle, click, waitFor, lastToast, text, shown) and check the results against
 * the shared server object's base URL and records. Each test signs in with its own phone number,
 * then starts the activity, acts on views and checks visible state, started intents, toasts or
 * dialogs. Tab fragments are found by the tags "0", "1" and "2". The update test changes the
 * server's latest version and puts it back in a finally block, so later tests again see version 1.
 */
package com.telladex.logistics.main;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telladex.logistics.AppTest;
import com.telladex.logistics.MainActivity;
import com.telladex.logistics.R;
import com.telladex.logistics.WebActivity;
import com.telladex.logistics.found.list.FoundsActivity;
import com.telladex.logistics.homepage.HomePageFragment;
import com.telladex.logistics.message.messages.MessagesFragment;
import com.telladex.logistics.repair.add.RepairAddActivity;
import com.telladex.logistics.takeaway.store.StoresActivity;
import com.telladex.logistics.user.UserInfoFragment;

import org.acra.ACRA;
import org.acra.sender.HttpSender;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.bingoogolapple.bgabanner.BGABanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its tabs, the home page, the web page it opens and the services it starts. */
public class MainScreenTest extends AppTest {

    /**
     * Finds the tab's fragment by its tag, which is the tab index as a string. Returns null if
     * that tab has not been added yet, so call it only after the tab has been shown.
     */
    private static Fragment tab(MainActivity main, int i) {
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
    }

    /**
     * Switching tabs must hide fragments rather than replace them. The same HomePageFragment
     * instance and the same UserInfoFragment presenter survive a round trip. The first back press
     * only shows the exit hint, and the second one finishes the activity.
     */
    @Test
    public void tabsSwitchKeepingEachFragmentAndBackTwiceLeaves() throws Exception {
        signIn("13910000001");
        MainActivity main = start(MainActivity.class, null);
        // Settle first so that the home fragment is in place and visible before it is looked up
        // and checked.
        settle();
        Fragment home = tab(main, 0);
        assertTrue(home instanceof HomePageFragment && home.isVisible());
        assertNotNull(((HomePageFragment) home).getPresenter());

        click(main, R.id.tab_1);
        assertTrue(tab(main, 1) instanceof MessagesFragment && tab(main, 1).isVisible());
        assertNotNull(((MessagesFragment) tab(main, 1)).getPresenter());
        assertTrue(home.isHidden());
        click(main, R.id.tab_2);
        assertTrue(tab(main, 2) instanceof UserInfoFragment && tab(main, 2).isVisible());
        assertNotNull(((UserInfoFragment) tab(main, 2)).getPresenter());
        // The presenter is kept so it can be compared by identity after leaving tab 2 and coming
        // back. The assertSame below fails if the fragment or its presenter was rebuilt.
        Object userPresenter = ((UserInfoFragment) tab(main, 2)).getPresenter();
        click(main, R.id.tab_0);
        assertSame(home, tab(main, 0));
        assertTrue(home.isVisible() && tab(main, 1).isHidden() && tab(main, 2).isHidden());
        click(main, R.id.tab_2);
        assertSame(userPresenter, ((UserInfoFragment) tab(main, 2)).getPresenter());

        // Two back presses are needed to leave: the first only shows the toast and leaves the
        // activity running.
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_app_hint), lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void rotationKeepsTheChosenTab() throws Exception {
        signIn("13910000005");
        // setup() runs the activity through create, start and resume. recreate() below then
        // rebuilds it from its saved state, as a rotation would.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        click(c.get(), R.id.tab_2);
        MainActivity main = c.recreate().get();
        // After the rebuild, tab 2 must still be the shown fragment and its radio button must
        // still be checked.
        assertFalse(tab(main, 2).isHidden());
        assertTrue(tab(main, 0).isHidden());
        assertTrue(((RadioButton) main.findViewById(R.id.tab_2)).isChecked());
    }

    @Test
    public void mainScreenClosedBeforeItShowsCloses() throws Exception {
        signIn("13910000006");
        // The activity is created and destroyed without ever being started or resumed. The test
        // has no assertions and passes as long as no exception is thrown.
        Robolectric.buildActivity(MainActivity.class).create().destroy();
    }

    @Test
    public void homePageShowsServerItemsOpensShortcutsAndRefreshes() throws Exception {
        signIn("13910000002");
        MainActivity main = start(MainActivity.class, null);
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        // Wait for the home items from the server to arrive before looking at the grid's rows.
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        // Measure and lay out by hand so that findViewHolderForAdapterPosition returns holders for
        // positions 0 to 4. Without laid-out children it returns null.
        grid.measure(1000, 3000);
        grid.layout(0, 0, 1000, 3000);
        // The two arrays are paired by index: item i must carry names[i] and open the activity
        // opens[i].
        String[] names = {"Lost and found", "Takeaway", "Report a repair", "Campus news"};
        Class<?>[] opens = {FoundsActivity.class, StoresActivity.class, RepairAddActivity.class, WebActivity.class};
        for (int i = 0; i < 4; i++) {
            RecyclerView.ViewHolder h = grid.findViewHolderForAdapterPosition(i);
            assertEquals(names[i], ((TextView) h.itemView.findViewById(R.id.tv_homepage_item)).getText().toString());
            h.itemView.performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(opens[i].getName(), next.getComponent().getClassName());
            // Only the first item's extra is checked. The expected value is the one the app puts
            // on that intent.
            if (i == 0) {
                assertEquals(1155, next.getIntExtra("release_bo_tag", 0));
            }
            // The fourth item opens WebActivity with a news URL built from the server's base URL,
            // so the path must match the server's route.
            if (i == 3) {
                assertEquals(server.getBaseUrl() + "api/homepage_html/news", next.getStringExtra("url_tag"));
            }
        }
        // Position 4 holds the banner. It must have two pages, and tapping the current one opens
        // the same news URL.
        BGABanner banner = grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.banner_homepage_pager);
        assertEquals(2, banner.getItemCount());
        banner.getItemView(banner.getCurrentItem()).performClick();
        assertEquals(server.getBaseUrl() + "api/homepage_html/news",
                shadowOf(main).getNextStartedActivity().getStringExtra("url_tag"));

        // A sixth item is added on the server. The refresh must bring the count to 6, and the grid
        // is laid out again so position 5 gets a holder.
        server.addHomeItem("shortcut", 5, "found", "Found today", null);
        ((HomePageFragment) tab(main, 0)).onRefresh();
        waitFor(() -> grid.getAdapter().getItemCount() == 6);
        grid.layout(0, 0, 1000, 3000);
        RecyclerView.ViewHolder added = grid.findViewHolderForAdapterPosition(5);
        assertEquals("Found today", ((TextView) added.itemView.findViewById(R.id.tv_homepage_item)).getText().toString());
    }

    @Test
    public void webPageLoadsItsUrlAndTakesThePageTitle() throws Exception {
        String url = server.getBaseUrl() + "api/homepage_html/news";
        WebActivity web = start(WebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url_tag", url));
        WebView view = web.findViewById(R.id.wb);
        // The shadow records the URL the activity asked the WebView to load.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // The WebView doesn't load pages here: hand its client what it would report.
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        // At 100% progress the toolbar shows the URL and the progress bar is hidden. The title
        // only replaces the URL once onReceivedTitle is reported.
        assertEquals(url, text(web, R.id.tv_toolbar_title));
        assertFalse(shown(web, R.id.pb));
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "Campus news");
        assertEquals("Campus news", text(web, R.id.tv_toolbar_title));
        // A mail link on a device with no mail app leaves the page as it is.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities(true) makes startActivity throw when no activity resolves the intent.
        // The client must still return true, meaning it handled the link, and the activity must
        // keep running.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "mailto:desk@campus.example"));
        assertFalse(web.isFinishing());
    }

    @Test
    public void startUpOffersTheServersUpdateAndSendsCrashReportsToThisMachine() throws Exception {
        // With version 2 on the server, start-up must show a dialog titled with the new version
        // name, while the tabs stay on screen behind it.
        server.setLatestVersion(2, "2.0", "Faster home page");
        try {
            signIn("13910000004");
            MainActivity main = start(MainActivity.class, null);
            // The check runs in the background, so the test waits until a dialog exists and is
            // actually showing.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog d = ShadowDialog.getLatestDialog();
            assertEquals("New version 2.0", shadowOf(d).getTitle().toString());
            assertTrue(main.findViewById(R.id.tab_0).isShown());
            // ACRA takes the annotation's report form, and the setting's address on this machine.
            assertTrue(ACRA.isInitialised());
            assertEquals(HttpSender.Method.PUT, ACRA.getConfig().httpMethod());
            assertEquals(HttpSender.Type.JSON, ACRA.getConfig().reportType());
            assertEquals("http://127.0.0.1:9/crash-reports", ACRA.getConfig().formUri());
        } finally {
            // Put version 1 back even if an assertion failed, so that other tests don't get the
            // update dialog.
            server.setLatestVersion(1, "1.0", "");
        }
    }
}

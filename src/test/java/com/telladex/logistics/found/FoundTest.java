/*
 * Drives the lost-and-found screens against the test server. Posts and comments by other users are
 * made with plain HTTP form POSTs carrying their token, so the app finds them as another device
 * would have left them, while the signed-in user acts through the screens. Helpers reach list rows
 * by scrolling them into view, pick items from the MaterialDialog showing, and read back comments
 * both on screen and on the server. Lists load asynchronously, so each step waits on a row count
 * or a text before reading rows.
 */
package com.telladex.logistics.found;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.telladex.logistics.AppTest;
import com.telladex.logistics.MainActivity;
import com.telladex.logistics.R;
import com.telladex.logistics.data.User;
import com.telladex.logistics.found.add.FoundAddActivity;
import com.telladex.logistics.found.detail.FoundDetailActivity;
import com.telladex.logistics.found.list.FoundsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Lost and found through its screens against the server stand-in: the list (everyone's from the home shortcut, mine
 * from the user tab), posting, the detail with its comments, and deleting my post.
 */
public class FoundTest extends AppTest {

    /** A post made on the server by the user holding this token (as another device would). */
    private static JSONObject post(String token, String type, String name) throws Exception {
        // Only the name is URL-encoded, since it may hold spaces; the fixed values are written
        // already form-encoded, with a plus for the space in the time.
        return send(token, "api/found/", "found_type=" + type + "&goods_name=" + URLEncoder.encode(name, "UTF-8")
                + "&goods_time=2026-12-01+10:00&goods_location=Gym&description=desc&campus=East");
    }

    /** A form POST by the user holding this token, as another device would send it: the answer. */
    private static JSONObject send(String token, String path, String body) throws Exception {
        // Each call opens its own connection to the server's base URL plus the API path.
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The header carries the word Token and the user's token, so the server records the post
        // or comment as that user's.
        c.setRequestProperty("Authorization", "Token " + token);
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.getBytes("UTF-8"));
        }
        // A non-200 answer fails the test here instead of showing up later as a missing record.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter makes Scanner return the whole body as one token, parsed as one
            // JSON object; an empty body would make next() throw.
            return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    /** A user made on the server alone (another device): its token. */
    private static String otherUser(String phone) {
        // The nickname is Other plus the phone's last two digits, so 13912000010 gives Other10;
        // only the token from the server's answer is kept.
        return server.addUser(phone, "secret1", "Other" + phone.substring(phone.length() - 2)).getString("token");
    }

    private static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.recycler_view);
    }

    /** The row at this position, scrolled into view. */
    private static View row(RecyclerView rv, int pos) {
        // RecyclerView keeps holders only for rows it has laid out, so the row is scrolled to and
        // the looper advanced first; otherwise the holder lookup returns null and itemView throws.
        rv.scrollToPosition(pos);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String rowText(RecyclerView rv, int pos, int id) {
        return ((TextView) row(rv, pos).findViewById(id)).getText().toString();
    }

    /** Picks an item of the list dialog showing now (a MaterialDialog). */
    private static void pickItem(int position) throws Exception {
        // settle lets the dialog's list lay out its rows before the holder at this position is
        // fetched; the second settle lets the chosen item's effects run.
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        settle();
        d.getRecyclerView().findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    private static void publish(Activity add) throws Exception {
        // Selecting the send item straight on the activity has the same effect as tapping it in
        // the options menu, without opening the menu.
        add.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.action_send));
        settle();
    }


    private static FoundsActivity openList() throws Exception {
        // The list is started directly with this release_bo_tag extra; the tests that use openList
        // rely on it showing everyone's posts and the add button.
        FoundsActivity founds = start(FoundsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FoundsActivity.class).putExtra("release_bo_tag", 1155));
        // A second of looper clock lets any delayed start of the load run before rows are waited
        // for.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        final RecyclerView rv = list(founds);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        return founds;
    }

    /** Opens the detail of a list row, as a tap does, and waits for its comments. */
    private static FoundDetailActivity openRow(FoundsActivity founds, int pos) throws Exception {
        // The tap only records a start for a result; the detail is then built from that same
        // intent, since Robolectric doesn't start it by itself.
        row(list(founds), pos).performClick();
        FoundDetailActivity detail = start(FoundDetailActivity.class,
                shadowOf(founds).getNextStartedActivityForResult().intent);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        settle();
        return detail;
    }

    /** The comment rows' contents, top down (the header is row 0). */
    private static List<String> comments(FoundDetailActivity detail) throws Exception {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView rv = list(detail);
        List<String> out = new ArrayList<>();
        // Starting at 1 skips the header, so a post with no comments gives an empty list.
        for (int i = 1; i < rv.getAdapter().getItemCount(); i++) {
            out.add(rowText(rv, i, R.id.tv_content));
        }
        return out;
    }

    private static List<String> serverComments(JSONObject found) {
        List<String> out = new ArrayList<>();
        for (Object o : server.records("comments")) {
            // fastjson's getString turns a numeric id into text, so ids compare the same whether
            // the server stores them as numbers or strings.
            if (found.getString("id").equals(((JSONObject) o).getString("object_id"))) {
                out.add(((JSONObject) o).getString("content"));
            }
        }
        return out;
    }

    private static Menu optionsMenu(Activity a) {
        // The activity's own panel callback fills a RoboMenu, so the items it chooses to add can
        // be checked without a real action bar.
        Menu menu = new RoboMenu(a);
        a.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        return menu;
    }

    @Test
    public void listFromHomeShortcutPagesRefreshesAndLabelsKinds() throws Exception {
        signIn("13912000001");
        String other = otherUser("13912000002");
        // Eleven found posts plus the lost wallet give at least twelve, more than the ten rows the
        // first page is expected to hold, so a second page must load.
        for (int i = 0; i < 11; i++) {
            post(other, "found", "Umbrella " + i);
        }
        JSONObject wallet = post(other, "lost", "Blue wallet");
        // This one comment is what makes the wallet's row show a count of 1.
        send(other, "api/comment/", "source=found&object_id=" + wallet.getString("id") + "&content=Whose");
        final MainActivity main = start(MainActivity.class, null);
        final RecyclerView home = list(main);
        // Row 0 of the home list is the shortcut tapped below, so its rows are waited for before
        // clicking.
        waitFor(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > 1);
        settle();
        home.findViewHolderForAdapterPosition(0).itemView.performClick();
        FoundsActivity founds = followStarted(main);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        final RecyclerView rv = list(founds);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        settle();
        assertTrue(shown(founds, R.id.fab_found_add));
        // The wallet was posted last and heads the list; newest first puts Umbrella 10 right after
        // it.
        assertEquals("Blue wallet", rowText(rv, 0, R.id.tv_goods_name));
        assertEquals("Item lost:", rowText(rv, 0, R.id.tv_lostandfound_name_tip));
        assertEquals("1", rowText(rv, 0, R.id.tv_comment_count));
        assertEquals("Umbrella 10", rowText(rv, 1, R.id.tv_goods_name));
        assertEquals("Item found:", rowText(rv, 1, R.id.tv_lostandfound_name_tip));

        // The server holds posts from every earlier test as well, so the expected total is read
        // from its records, not counted here.
        final int total = server.records("founds").size();
        waitFor(() -> {
            // Each pass scrolls far down to trigger the next page, until the list holds every post
            // on the server.
            rv.scrollBy(0, 5000);
            return rv.getAdapter().getItemCount() == total;
        });

        // A post added after the list loaded must appear once the fragment, called as the refresh
        // listener, reloads from the first page.
        post(other, "lost", "Red scarf");
        ((SwipeRefreshLayout.OnRefreshListener) founds.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_layout)).onRefresh();
        // The refresh drops back to a single page of ten rows, with the new post on top.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        settle();
        assertEquals("Red scarf", rowText(rv, 0, R.id.tv_goods_name));
    }

    @Test
    public void userTabListsOnlyMyPostsWithoutAddButton() throws Exception {
        User me = signIn("13912000003");
        post(me.getToken(), "found", "My keys");
        post(otherUser("13912000004"), "found", "Their keys");
        MainActivity main = start(MainActivity.class, null);
        // The user tab's fragment is found by the tag "2"; its row at position 2 opens the list of
        // my own posts.
        click(main, R.id.tab_2);
        settle();
        final RecyclerView rows = (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("2")
                .getView().findViewById(R.id.recycler_view);
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        FoundsActivity founds = followStarted(main);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        final RecyclerView rv = list(founds);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        settle();
        // One row, though the server also holds other users' posts, shows the list is filtered to
        // mine.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("My keys", rowText(rv, 0, R.id.tv_goods_name));
        assertFalse(shown(founds, R.id.fab_found_add));
    }

    @Test
    public void postWithPhotosIsCreatedAndListRefreshed() throws Exception {
        User me = signIn("13912000005");
        FoundsActivity founds = openList();
        click(founds, R.id.fab_found_add);
        // The add screen is built with its controller kept, so it can later be paused, stopped and
        // destroyed in order.
        ShadowActivity.IntentForResult toAdd = shadowOf(founds).getNextStartedActivityForResult();
        ActivityController<FoundAddActivity> addScreen = Robolectric.buildActivity(FoundAddActivity.class, toAdd.intent).setup();
        FoundAddActivity add = addScreen.get();

        click(add, R.id.tcv_lost_found_kind);
        // Kind item 0 and campus item 1 are checked against the saved post below as lost and
        // south.
        pickItem(0);
        click(add, R.id.tcv_campus);
        pickItem(1);
        click(add, R.id.tv_publish_time);
        // Confirming the time dialog as it opens fills the time field; its text is read back to
        // compare with the saved post.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_btn_sure).performClick();
        String time = text(add, R.id.tv_publish_time);
        type(add, R.id.et_publish_name, "Black backpack");
        type(add, R.id.et_publish_location, "Library");
        assertEquals("手机", text(add, R.id.second_contact_type)); // the contact type starts as phone
        type(add, R.id.second_contact_content, "13912000005");
        type(add, R.id.et_description, "With a laptop inside");
        GridView grid = (GridView) add.findViewById(R.id.igv_image_grid_view);
        // Tapping cell 0 of the empty grid starts the image pick that pickPhotos answers.
        grid.performItemClick(null, 0, 0);
        pickPhotos(add, 2);
        // One grid cell is not a photo, so two picked photos give a count of three.
        assertEquals(2, grid.getAdapter().getCount() - 1);
        waitFor(() -> ((ImageView) grid.getChildAt(0)).getDrawable() != null); // the first thumbnail shows

        publish(add);
        waitFor(add::isFinishing);
        assertEquals("Post published", lastToast());
        JSONObject created = null;
        // This user makes only this one post, so the post on the server whose creator is me is the
        // one just published.
        for (Object o : server.records("founds")) {
            if (((JSONObject) o).getJSONObject("creater").getLongValue("id") == me.getId()) {
                created = (JSONObject) o;
            }
        }
        assertEquals("lost", created.getString("found_type"));
        assertEquals("south", created.getString("campus"));
        assertEquals(time, created.getString("goods_time"));
        assertEquals("Black backpack", created.getString("goods_name"));
        assertEquals("Library", created.getString("goods_location"));
        assertEquals("phone", created.getString("contact_type"));
        assertEquals("13912000005", created.getString("contact_number"));
        assertEquals("With a laptop inside", created.getString("description"));
        assertEquals(2, created.getJSONArray("image_list").size());

        // As Android orders it: the list gets the result and reloads, then the finished add screen is destroyed.
        shadowOf(founds).receiveResult(toAdd.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        addScreen.pause().stop().destroy();
        final RecyclerView rv = list(founds);
        // The result makes the list reload, and the new post shows at the top once that answer
        // lands.
        waitFor(() -> "Black backpack".equals(rowText(rv, 0, R.id.tv_goods_name)));
    }

    @Test
    public void emptyRequiredFieldsShowTheirOwnHintAndSendNothing() throws Exception {
        User me = signIn("13912000006");
        FoundsActivity founds = openList();
        click(founds, R.id.fab_found_add);
        FoundAddActivity add = start(FoundAddActivity.class, shadowOf(founds).getNextStartedActivityForResult().intent);
        publish(add);
        // Each publish with a field still empty shows only that field's hint and stops; the fields
        // are checked in the order time, name, place, description.
        assertEquals("Choose a time", lastToast());
        click(add, R.id.tv_publish_time);
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_btn_sure).performClick();
        publish(add);
        assertEquals("Enter the item name", lastToast());
        type(add, R.id.et_publish_name, "Pen");
        publish(add);
        assertEquals("Enter the place", lastToast());
        type(add, R.id.et_publish_location, "Lab");
        publish(add);
        assertEquals("Enter a description", lastToast());
        settle();
        assertFalse(add.isFinishing());
        // No post on the server belongs to this user, so none of the refused attempts was sent.
        for (Object o : server.records("founds")) {
            assertTrue(((JSONObject) o).getJSONObject("creater").getLongValue("id") != me.getId());
        }
    }

    @Test
    public void detailShowsPostAndCommentsAndSendsACommentWithEmoji() throws Exception {
        signIn("13912000007");
        String other = otherUser("13912000008");
        JSONObject found = post(other, "found", "Green bottle");
        send(other, "api/comment/", "source=found&object_id=" + found.getString("id") + "&content=Mine+too");
        // The newest post heads the list, here the bottle just posted.
        FoundDetailActivity detail = openRow(openList(), 0);
        assertEquals("Green bottle", text(detail, R.id.tv_goods_name));
        assertEquals("Comments (1)", text(detail, R.id.tv_comments_header_counts));
        assertEquals(Arrays.asList("Mine too"), comments(detail));

        // Tapping the comment count opens the comment input bar.
        click(detail, R.id.tv_comment_count);
        assertTrue(shown(detail, R.id.ll_comment_content));
        type(detail, R.id.et_moment_comment, "Is it yours? ");
        ((EditText) detail.findViewById(R.id.et_moment_comment)).setSelection(13);
        click(detail, R.id.iv_keyboard);
        settle();
        assertTrue(shown(detail, R.id.fl_emojicons));
        GridView emojis = null;
        // The first touchable view whose parent is a GridView gives the emoji grid; later matches
        // leave it unchanged.
        for (View v : ((ViewGroup) detail.findViewById(R.id.fl_emojicons)).getTouchables()) {
            emojis = emojis == null && v.getParent() instanceof GridView ? (GridView) v.getParent() : emojis;
        }
        Emojicon first = (Emojicon) emojis.getAdapter().getItem(0);
        emojis.performItemClick(emojis.getChildAt(0), 0, 0);
        assertEquals("Is it yours? " + first.getEmoji(), text(detail, R.id.et_moment_comment));
        click(detail, R.id.btn_moment_comment_send);
        waitFor(() -> "Comments (2)".equals(text(detail, R.id.tv_comments_header_counts)));
        assertEquals("Comment sent", lastToast());
        // The screen lists comments newest first while the server keeps them in posting order,
        // hence the two opposite orders.
        assertEquals(Arrays.asList("Is it yours? " + first.getEmoji(), "Mine too"), comments(detail));
        assertEquals(Arrays.asList("Mine too", "Is it yours? " + first.getEmoji()), serverComments(found));
    }

    @Test
    public void commentOptionsReplyCopyAndDeleteMine() throws Exception {
        signIn("13912000009");
        String other = otherUser("13912000010");
        JSONObject found = post(other, "lost", "Grey hat");
        JSONObject theirs = send(other, "api/comment/", "source=found&object_id=" + found.getString("id")
                + "&content=Seen+it+at+the+gym");
        FoundDetailActivity detail = openRow(openList(), 0);
        RecyclerView rv = list(detail);

        // Row 1 is their comment; option 0 is reply, which sets the input hint to name its author.
        row(rv, 1).performClick();
        pickItem(0);
        assertEquals("Reply to Other10", ((TextView) detail.findViewById(R.id.et_moment_comment)).getHint().toString());
        type(detail, R.id.et_moment_comment, "Thanks");
        click(detail, R.id.btn_moment_comment_send);
        waitFor(() -> "Comments (2)".equals(text(detail, R.id.tv_comments_header_counts)));
        assertEquals(Arrays.asList("Thanks", "Seen it at the gym"), comments(detail));
        JSONObject reply = null;
        for (Object o : server.records("comments")) {
            reply = "Thanks".equals(((JSONObject) o).getString("content")) ? (JSONObject) o : reply;
        }
        // The reply's comment_to holds the id of the comment it answers.
        assertEquals(theirs.getString("id"), reply.getString("comment_to"));

        // The reply took row 1, so their comment is now row 2; option 1 copies its text to the
        // clipboard.
        row(rv, 2).performClick();
        pickItem(1);
        assertEquals("Copied", lastToast());
        ClipboardManager cm = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Seen it at the gym", cm.getPrimaryClip().getItemAt(0).getText().toString());

        row(rv, 2).performClick();
        // Another user's comment offers two options, while my own reply at row 1 offers a third,
        // delete, picked next.
        assertEquals(2, ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems().size());
        row(rv, 1).performClick();
        pickItem(2);
        waitFor(() -> "Comments (1)".equals(text(detail, R.id.tv_comments_header_counts)));
        assertEquals("Deleted", lastToast());
        assertEquals(Arrays.asList("Seen it at the gym"), comments(detail));
        assertEquals(Arrays.asList("Seen it at the gym"), serverComments(found));
    }

    @Test
    public void deleteMyPostFromDetailMenu() throws Exception {
        User me = signIn("13912000011");
        post(otherUser("13912000012"), "found", "Their charger");
        JSONObject mine = post(me.getToken(), "found", "My charger");
        FoundsActivity founds = openList();
        RecyclerView rv = list(founds);
        int before = rv.getAdapter().getItemCount();

        // Row 1 is the other user's post and has no delete item; row 0, posted last, is mine.
        assertNull(optionsMenu(openRow(founds, 1)).findItem(R.id.action_delete));
        FoundDetailActivity detail = openRow(founds, 0);
        MenuItem delete = optionsMenu(detail).findItem(R.id.action_delete);
        detail.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, delete);
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete this post?", ask.getContentView().getText().toString());
        // Confirming the question sends the delete; the detail finishes once the server answers.
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(detail::isFinishing);
        assertEquals("Post deleted", lastToast());
        for (Object o : server.records("founds")) {
            // The deleted post is checked by uuid: no record left on the server carries it.
            assertFalse(mine.getString("uuid").equals(((JSONObject) o).getString("uuid")));
        }

        // The detail's result is handed to the list as Android would on return, which makes the
        // list reload without the deleted post.
        shadowOf(founds).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        settle();
        assertEquals(before - 1, rv.getAdapter().getItemCount());
        assertEquals("Their charger", rowText(rv, 0, R.id.tv_goods_name));
    }
}

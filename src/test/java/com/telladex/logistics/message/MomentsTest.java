/*
 * Robolectric tests for moments: the list on MainActivity's tab 1, liking, the comment bar with
 * its emoji panel, posting through MessageAddActivity, and MessagesActivity listing only the
 * user's own moments with delete. Rows are found by moment content rather than by position, and
 * they are looked up again after each change, because reloads rebind views. What the app sent is
 * checked by reading the server's records by kind ("moments", "votes", "comments"). Each test adds
 * its own users and moments under distinct phone numbers before signing in.
 */
package com.telladex.logistics.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telladex.logistics.AppTest;
import com.telladex.logistics.MainActivity;
import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseRecyclerAdapter;
import com.telladex.logistics.data.Message;
import com.telladex.logistics.message.add.MessageAddActivity;
import com.telladex.logistics.message.comment.MessageCommentFragment;
import com.telladex.logistics.message.messages.MessagesActivity;
import com.telladex.logistics.message.messages.MessagesFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Moments: the tab's list, like, comment, posting, and my moments with delete, against the server stand-in.
 */
public class MomentsTest extends AppTest {

    /**
     * Reads the list from the fragment tagged "1". That fragment exists only after tab 1 has been
     * clicked.
     */
    private static RecyclerView momentsList(MainActivity main) {
        return ((MessagesFragment) main.getSupportFragmentManager().findFragmentByTag("1")).getRecyclerView();
    }

    /**
     * Opens the main screen, switches to the moments tab and waits until at least one row has
     * loaded. The caller therefore needs at least one moment on the server first.
     */
    private static MainActivity momentsTab() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tab_1);
        final RecyclerView list = momentsList(main);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return main;
    }

    /** The adapter position of the moment with this content, or -1. */
    private static int rowOf(RecyclerView list, String content) {
        // A linear scan comparing content with equals. The first match wins, so with duplicate
        // content the lowest position is returned. Every item is cast to Message.
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (content.equals(((Message) adapter.getItem(i)).getContent())) {
                return i;
            }
        }
        return -1;
    }

    /** The row's view of this moment, laid out on screen. */
    private static View row(RecyclerView list, String content) throws Exception {
        int pos = rowOf(list, content);
        // Fails with the content in the message when no row has it, instead of a later null
        // pointer.
        assertTrue("no row " + content, pos >= 0);
        // Scroll and settle so that the row is bound. An off-screen position has no view holder,
        // and the lookup below would return null.
        list.scrollToPosition(pos);
        settle();
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Collects the server records of the given kind whose source is "moment" and whose object_id
     * matches. Returns an empty list when there are none. It is used for both votes and comments.
     */
    private static List<JSONObject> about(String kind, long momentId) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : server.records(kind)) {
            JSONObject j = (JSONObject) o;
            if ("moment".equals(j.getString("source")) && j.getLongValue("object_id") == momentId) {
                found.add(j);
            }
        }
        return found;
    }

    /**
     * Returns the server's moment record with this id, or null once it has been deleted.
     */
    private static JSONObject moment(long id) {
        for (Object o : server.records("moments")) {
            if (((JSONObject) o).getLongValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    @Test
    public void momentsTabShowsEveryonesMomentsPageByPageAndRefreshes() throws Exception {
        server.addUser("13700000102", "secret1", "Poster02");
        // Eleven moments are one more than the first page holds. The signed-in user has no
        // moments, so the delete control must be invisible.
        for (int i = 1; i <= 11; i++) {
            server.addMoment("13700000102", "page moment " + i);
        }
        signIn("13700000101");
        MainActivity main = momentsTab();
        final RecyclerView list = momentsList(main);
        assertEquals(10, list.getAdapter().getItemCount());
        View first = row(list, "page moment 11");
        // Newest first: the last one added ("page moment 11") is at position 0.
        assertEquals(0, rowOf(list, "page moment 11"));
        assertEquals("Poster02", ((TextView) first.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.tv_moments_delete).getVisibility());

        // Scroll to the last loaded row and 50 px past it to trigger loading the next page. The
        // oldest moment must then appear beyond position 9.
        list.scrollToPosition(9);
        list.scrollBy(0, 50);
        waitFor(() -> list.getAdapter().getItemCount() > 10);
        assertTrue(rowOf(list, "page moment 1") > 9);

        server.addMoment("13700000102", "fresh moment");
        ((MessagesFragment) main.getSupportFragmentManager().findFragmentByTag("1")).onRefresh();
        waitFor(() -> rowOf(list, "fresh moment") == 0);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void likeCountsAndTapAgainUndoes() throws Exception {
        server.addUser("13700000112", "secret1", "Poster12");
        long id = server.addMoment("13700000112", "like this moment");
        signIn("13700000111");
        final RecyclerView list = momentsList(momentsTab());
        // The like count is shown as the CheckBox's text.
        final CheckBox like = (CheckBox) row(list, "like this moment").findViewById(R.id.cb_drawable_like);
        assertEquals("0", like.getText().toString());

        like.performClick();
        // The row is fetched again on every poll, because the list rebinds after a like and the
        // old view may no longer show this moment.
        waitFor(() -> "1".equals(((CheckBox) row(list, "like this moment").findViewById(R.id.cb_drawable_like)).getText().toString()));
        View r = row(list, "like this moment");
        assertTrue(((CheckBox) r.findViewById(R.id.cb_drawable_like)).isChecked());
        // After a like, the link line under the moment reads "Nick11", and the server holds
        // exactly one vote for this moment.
        assertEquals("Nick11", ((TextView) r.findViewById(R.id.tv_moment_link_info)).getText().toString());
        assertEquals(1, about("votes", id).size());

        // A second tap on the checked box undoes the like. The count goes back to 0, the link line
        // is hidden and the vote record is removed.
        r.findViewById(R.id.cb_drawable_like).performClick();
        waitFor(() -> "0".equals(((CheckBox) row(list, "like this moment").findViewById(R.id.cb_drawable_like)).getText().toString()));
        r = row(list, "like this moment");
        assertFalse(((CheckBox) r.findViewById(R.id.cb_drawable_like)).isChecked());
        assertFalse(r.findViewById(R.id.tv_moment_link_info).isShown());
        assertEquals(0, about("votes", id).size());
    }

    @Test
    public void commentBarWithEmojiPanelSendsAndEmptyIsRefused() throws Exception {
        server.addUser("13700000122", "secret1", "Poster22");
        long id = server.addMoment("13700000122", "comment on this");
        signIn("13700000121");
        MainActivity main = momentsTab();
        final RecyclerView list = momentsList(main);
        row(list, "comment on this").findViewById(R.id.iv_add_comment).performClick();
        settle();
        assertTrue(shown(main, R.id.ll_comment_content));
        // The keyboard icon switches the bar to the emoji panel. Tapping the first emoji must put
        // text into the comment field.
        click(main, R.id.iv_keyboard);
        assertTrue(shown(main, R.id.fl_emojicons));
        GridView emojis = firstGrid(main.findViewById(R.id.fl_emojicons));
        emojis.performItemClick(emojis.getChildAt(0), 0, 0);
        assertTrue(text(main, R.id.et_moment_comment).length() > 0);

        // Back first closes the open comment bar and does not finish the activity.
        main.onBackPressed();
        assertFalse(shown(main, R.id.ll_comment_content));
        assertFalse(main.isFinishing());

        row(list, "comment on this").findViewById(R.id.iv_add_comment).performClick();
        settle();
        // With an empty field, send is disabled. A click anyway must create no comment record.
        assertFalse(main.findViewById(R.id.btn_moment_comment_send).isEnabled());
        click(main, R.id.btn_moment_comment_send);
        settle();
        assertEquals(0, about("comments", id).size());

        type(main, R.id.et_moment_comment, "Nice one");
        click(main, R.id.btn_moment_comment_send);
        // Wait until the moment's row shows one comment, then check the toast, the row text and
        // the stored content.
        waitFor(() -> ((LinearLayout) row(list, "comment on this").findViewById(R.id.ll_moment_comment_list)).getChildCount() == 1);
        assertEquals(main.getString(R.string.hint_save_comment_successful), lastToast());
        LinearLayout comments = (LinearLayout) row(list, "comment on this").findViewById(R.id.ll_moment_comment_list);
        assertTrue(((TextView) comments.getChildAt(0).findViewById(R.id.tv_moment_comment)).getText().toString().contains("Nice one"));
        assertEquals("Nice one", about("comments", id).get(0).getString("content"));
    }

    @Test
    public void postMomentWithPhotosAndEmptyTextShowsHint() throws Exception {
        signIn("13700000131");
        // A controller is used so the main screen's lifecycle can be driven by hand while the add
        // screen is on top.
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mc.get();
        click(main, R.id.tab_1);
        shadowOf(main).clickMenuItem(R.id.action_add);
        // The add screen is built from the intent the main screen started from its add menu item.
        ActivityController<MessageAddActivity> addScreen = Robolectric.buildActivity(MessageAddActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        MessageAddActivity add = addScreen.get();
        // Pause and stop the main screen, as Android does when another screen covers it.
        mc.pause().stop();
        int before = server.records("moments").size();

        // Sending with no text shows the empty hint and adds no moment on the server.
        shadowOf(add).clickMenuItem(R.id.action_send);
        settle();
        assertEquals(add.getString(R.string.tst_message_empty_hint), lastToast());
        assertEquals(before, server.records("moments").size());

        type(add, R.id.et_description, "Posted with photos");
        GridView grid = (GridView) add.findViewById(R.id.igv_image_grid_view);
        // Tapping position 0 of the image grid starts photo picking, and pickPhotos then supplies
        // two photos.
        grid.performItemClick(null, 0, 0);
        pickPhotos(add, 2);
        shadowOf(add).clickMenuItem(R.id.action_send);
        waitFor(add::isFinishing);
        assertEquals(add.getString(R.string.general_send_successful), lastToast());

        // The newest moment record is the last one in the server's list.
        JSONObject posted = (JSONObject) server.records("moments").get(server.records("moments").size() - 1);
        assertEquals("Posted with photos", posted.getString("content"));
        assertEquals(2, ((JSONArray) posted.get("image_list")).size());
        mc.restart().resume();
        addScreen.pause().stop().destroy(); // as Android orders it: the finished add screen goes after the list resumes
        final RecyclerView list = momentsList(main);
        // After the main screen resumes, the new moment must be at the top of the list, and its
        // row_1_2 view must be shown for this two-photo post.
        waitFor(() -> rowOf(list, "Posted with photos") == 0);
        assertTrue(row(list, "Posted with photos").findViewById(R.id.row_1_2).isShown());
    }

    /**
     * A depth-first search for the first GridView that is shown. Hidden grids are skipped. Returns
     * null when there is none.
     */
    private static GridView firstGrid(View v) {
        if (v instanceof GridView && v.isShown()) {
            return (GridView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                GridView g = firstGrid(((android.view.ViewGroup) v).getChildAt(i));
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }


    @Test
    public void myMomentsShowsOnlyMineAndDeleteAsksFirst() throws Exception {
        server.addUser("13700000142", "secret1", "Poster42");
        server.addMoment("13700000142", "not my moment");
        signIn("13700000141");
        // Two moments belong to the signed-in user and one to another user. Only the two of the
        // signed-in user may appear.
        long keep = server.addMoment("13700000141", "my moment kept");
        long gone = server.addMoment("13700000141", "my moment deleted");
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tab_2);
        settle();
        ((RecyclerView) main.getSupportFragmentManager().findFragmentByTag("2").getView().findViewById(R.id.recycler_view))
                .findViewHolderForAdapterPosition(3).itemView.performClick();
        MessagesActivity mine = followStarted(main);
        final RecyclerView list = (RecyclerView) mine.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(-1, rowOf(list, "not my moment"));

        // Delete asks first: the dialog is showing and the moment is still on the server until the
        // positive button is pressed.
        row(list, "my moment deleted").findViewById(R.id.tv_moments_delete).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(moment(gone) != null);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // After confirming, one row remains, the deleted record is gone and the kept one is still
        // there.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(mine.getString(R.string.tst_delete_successful), lastToast());
        assertEquals(0, rowOf(list, "my moment kept"));
        assertTrue(moment(gone) == null);
        assertTrue(moment(keep) != null);
    }

    @Test
    public void myMomentsCommentBarSendsCommentsThatShowOnTheirRows() throws Exception {
        signIn("13700000151");
        long first = server.addMoment("13700000151", "my moment to comment");
        long second = server.addMoment("13700000151", "my other moment");
        // The intent opens MessagesActivity directly with the message_tag extra the app reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessagesActivity.class).putExtra("message_tag", 1244);
        MessagesActivity mine = start(MessagesActivity.class, intent);
        final RecyclerView list = (RecyclerView) mine.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        MessageCommentFragment bar = (MessageCommentFragment) mine.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_messages_comment_add_layout);
        // The comment bar fragment stays hidden until a row's comment button is tapped.
        assertTrue(bar.isHidden());

        // Each moment gets its own comment through the same bar. The bar must hide after each
        // send.
        for (final String moment : new String[] {"my moment to comment", "my other moment"}) {
            row(list, moment).findViewById(R.id.iv_add_comment).performClick();
            settle();
            assertFalse(bar.isHidden());
            View barView = bar.getView();
            ((TextView) barView.findViewById(R.id.et_moment_comment)).setText("Note on " + moment);
            barView.findViewById(R.id.btn_moment_comment_send).performClick();
            waitFor(bar::isHidden);
            assertEquals(mine.getString(R.string.hint_save_comment_successful), lastToast());
            // no pull to refresh: the list reloads on the saved comment
            waitFor(() -> ((LinearLayout) row(list, moment).findViewById(R.id.ll_moment_comment_list)).getChildCount() == 1);
        }
        assertEquals("Note on my moment to comment", about("comments", first).get(0).getString("content"));
        assertEquals("Note on my other moment", about("comments", second).get(0).getString("content"));
    }
}

/*
 * Robolectric tests for repairs: the RepairsActivity list with paging, refresh and status icons,
 * reporting through RepairAddActivity with its validation, and RepairDetailActivity with its
 * timeline and evaluation. The helper open starts an activity and advances the main looper past
 * the delayed load. detailOfOnlyRepair chains list, row tap and detail screen for a user with a
 * single repair. Results are checked both on screen and in the server's repair records, which
 * repairsOf filters by the creator's phone number.
 */
package com.telladex.logistics.repair;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telladex.logistics.AppTest;
import com.telladex.logistics.R;
import com.telladex.logistics.repair.add.RepairAddActivity;
import com.telladex.logistics.repair.detail.RepairDetailActivity;
import com.telladex.logistics.repair.detail.RepairDetailFragment;
import com.telladex.logistics.repair.list.RepairsActivity;
import com.telladex.logistics.repair.list.RepairsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Repairs: the list, reporting one with photos, the detail and the evaluation, against the server stand-in. */
public class RepairTest extends AppTest {

    /** The list and detail screens load 100 ms after they start. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T a = start(type, intent);
        // Advance the looper 200 ms, twice the load delay, so that the delayed load has surely run
        // before the caller looks at the list.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return a;
    }

    private static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.recycler_view);
    }

    private static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String content(RecyclerView rv, int position) {
        return ((TextView) row(rv, position).findViewById(R.id.tv_repair_content)).getText().toString();
    }

    /**
     * Returns the resource id the row's icon background was created from, to compare with
     * R.drawable ids.
     */
    private static int icon(RecyclerView rv, int position) {
        return shadowOf(((ImageView) row(rv, position).findViewById(R.id.iv_head_image)).getBackground())
                .getCreatedFromResId();
    }

    /** The repairs list with the user's one repair, then a tap on it: the detail screen once it has started. */
    private static RepairDetailActivity detailOfOnlyRepair() throws Exception {
        // Waits for exactly one row, so the signed-in user must have only one repair.
        RepairsActivity list = open(RepairsActivity.class, new Intent());
        final RecyclerView rows = list(list);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        settle();
        row(rows, 0).performClick();
        RepairDetailActivity a = (RepairDetailActivity) followStarted(list);
        // The detail screen also loads after a delay, so the looper is advanced again before it is
        // returned.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return a;
    }

    /** The user's repairs as the server holds them, newest last. */
    private static JSONArray repairsOf(String phone) {
        JSONArray mine = new JSONArray();
        for (Object o : server.records("repairs")) {
            // Matches on the phone number inside each record's creater object. Records keep the
            // server's order.
            if (phone.equals(((JSONObject) o).getJSONObject("creater").getString("phone_number"))) {
                mine.add(o);
            }
        }
        return mine;
    }

    @Test
    public void repairsListPagesRefreshesAndShowsStatusIcons() throws Exception {
        String phone = "13911000001";
        signIn(phone);
        // The id of the first repair is kept so it can be finished after the other eleven are
        // added.
        long finished = server.addRepair(phone, "Leak 1", 0);
        for (int i = 2; i <= 12; i++) {
            server.addRepair(phone, "Leak " + i, 0);
        }
        server.finishRepair(finished);
        RepairsActivity a = open(RepairsActivity.class, new Intent());
        final RecyclerView rv = list(a);
        waitFor(() -> rv.getAdapter().getItemCount() >= 10);
        // Newest first: "Leak 12" is at the top with the created icon.
        assertEquals("Leak 12", content(rv, 0));
        assertEquals(R.drawable.ic_repair_created, icon(rv, 0));

        // Scrolling to the tenth row loads the next page, which brings the count to 12. The last
        // row, "Leak 1", shows the completed icon.
        rv.scrollToPosition(9);
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        rv.scrollToPosition(11);
        settle();
        assertEquals(R.drawable.ic_repair_completed, icon(rv, 11));

        server.addRepair(phone, "Leak 13", 0);
        rv.scrollToPosition(0);
        settle();
        ((RepairsFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_layout)).onRefresh();
        waitFor(() -> rv.getAdapter().getItemCount() == 10 && "Leak 13".equals(content(rv, 0)));
    }

    @Test
    public void emptyRepairsListShowsTheEmptyView() throws Exception {
        signIn("13911000002");
        RepairAddActivity add = start(RepairAddActivity.class, new Intent());
        // The add screen's list menu item opens the repairs list, which has no repairs for this
        // user.
        shadowOf(add).clickMenuItem(R.id.action_list);
        final RepairsActivity a = followStarted(add);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // The empty view is the second child of the refresh layout's parent. The test waits until
        // it is a shown TextView.
        final ViewGroup frame = (ViewGroup) a.findViewById(R.id.refresh_layout).getParent();
        waitFor(() -> frame.getChildAt(1) instanceof TextView && frame.getChildAt(1).isShown());
        assertEquals(a.getString(R.string.empty_view_hint), ((TextView) frame.getChildAt(1)).getText().toString());
        assertEquals(0, list(a).getAdapter().getItemCount());
    }

    @Test
    public void reportWithPhotosUploadsThemCreatesTheRepairAndTheListShowsIt() throws Exception {
        String phone = "13911000003";
        signIn(phone);
        RepairAddActivity a = start(RepairAddActivity.class, new Intent());
        // The contact field starts out filled with the signed-in phone number.
        assertEquals(phone, text(a, R.id.et_repair_contact));
        click(a, R.id.tcv_campus);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().findViewHolderForAdapterPosition(1)
                .itemView.performClick();
        type(a, R.id.et_description, "The tap in room 204 drips");

        GridView grid = (GridView) a.findViewById(R.id.igv_image_grid_view);
        // Tapping position 0 of the image grid starts photo picking, and three photos are added.
        // The grid adapter then counts 3.
        grid.performItemClick(null, 0, 0);
        pickPhotos(a, 3);
        assertEquals(3, grid.getAdapter().getCount());

        // Sending uploads the photos and creates the repair. The screen finishes, the record holds
        // all three images and has the status "created", and a newly opened list shows it.
        click(a, R.id.btn_repair_add);
        waitFor(a::isFinishing);
        assertEquals(a.getString(R.string.tst_add_repair_successful_hint), lastToast());
        JSONObject rep = repairsOf(phone).getJSONObject(0);
        assertEquals("South campus", rep.getString("campus"));
        assertEquals("The tap in room 204 drips", rep.getString("content"));
        assertEquals(phone, rep.getString("phone_number"));
        assertEquals(3, rep.getJSONArray("image_list").size());
        assertEquals("created", rep.getString("current_status"));

        final RecyclerView rv = list(open(RepairsActivity.class, new Intent()));
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        settle();
        assertEquals("The tap in room 204 drips", content(rv, 0));
    }

    /**
     * Fields are checked in a fixed order: campus, then contact, then description. Each empty one
     * shows its own toast, and nothing reaches the server.
     */
    @Test
    public void emptyCampusContactOrDescriptionShowsItsHintAndSendsNothing() throws Exception {
        String phone = "13911000004";
        signIn(phone);
        RepairAddActivity a = start(RepairAddActivity.class, new Intent());
        assertEquals(a.getString(R.string.tst_empty_repair_add_campus_hint),
                ((TextView) a.findViewById(R.id.type_choice_type_content)).getHint().toString());
        type(a, R.id.et_description, "Broken window");
        click(a, R.id.btn_repair_add);
        assertEquals(a.getString(R.string.tst_empty_repair_add_campus_hint), lastToast());

        click(a, R.id.tcv_campus);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().findViewHolderForAdapterPosition(0)
                .itemView.performClick();
        // The contact field is cleared after the campus has been chosen, so the contact check is
        // the one that fails.
        type(a, R.id.et_repair_contact, "");
        click(a, R.id.btn_repair_add);
        assertEquals(a.getString(R.string.tst_empty_repair_add_contact_hint), lastToast());

        type(a, R.id.et_repair_contact, phone);
        type(a, R.id.et_description, "");
        click(a, R.id.btn_repair_add);
        assertEquals(a.getString(R.string.tst_empty_repair_add_description_hint), lastToast());
        settle();
        assertFalse(a.isFinishing());
        assertEquals(0, repairsOf(phone).size());
    }

    @Test
    public void leavingTheReportWithTextAsksFirst() throws Exception {
        signIn("13911000005");
        RepairAddActivity a = start(RepairAddActivity.class, new Intent());
        type(a, R.id.et_description, "Light out");
        a.onBackPressed();
        // Run pending main-thread work so the dialog posted by the back press is showing before it
        // is read.
        ShadowLooper.idleMainLooper();
        assertFalse(a.isFinishing());
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.dlg_found_add_exit_hint), ask.getContentView().getText().toString());
        // Confirming the dialog finishes the screen. Without text, the test does not cover whether
        // back asks first.
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void detailOpensFromARowShowsTheRepairAndRefreshReloadsIt() throws Exception {
        String phone = "13911000006";
        signIn(phone);
        long id = server.addRepair(phone, "Heating off in dorm 3", 2);
        // With the status "director_assigned", the timeline has two entries, row_1_2 is shown but
        // row_1_3 is not, and no maintainer details appear.
        server.setRepairStatus(id, "director_assigned");
        final RepairDetailActivity a = detailOfOnlyRepair();
        final RecyclerView timeline = list(a);
        waitFor(() -> timeline.getAdapter() != null && timeline.getAdapter().getItemCount() == 2);
        assertEquals("Heating off in dorm 3", text(a, R.id.tv_repair_content));
        assertTrue(shown(a, R.id.row_1_2) && !shown(a, R.id.row_1_3));
        // The contact shows only its first three characters, with the rest as asterisks.
        assertEquals("139********", text(a, R.id.cbtn_repair_contact));
        assertFalse(shown(a, R.id.ll_maintainer_detail));

        // Once the repair is finished on the server, a refresh brings five timeline entries, the
        // maintainer's feedback and masked contact, and the confirm button.
        server.finishRepair(id);
        ((RepairDetailFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_layout)).onRefresh();
        waitFor(() -> timeline.getAdapter().getItemCount() == 5);
        settle();
        assertTrue(shown(a, R.id.ll_maintainer_detail));
        TextView feedback = (TextView) a.findViewById(R.id.tv_maintainer_content);
        assertEquals("The repair is done.", feedback.getText().toString());
        assertEquals("053*********", text(a, R.id.cbtn_maintainer_contact));
        assertTrue(shown(a, R.id.btn_confirm));
    }

    @Test
    public void evaluatingAFinishedRepairSendsTheRatingAndShowsItReadOnly() throws Exception {
        String phone = "13911000007";
        signIn(phone);
        long id = server.addRepair(phone, "Door lock stuck", 0);
        server.finishRepair(id);
        final RepairDetailActivity a = detailOfOnlyRepair();
        waitFor(() -> shown(a, R.id.btn_confirm));

        ((RadioButton) a.findViewById(R.id.rb_csi_ok)).setChecked(true);
        type(a, R.id.et_maintainer_assess, "Took two days");
        click(a, R.id.btn_confirm);
        // After the upload, the evaluation is shown read-only, and both the confirm button and the
        // rating group are hidden.
        waitFor(() -> shown(a, R.id.ll_evaluation));
        assertEquals(a.getString(R.string.tst_repair_detail_upload_successful), lastToast());
        assertEquals(a.getString(R.string.csi_ok), text(a, R.id.tv_repair_csi));
        assertEquals("Took two days", text(a, R.id.tv_maintainer_assess));
        assertFalse(shown(a, R.id.btn_confirm) || shown(a, R.id.rg_maintainer_assess));

        // The server stores the rating as the csi_ok string text and moves the repair's status to
        // "evaluated".
        JSONObject evaluation = repairsOf(phone).getJSONObject(0).getJSONObject("evaluation");
        assertEquals(a.getString(R.string.csi_ok), evaluation.getString("csi"));
        assertEquals("Took two days", evaluation.getString("content"));
        assertEquals("evaluated", repairsOf(phone).getJSONObject(0).getString("current_status"));
    }
}

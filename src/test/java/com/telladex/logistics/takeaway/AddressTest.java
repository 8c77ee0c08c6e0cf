/*
 * Drives the address screens under Robolectric against the test server inherited from AppTest.
 * These are the address list, opened either from the order submit screen or on its own, the add
 * and edit screen, the campus dialog and the building screen. Each test signs in its own phone
 * number, seeds addresses through the server and walks the screens by clicking views. Results pass
 * between screens through returnResult, because each screen runs as a separate activity here.
 * Assertions check both what the screens show and the address records the server holds afterwards,
 * read back through address().
 */
package com.telladex.logistics.takeaway;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telladex.logistics.AppTest;
import com.telladex.logistics.R;
import com.telladex.logistics.data.Store;
import com.telladex.logistics.takeaway.address.building.BuildingActivity;
import com.telladex.logistics.takeaway.address.modify.AddressModifyActivity;
import com.telladex.logistics.takeaway.address.select.AddressSelectActivity;
import com.telladex.logistics.takeaway.ordersubmit.OrderSubmitActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends AppTest {

    /**
     * Scans the server's address records and returns the first whose uuid or receiver name equals
     * the argument. A test can therefore look a record up by the uuid the server returned or by
     * the contact name it typed. It returns null when nothing matches, which tests use to show
     * that nothing was saved or that a delete went through.
     */
    private static JSONObject address(String uuidOrReceiver) {
        for (Object a : server.records("addresses")) {
            JSONObject o = (JSONObject) a;
            if (uuidOrReceiver.equals(o.getString("uuid")) || uuidOrReceiver.equals(o.getString("receiver_name"))) {
                return o;
            }
        }
        return null;
    }

    /** The address list as the submit screen opens it, for a seed store. */
    private static AddressSelectActivity addressList(String storeName) throws Exception {
        // The loop doesn't stop at a hit, so the last seed store with a matching name wins; with
        // no match, store stays null and so does the extra. The record is turned into JSON text
        // and parsed back as a Store, so the screen gets a typed object.
        Store store = null;
        for (Object s : server.records("stores")) {
            if (storeName.equals(((JSONObject) s).getString("name"))) {
                store = JSON.parseObject(((JSONObject) s).toJSONString(), Store.class);
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressSelectActivity.class);
        intent.putExtra("expect_store_tag", store);
        AddressSelectActivity select = start(AddressSelectActivity.class, intent);
        settle();
        return select;
    }

    /** The list, once its delayed first refresh has been asked for. */
    private static RecyclerView list(Activity a) {
        // Advances the main looper's clock 100 ms so callbacks posted with a delay up to that
        // point run. When a waitFor condition calls list(), each evaluation moves the clock
        // forward again.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return (RecyclerView) a.findViewById(R.id.recycler_view);
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    private static void returnResult(Activity from, Activity to) {
        // Uses the intent that `to` started for a result as the request, and `from`'s result code
        // and intent as the reply, so `to` handles it as if `from` had returned. `from` must
        // already have set its result, because the code and intent are read at this moment.
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent,
                shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void chooseAddressReturnsItToSubmit() throws Exception {
        signIn("13911500011");
        server.addAddress("13911500011", "First Home", "Dorm 1", "Room 101");
        server.addAddress("13911500011", "Second Home", "Library", "Desk 7");
        server.addAddress("13911500011", "Far Away", "Gym", "Hall");
        final OrderSubmitActivity submit = OrderSubmitTest.submitScreen("Noodle House");
        // The submit screen starts with the first of the three seeded addresses, shown with a
        // gender suffix.
        assertEquals("First Home (Ms.)", text(submit, R.id.tv_user_name));

        click(submit, R.id.rl_address_info);
        final AddressSelectActivity select = followStarted(submit);
        // Two rows are expected although three addresses were seeded for this user; row 1 is then
        // Second Home.
        waitFor(() -> list(select).getChildCount() == 2);
        // Tapping a row picks it and closes the list. The returned address then replaces both
        // lines, the address line joining campus, building and detail: Central Campus, Library,
        // Desk 7.
        list(select).getChildAt(1).performClick();
        assertTrue(select.isFinishing());
        returnResult(select, submit);
        assertEquals("Second Home (Ms.)", text(submit, R.id.tv_user_name));
        assertEquals("Central Campus Library Desk 7", text(submit, R.id.tv_user_address));
    }

    @Test
    public void addAddressWithCampusAndBuilding() throws Exception {
        signIn("13911500012");
        final AddressSelectActivity select = addressList("Noodle House");
        // A newly signed-in user with no seeded addresses starts with an empty list.
        assertEquals(0, list(select).getChildCount());
        shadowOf(select).clickMenuItem(R.id.action_add);
        final AddressModifyActivity modify = followStarted(select);
        type(modify, R.id.et_address_modify_contact_name, "New Person");
        // The gentleman radio button is what makes the saved record's gender Mr., which is checked
        // at the end.
        click(modify, R.id.rb_address_modify_gentleman);
        type(modify, R.id.et_address_modify_contact_phone, "13911500012");
        type(modify, R.id.et_address_modify_receive_address_concrete, "Room 9");

        click(modify, R.id.tv_address_modify_receive_address);
        // The campus dialog's items arrive later, so the test waits until the latest dialog is a
        // showing MaterialDialog with items before reading item 0.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems() != null);
        MaterialDialog campuses = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Central Campus", campuses.getItems().get(0).toString());
        campuses.getRecyclerView().getChildAt(0).performClick();
        final BuildingActivity building = followStarted(modify);
        // The building screen is ready once its list holds eight entries.
        waitFor(() -> list(building).getAdapter().getItemCount() == 8);
        View side = building.findViewById(R.id.side_view);
        // The side bar's height is split into 27 equal bands, and y is the centre of the band 'S'
        // - 'A' = 18 bands down, i.e. 18.5/27 of the height; for a 540 px bar, y = 370. One
        // ACTION_DOWN there should scroll the list, which is checked by the first visible position
        // moving past 0.
        float y = side.getHeight() * (('S' - 'A') + 0.5f) / 27;
        side.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, side.getWidth() / 2f, y, 0));
        settle();
        LinearLayoutManager lm = (LinearLayoutManager) list(building).getLayoutManager();
        assertTrue(lm.findFirstVisibleItemPosition() > 0);
        // Position 6 is the row expected to be Science Hall. findViewByPosition returns null if
        // that row isn't laid out after the scroll.
        lm.findViewByPosition(6).performClick();
        returnResult(building, modify);
        assertEquals("Central Campus Science Hall", text(modify, R.id.tv_address_modify_receive_address));

        // Saving sends the address and closes the screen; the new record is then found by its
        // contact name.
        click(modify, R.id.btn_card_change_multi_add);
        waitFor(modify::isFinishing);
        JSONObject saved = address("New Person");
        assertEquals("Science Hall", saved.getString("building"));
        assertEquals("Mr.", saved.getString("gender"));
        // Handing the result back to the list is what makes it show the new row.
        returnResult(modify, select);
        waitFor(() -> list(select).getChildCount() == 1);
    }

    @Test
    public void campusPickedWithoutBuildingLeavesTheAddressAsItWas() throws Exception {
        signIn("13911500015");
        String uuid = server.addAddress("13911500015", "Keep Pair", "Dorm 2", "Room 2");
        final AddressSelectActivity select = addressList("Noodle House");
        waitFor(() -> list(select).getChildCount() == 1);
        // The seeded address is opened for editing through its row's edit icon, not by tapping the
        // row, which would pick it instead.
        list(select).getChildAt(0).findViewById(R.id.iv_item_receive_address_edit).performClick();
        final AddressModifyActivity edit = followStarted(select);
        click(edit, R.id.tv_address_modify_receive_address);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems() != null);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getChildAt(1).performClick();
        // A campus is chosen (dialog row 1), but no building: the building screen is left with
        // back.
        BuildingActivity building = followStarted(edit);
        building.onBackPressed();
        returnResult(building, edit);

        type(edit, R.id.et_address_modify_receive_address_concrete, "Room 3");
        click(edit, R.id.btn_card_change_multi_add);
        waitFor(edit::isFinishing);
        // Leaving the building screen without a choice keeps the seeded campus and building. Only
        // the detail changes, to Room 3.
        assertEquals("Central Campus", address(uuid).getString("campus"));
        assertEquals("Dorm 2", address(uuid).getString("building"));
        assertEquals("Room 3", address(uuid).getString("detail"));
    }

    @Test
    public void emptyFieldShowsHintAndSendsNothing() throws Exception {
        signIn("13911500013");
        AddressSelectActivity select = addressList("Noodle House");
        shadowOf(select).clickMenuItem(R.id.action_add);
        AddressModifyActivity modify = followStarted(select);
        type(modify, R.id.et_address_modify_contact_name, "No Building");
        type(modify, R.id.et_address_modify_contact_phone, "13911500013");
        type(modify, R.id.et_address_modify_receive_address_concrete, "Room 1");

        // No campus or building was picked, so saving is refused with a toast. The screen stays
        // open and no record with this contact name reaches the server.
        click(modify, R.id.btn_card_change_multi_add);
        settle();
        assertEquals("Please fill in the whole address", lastToast());
        assertFalse(modify.isFinishing());
        assertNull(address("No Building"));
    }

    @Test
    public void editThenDeleteAddress() throws Exception {
        signIn("13911500014");
        String uuid = server.addAddress("13911500014", "Edit Me", "Dorm 2", "Room 2");
        final AddressSelectActivity select = addressList("Noodle House");
        waitFor(() -> list(select).getChildCount() == 1);
        list(select).getChildAt(0).findViewById(R.id.iv_item_receive_address_edit).performClick();
        final AddressModifyActivity edit = followStarted(select);
        assertEquals("Edit Me", text(edit, R.id.et_address_modify_contact_name));
        type(edit, R.id.et_address_modify_receive_address_concrete, "Room 22");
        click(edit, R.id.btn_card_change_multi_add);
        waitFor(edit::isFinishing);
        assertEquals("Room 22", address(uuid).getString("detail"));
        returnResult(edit, select);
        settle();

        // After the edit returns, the same row is opened again. Editing an existing address offers
        // a delete menu item, and its confirmation is accepted with the positive button.
        list(select).getChildAt(0).findViewById(R.id.iv_item_receive_address_edit).performClick();
        final AddressModifyActivity delete = followStarted(select);
        assertNotNull(shadowOf(delete).getOptionsMenu().findItem(R.id.action_delete));
        shadowOf(delete).clickMenuItem(R.id.action_delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(delete::isFinishing);
        // The uuid lookup returning null shows the record is gone; the returned result then
        // empties the list.
        assertNull(address(uuid));
        returnResult(delete, select);
        waitFor(() -> list(select).getChildCount() == 0);
    }
}

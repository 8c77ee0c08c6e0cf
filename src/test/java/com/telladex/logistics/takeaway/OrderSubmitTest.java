/*
 * Checks the order submit screen reached from a store's menu: the cart contents, delivery method,
 * address and note, and the order record the server receives. submitScreen builds that screen for
 * this class and for AddressTest. lastOrder reads back the newest order record so each test can
 * compare what was sent with what was shown.
 */
package com.telladex.logistics.takeaway;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telladex.logistics.AppTest;
import com.telladex.logistics.R;
import com.telladex.logistics.data.Store;
import com.telladex.logistics.takeaway.menu.CartManager;
import com.telladex.logistics.takeaway.menu.MenuActivity;
import com.telladex.logistics.takeaway.menu.MenuFoodAdapter;
import com.telladex.logistics.takeaway.ordernote.OrderNoteActivity;
import com.telladex.logistics.takeaway.ordersubmit.OrderSubmitActivity;
import com.telladex.logistics.takeaway.payonline.PayOnlineActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderSubmitTest extends AppTest {

    /** The menu of a seed store with foods 0 (twice) and 2 in the cart; the cart button opens the submit screen. */
    static OrderSubmitActivity submitScreen(String storeName) throws Exception {
        // The last seed store with a matching name wins; with no match, the menu gets a null
        // store.
        Store store = null;
        for (Object s : server.records("stores")) {
            if (storeName.equals(((JSONObject) s).getString("name"))) {
                store = JSON.parseObject(((JSONObject) s).toJSONString(), Store.class);
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class);
        intent.putExtra(MenuActivity.EXTRA_STORE, store);
        MenuActivity menu = start(MenuActivity.class, intent);
        final RecyclerView foods = (RecyclerView) menu.findViewById(R.id.rv_foods);
        // Waiting for more than two foods makes sure index 2 exists for the cart below.
        waitFor(() -> foods.getAdapter() != null && foods.getAdapter().getItemCount() > 2);
        MenuFoodAdapter adapter = (MenuFoodAdapter) foods.getAdapter();
        // The cart is reached statically through getCurrent(), so it is cleared first. It then
        // holds only food 0 with count 2 and food 2 added once.
        CartManager.getCurrent().clear();
        CartManager.getCurrent().addFood(adapter.getFood(0), 2);
        CartManager.getCurrent().addFood(adapter.getFood(2));
        click(menu, R.id.btn_cart_confirm);
        final OrderSubmitActivity submit = followStarted(menu);
        // The submit screen is ready once its info block is shown.
        waitFor(() -> shown(submit, R.id.rl_submit_order_info_content));
        return submit;
    }

    @Test
    public void submitOrderFromCartGoesToPayment() throws Exception {
        signIn("13911500001");
        server.addAddress("13911500001", "Zhang Min", "Library", "Room 301");
        final OrderSubmitActivity submit = submitScreen("Noodle House");
        // Two rows for two distinct foods, not three for three portions; the seeded address fills
        // the receiver line.
        assertEquals(2, ((LinearLayout) submit.findViewById(R.id.ll_order_submit_food_list)).getChildCount());
        assertEquals("Delivery", text(submit, R.id.tv_order_submit_delivery_method));
        assertEquals("Online payment", text(submit, R.id.tv_order_submit_pay_mode));
        assertEquals("Zhang Min (Ms.)", text(submit, R.id.tv_user_name));
        assertEquals("To pay ¥31.50", text(submit, R.id.tv_order_submit_actual_price));

        // Submitting closes this screen and opens online payment. The order record holds the same
        // total, as text 31.50, status paying, and food 0's count of 2.
        click(submit, R.id.btn_cart_confirm);
        waitFor(submit::isFinishing);
        PayOnlineActivity pay = followStarted(submit);
        assertEquals("¥31.50", text(pay, R.id.tv_pay_online_order_price));
        JSONObject order = lastOrder();
        assertEquals("Zhang Min", order.getJSONObject("address").getString("receiver_name"));
        assertEquals("31.50", order.getString("total"));
        assertEquals("paying", order.getString("current_status"));
        assertEquals(2, order.getJSONArray("foods").getJSONObject(0).getIntValue("count"));
    }

    @Test
    public void deliveryWithoutAddressIsRefused() throws Exception {
        signIn("13911500002");
        OrderSubmitActivity submit = submitScreen("Noodle House");
        assertTrue(shown(submit, R.id.ll_select_address));
        // The order count is taken before submitting, so the test can show no order record was
        // added.
        int orders = server.records("orders").size();

        click(submit, R.id.btn_cart_confirm);
        settle();
        assertEquals("Please choose a delivery address", lastToast());
        assertFalse(submit.isFinishing());
        assertEquals(orders, server.records("orders").size());
    }

    @Test
    public void noteAndPickupAreSentWithTheOrder() throws Exception {
        signIn("13911500003");
        final OrderSubmitActivity submit = submitScreen("Rice Bowl");
        // Delivery method item 1 is Pick up; choosing it shows the store's pickup address block.
        click(submit, R.id.ll_order_submit_delivery_method);
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Pick up", picker.getItems().get(1).toString());
        picker.getRecyclerView().getChildAt(1).performClick();
        assertTrue(shown(submit, R.id.ll_order_pick_up));
        assertEquals("Canteen 2, Rice Bowl window", text(submit, R.id.tv_address_pick_up));

        click(submit, R.id.ll_order_submit_order_note);
        OrderNoteActivity note = followStarted(submit);
        click(note, R.id.cb_item_order_fast_note_1);
        click(note, R.id.cb_item_order_fast_note_2);
        click(note, R.id.cb_item_order_fast_note_4);
        type(note, R.id.et_description, "Call me");
        click(note, R.id.btn_order_note_confirm);
        assertTrue(note.isFinishing());
        // The note screen's result is handed back by hand, the same way as AddressTest's
        // returnResult.
        shadowOf(submit).receiveResult(shadowOf(submit).getNextStartedActivityForResult().intent,
                shadowOf(note).getResultCode(), shadowOf(note).getResultIntent());
        // The note joins quick-note labels and the typed text with commas and no spaces, typed
        // text last.
        assertEquals("Mildly spicy,No onion,Call me", text(submit, R.id.tv_order_submit_order_note));

        click(submit, R.id.btn_cart_confirm);
        waitFor(submit::isFinishing);
        JSONObject order = lastOrder();
        // The same note goes out as remarks, and the pickup address as pickup_address.detail.
        assertEquals("Mildly spicy,No onion,Call me", order.getString("remarks"));
        assertEquals("Canteen 2, Rice Bowl window", order.getJSONObject("pickup_address").getString("detail"));
    }

    /**
     * Takes the last element of the server's orders array as the newest; on an empty array the
     * index is -1 and the lookup throws.
     */
    static JSONObject lastOrder() {
        JSONArray orders = server.records("orders");
        return orders.getJSONObject(orders.size() - 1);
    }
}

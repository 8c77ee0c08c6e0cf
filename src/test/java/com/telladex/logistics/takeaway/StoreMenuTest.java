/*
 * Robolectric tests that go through the store list, menu, cart sheet and food detail screens
 * against the seeded test server. storeList and openMenu reach each screen by taps and wait until
 * its list has loaded. row and texts find a card by its visible text: texts flattens every shown,
 * non-empty TextView under a view into one " | "-separated string. Expected values such as
 * turnover and phone numbers come from the server's JSON records through store, food and record
 * rather than literals. The cart is the process-wide CartManager.getCurrent(), so the cart tests
 * clear it before counting so that earlier additions do not leak in.
 */
package com.telladex.logistics.takeaway;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telladex.logistics.AppTest;
import com.telladex.logistics.MainActivity;
import com.telladex.logistics.R;
import com.telladex.logistics.data.Store;
import com.telladex.logistics.takeaway.food.detail.FoodDetailActivity;
import com.telladex.logistics.takeaway.menu.CartManager;
import com.telladex.logistics.takeaway.menu.MenuActivity;
import com.telladex.logistics.takeaway.order.OrdersActivity;
import com.telladex.logistics.takeaway.ordersubmit.OrderSubmitActivity;
import com.telladex.logistics.takeaway.store.StoresActivity;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Stores, menu, cart, food detail and confirm, through the screens as the app joins them. */
public class StoreMenuTest extends AppTest {

    @Test
    public void storesFromHomeShortcutPageByPageWithRestAndRefresh() throws Exception {
        signIn("13911400001");
        // The first added store's id is kept so it can be closed on the server later in the test.
        String first = server.addStore("Page store 1", true);
        for (int i = 2; i <= 10; i++) {
            server.addStore("Page store " + i, true);
        }
        MainActivity main = start(MainActivity.class, null);
        final RecyclerView home = (RecyclerView) main.findViewById(R.id.recycler_view);
        // More than one child means the home list has loaded past its first row, so the "Takeaway"
        // shortcut can be found.
        waitFor(() -> home.getChildCount() > 1);
        row(home, "Takeaway").performClick();
        StoresActivity stores = followStarted(main);
        RecyclerView list = storeList(stores);
        // The records include the preset stores, such as Noodle House at index 0, as well as the
        // ten added, so there are more than the first page of 10.
        JSONArray all = server.records("stores");
        assertEquals(10, list.getAdapter().getItemCount());
        JSONObject noodles = all.getJSONObject(0);
        View card = row(list, "Noodle House");
        assertEquals("Sold " + noodles.getString("month_turnover") + " this month",
                ((TextView) card.findViewById(R.id.tv_takeaway_store_count)).getText().toString());
        assertEquals("07:00-21:00", ((TextView) card.findViewById(R.id.tv_takeaway_store_open_time)).getText().toString());
        // Noodle House is open, so its rest label is hidden; Night Snacks is closed and shows it.
        assertFalse(card.findViewById(R.id.tv_store_rest).isShown());
        assertTrue(row(list, "Night Snacks").findViewById(R.id.tv_store_rest).isShown());

        // Reaching the last row of the first page loads the next page, until the adapter holds
        // every store record.
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == all.size());
        list.scrollToPosition(all.size() - 1);
        settle();
        // row throws an AssertionError when no attached child shows the text, so this call is
        // itself the check that the last store is displayed.
        row(list, all.getJSONObject(all.size() - 1).getString("name"));

        // The store is closed only on the server; the refresh below reloads the first page, and
        // scrolling to position 3 brings Page store 1's card into view with its rest label.
        server.setStoreOpen(first, false);
        list.scrollToPosition(0);
        ((SwipeRefreshLayout.OnRefreshListener) stores.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_layout)).onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        settle();
        list.scrollToPosition(3);
        settle();
        assertTrue(row(list, "Page store 1").findViewById(R.id.tv_store_rest).isShown());

        // The toolbar's list action opens the user's orders.
        shadowOf(stores).clickMenuItem(R.id.action_list);
        assertEquals(OrdersActivity.class.getName(), shadowOf(stores).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuCategoriesStickyHeadersScrollAndCall() throws Exception {
        signIn("13911400002");
        MenuActivity menu = openMenu("Noodle House");
        // The loading dialog is the latest dialog created; by the time the foods have loaded it
        // has been dismissed.
        MaterialDialog loading = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading menu…", loading.getContentView().getText().toString());
        assertFalse(loading.isShowing());
        RecyclerView cats = (RecyclerView) menu.findViewById(R.id.rv_category);
        RecyclerView foods = (RecyclerView) menu.findViewById(R.id.rv_foods);
        // Noodle House has two categories, Noodles and Drinks, over four foods; the first category
        // starts selected.
        assertEquals(2, cats.getAdapter().getItemCount());
        assertEquals(4, foods.getAdapter().getItemCount());
        assertEquals("Noodles", header(foods, 0));
        assertTrue(row(cats, "Noodles").findViewById(R.id.tv_category_name).isSelected());

        // Tapping a category scrolls the food list so its first food, at position 2, is the top
        // visible row, and that category becomes selected.
        row(cats, "Drinks").performClick();
        settle();
        int top = ((LinearLayoutManager) foods.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals(2, top);
        assertTrue(texts(foods.getChildAt(0)).contains("Soy milk"));
        assertEquals("Drinks", header(foods, top));
        assertTrue(row(cats, "Drinks").findViewById(R.id.tv_category_name).isSelected());

        shadowOf(menu).clickMenuItem(R.id.action_call);
        Intent dial = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call action dials the contact number from the store's server record.
        assertEquals("tel:" + store("Noodle House").getString("contact"), dial.getDataString());
    }

    @Test
    public void menuOfAStoreNoLongerThereToastsAndDropsTheLoadingDialog() throws Exception {
        signIn("13911400006");
        // A copy of a real store with an unknown uuid makes the menu request fail on the server.
        Store gone = JSON.parseObject(store("Noodle House").toJSONString(), Store.class);
        gone.setUuid("no-such-store");
        MenuActivity menu = start(MenuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class).putExtra(MenuActivity.EXTRA_STORE, gone));
        waitFor(() -> "Not found".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Nothing is listed after the failure, and the loading dialog is not left on screen.
        assertEquals(0, ((RecyclerView) menu.findViewById(R.id.rv_foods)).getAdapter().getItemCount());
    }

    @Test
    public void cartBarSheetRemoveAndClear() throws Exception {
        signIn("13911400003");
        MenuActivity menu = openMenu("Noodle House");
        // The shared cart may hold food from an earlier test, so it is emptied first.
        CartManager.getCurrent().clear();
        settle();
        // An empty cart already shows the store's base delivery fee, and its confirm button is
        // disabled.
        assertEquals("Delivery fee ¥2.00", text(menu, R.id.tv_food_list_delivery_fee));
        assertFalse(menu.findViewById(R.id.btn_cart_confirm).isEnabled());
        RecyclerView foods = (RecyclerView) menu.findViewById(R.id.rv_foods);
        for (int i = 0; i < 3; i++) {
            tap(row(foods, "Beef noodles"), R.id.iv_add_count);
        }
        tap(row(foods, "Wonton noodles"), R.id.iv_add_count);
        // 3·12 + 10 + packing 4·1; Σratio 4 over floor 3 → 1·1.00 + 2.00
        assertEquals("4", text(menu, R.id.atv_cart_num));
        assertEquals("¥50.0", text(menu, R.id.tv_cart_sum_price));
        assertEquals("Delivery fee ¥3.00", text(menu, R.id.tv_food_list_delivery_fee));
        assertEquals("3", ((TextView) row(foods, "Beef noodles").findViewById(R.id.tv_food_cart_count)).getText().toString());

        click(menu, R.id.fl_takeaway_cart);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView lines = (RecyclerView) sheet.findViewById(R.id.rv_card_food_list);
        assertEquals("Delivery fee 2.00 up to 3 portions, then 1.00 each | ", texts(sheet.findViewById(R.id.tv_delivery_fee_hint)));
        // The sheet lists one line per food and then a packaging line: Beef noodles at index 0,
        // Wonton noodles at 1 and the packaging fee at 2.
        assertEquals("Beef noodles | 36.00 | 3 | ", texts(lines.getChildAt(0)));
        assertEquals("Packaging fee | 4.00 | ", texts(lines.getChildAt(2)));
        // Removing the only Wonton noodles drops its line; 3 Beef noodles at 36 plus 3 of packing
        // gives 39, and a ratio of 3 is at the floor, so the fee falls back to 2.00.
        tap(lines.getChildAt(1), R.id.iv_sub_count);
        assertEquals(2, lines.getAdapter().getItemCount());
        assertEquals("¥39.0", text(menu, R.id.tv_cart_sum_price));
        assertEquals("Delivery fee ¥2.00", text(menu, R.id.tv_food_list_delivery_fee));

        sheet.findViewById(R.id.tv_clear_cart).performClick();
        settle();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Clear the cart?", ask.getContentView().getText().toString());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        // Confirming the clear closes the sheet and resets every count shown on the menu.
        assertFalse(sheet.isShowing());
        assertEquals("0", text(menu, R.id.atv_cart_num));
        assertFalse(menu.findViewById(R.id.btn_cart_confirm).isEnabled());
        assertEquals("0", ((TextView) row(foods, "Beef noodles").findViewById(R.id.tv_food_cart_count)).getText().toString());
    }

    @Test
    public void foodDetailSharesTheCartAndConfirmOpensOrderSubmit() throws Exception {
        signIn("13911400004");
        MenuActivity menu = openMenu("Rice Bowl");
        CartManager.getCurrent().clear();
        settle();
        RecyclerView foods = (RecyclerView) menu.findViewById(R.id.rv_foods);
        row(foods, "Pork rice").performClick();
        FoodDetailActivity detail = followStarted(menu);
        settle();
        assertEquals("Pork rice", text(detail, R.id.tv_food_name));
        assertEquals("14.00", text(detail, R.id.tv_food_price));
        assertEquals("Pork rice, made fresh", text(detail, R.id.tv_food_desc));
        assertEquals("Sold " + food("Pork rice").getString("month_turnover") + " this month", text(detail, R.id.tv_month_turnover));
        // The quantity controls stay hidden until the first add.
        assertFalse(shown(detail, R.id.ll_cart_food_add));

        // The first add, then +, + and −, leaves 2; the total of 30.0 is 2 × 14.00 = 28 plus 2 of
        // packing.
        click(detail, R.id.tv_cart_food_add);
        click(detail, R.id.iv_add_count);
        click(detail, R.id.iv_add_count);
        click(detail, R.id.iv_sub_count);
        settle();
        assertFalse(shown(detail, R.id.tv_cart_food_add));
        assertEquals("2", text(detail, R.id.tv_food_cart_count));
        assertEquals("2", text(detail, R.id.atv_cart_num));
        assertEquals("¥30.0", text(detail, R.id.tv_cart_sum_price));
        click(detail, R.id.iv_back);
        assertTrue(detail.isFinishing());
        settle();
        // The menu row and the cart bar show the food detail's additions, because both screens use
        // the same current cart.
        assertEquals("2", ((TextView) row(foods, "Pork rice").findViewById(R.id.tv_food_cart_count)).getText().toString());
        assertEquals("¥30.0", text(menu, R.id.tv_cart_sum_price));

        click(menu, R.id.btn_cart_confirm);
        assertEquals(OrderSubmitActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertEquals(store("Rice Bowl").getString("uuid"), CartManager.getCurrent().getStore().getUuid());
        // Confirming leaves Rice Bowl's cart current, holding the 2 portions of Pork rice added in
        // detail.
        assertEquals(2, CartManager.getCurrent().getCountById(food("Pork rice").getLongValue("id")));
    }

    @Test
    public void rotatedMenuLoadsAgainAndTheOldScreenLetsGoOfTheCart() throws Exception {
        signIn("13911400007");
        StoresActivity stores = start(StoresActivity.class, null);
        row(storeList(stores), "Noodle House").performClick();
        // The menu is built from the intent the store list started, so the store extra is the one
        // the app passes.
        ActivityController<MenuActivity> c = Robolectric.buildActivity(MenuActivity.class,
                shadowOf(stores).getNextStartedActivity()).setup();
        RecyclerView old = (RecyclerView) c.get().findViewById(R.id.rv_foods);
        waitFor(() -> old.getAdapter().getItemCount() > 0);
        final int[] oldChanges = {0};
        // Counts change notifications on the first instance's adapter, so the test can check that
        // it stops hearing cart changes after recreation.
        old.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                oldChanges[0]++;
            }
        });
        // Recreating the activity, as a rotation does, creates a new screen that loads the menu
        // again.
        c.recreate();
        RecyclerView foods = (RecyclerView) c.get().findViewById(R.id.rv_foods);
        waitFor(() -> foods.getAdapter().getItemCount() == 4);
        CartManager.getCurrent().clear();
        settle();
        tap(row(foods, "Beef noodles"), R.id.iv_add_count);
        assertEquals("1", ((TextView) row(foods, "Beef noodles").findViewById(R.id.tv_food_cart_count)).getText().toString());
        // A cart change after recreation reaches only the new adapter; the old screen's adapter
        // gets no notification.
        assertEquals(0, oldChanges[0]);
    }

    @Test
    public void closedStoreRestsAndTakesNothing() throws Exception {
        signIn("13911400005");
        MenuActivity menu = openMenu("Night Snacks");
        RecyclerView foods = (RecyclerView) menu.findViewById(R.id.rv_foods);
        View row = row(foods, "Grilled skewers");
        // The closed store's add and subtract buttons are disabled, and the rest label replaces
        // the cart bar.
        assertFalse(row.findViewById(R.id.iv_add_count).isEnabled());
        assertFalse(row.findViewById(R.id.iv_sub_count).isEnabled());
        assertTrue(shown(menu, R.id.tv_store_rest));
        assertFalse(shown(menu, R.id.ll_menu_cart_content_view));

        row.performClick();
        FoodDetailActivity detail = followStarted(menu);
        settle();
        assertFalse(detail.findViewById(R.id.tv_cart_food_add).isEnabled());
        assertTrue(shown(detail, R.id.tv_store_rest));
        // Nothing could be added on either screen, so the shared cart stays empty.
        assertTrue(CartManager.getCurrent().isEmpty());
    }

    /** The store list reached the way the app opens it, loaded. */
    private static RecyclerView storeList(StoresActivity stores) throws Exception {
        // The cast assumes the screen's list is a RecyclerView under the id recycler_view.
        final RecyclerView list = (RecyclerView) stores.findViewById(R.id.recycler_view);
        // the first load is posted 100 ms after start
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        settle();
        return list;
    }

    /** The store list, then a tap on the named store's card: its menu, loaded. */
    private static MenuActivity openMenu(String store) throws Exception {
        StoresActivity stores = start(StoresActivity.class, null);
        row(storeList(stores), store).performClick();
        MenuActivity menu = followStarted(stores);
        final RecyclerView foods = (RecyclerView) menu.findViewById(R.id.rv_foods);
        // The wait ends once at least one food is listed, so callers can look rows up right away.
        waitFor(() -> foods.getAdapter().getItemCount() > 0);
        settle();
        return menu;
    }

    private static JSONObject store(String name) {
        return record("stores", name);
    }

    private static JSONObject food(String name) {
        return record("foods", name);
    }

    /**
     * Scans the records of one kind in order and returns the first one whose name matches; a
     * missing name fails the test with its kind and name.
     */
    private static JSONObject record(String kind, String name) {
        for (Object o : server.records(kind)) {
            if (name.equals(((JSONObject) o).getString("name"))) {
                return (JSONObject) o;
            }
        }
        throw new AssertionError("no " + kind + " " + name);
    }

    private static String header(RecyclerView foods, int position) {
        // The sticky header decoration is taken to be the list's first item decoration; the
        // separators are stripped to leave just the header's text.
        StickyRecyclerHeadersDecoration d = (StickyRecyclerHeadersDecoration) foods.getItemDecorationAt(0);
        return texts(d.getHeaderView(foods, position)).replace(" | ", "");
    }

    private static void tap(View row, int id) throws Exception {
        row.findViewById(id).performClick();
        // Settling after the click lets the cart bar and rows show the new counts before the
        // caller asserts.
        settle();
    }

    /** The shown child row holding a text view with exactly this text. */
    private static View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Both sides start with "| " and the name ends with " | ", so the match is on a whole
            // text, for example "tea" would not match a row showing "Lemon tea".
            if (("| " + texts(rv.getChildAt(i))).contains("| " + text + " | ")) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The shown, non-empty texts under a view, each followed by " | ". */
    private static String texts(View v) {
        StringBuilder b = new StringBuilder();
        // A view that is not VISIBLE (INVISIBLE or GONE) adds nothing, and neither does a view
        // with empty text.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).length() > 0) {
            b.append(((TextView) v).getText()).append(" | ");
        }
        // A hidden group skips its whole subtree; a row showing "Pork rice" and "14.00" yields
        // "Pork rice | 14.00 | ".
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }
}

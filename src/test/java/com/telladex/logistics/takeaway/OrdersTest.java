/*
 * Robolectric tests of the signed-in user's order list, run against a test server that each test
 * seeds with orders under its own phone number. myOrders reaches OrdersActivity the way a user
 * does, through the main screen's second tab, and the list, row and rowText helpers then read
 * views of the list's first attached child only. refresh calls the list fragment's refresh
 * listener directly rather than simulating a swipe. Each test signs in and seeds orders before
 * opening the screen, then checks row texts, colours, button visibility and the intents that the
 * row buttons start.
 */
package com.telladex.logistics.takeaway;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telladex.logistics.AppTest;
import com.telladex.logistics.MainActivity;
import com.telladex.logistics.R;
import com.telladex.logistics.data.Order;
import com.telladex.logistics.data.Store;
import com.telladex.logistics.takeaway.menu.MenuActivity;
import com.telladex.logistics.takeaway.order.OrdersActivity;
import com.telladex.logistics.takeaway.payonline.PayOnlineActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrdersTest extends AppTest {

    /** The user tab's first item opens my orders; waits for the first page. */
    static OrdersActivity myOrders() throws Exception {
        // A null intent starts the main screen as a plain launch would.
        MainActivity main = start(MainActivity.class, null);
        settle();
        click(main, R.id.tab_2);
        settle();
        // The user tab's fragment is looked up by the tag "2", which matches the tab_2 clicked
        // just above.
        View user = main.getSupportFragmentManager().findFragmentByTag("2").getView();
        ((RecyclerView) user.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        final OrdersActivity orders = followStarted(main);
        // Advances the main looper's clock by 200 ms so that work posted with a short delay runs
        // before the adapter is checked.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // A user with no orders never satisfies this condition, so every caller seeds at least one
        // order first.
        waitFor(() -> list(orders).getAdapter().getItemCount() > 0);
        settle();
        return orders;
    }

    static RecyclerView list(OrdersActivity orders) {
        return (RecyclerView) orders.findViewById(R.id.recycler_view);
    }

    static View row(OrdersActivity orders, int id) {
        // getChildAt(0) is the first attached child view, not adapter position 0; the two match
        // only while the list is scrolled to the top.
        return list(orders).getChildAt(0).findViewById(id);
    }

    static String rowText(OrdersActivity orders, int id) {
        return ((TextView) row(orders, id)).getText().toString();
    }

    /** Pull to refresh and wait until the top row shows the status. */
    static void refresh(final OrdersActivity orders, final String status) throws Exception {
        ((SwipeRefreshLayout.OnRefreshListener) orders.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_layout)).onRefresh();
        // status is the label shown to the user, such as "Canceled", not the server's status value
        // "canceled".
        waitFor(() -> status.equals(rowText(orders, R.id.tv_order_condition)));
        settle();
    }

    @Test
    public void myOrdersShowEachOrderAndLeadToPayAndMenu() throws Exception {
        signIn("13911600001");
        server.addOrder("13911600001", "Chicken rice");
        // The second order is newer, so it is the one shown in the top row that the assertions
        // below read.
        String uuid = server.addOrder("13911600001", "Beef noodles", "Soy milk");
        OrdersActivity orders = myOrders();

        assertEquals(2, list(orders).getAdapter().getItemCount());
        assertEquals("Noodle House", rowText(orders, R.id.tv_shop_name));
        assertEquals("Waiting for payment", rowText(orders, R.id.tv_order_condition));
        assertEquals(ContextCompat.getColor(orders, R.color.color_flamingo),
                ((TextView) row(orders, R.id.tv_order_condition)).getCurrentTextColor());
        assertEquals("just now", rowText(orders, R.id.tv_order_time));
        assertEquals("Beef noodles and 2 items", rowText(orders, R.id.tv_order_food));
        assertEquals("¥18.50", rowText(orders, R.id.tv_order_price));
        // The pay button counts down the payment window as minutes and seconds; accepting 14 or 15
        // minutes lets the default 15-minute window tick a little before the check.
        assertTrue(rowText(orders, R.id.btn_order_pay).matches("Pay \\(1[45]:\\d\\d\\)"));
        // The "one more" button is hidden while an order still awaits payment.
        assertEquals(View.GONE, row(orders, R.id.btn_order_one_more).getVisibility());

        row(orders, R.id.btn_order_pay).performClick();
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so the first non-null one has
        // to be kept here; a one-element array is used because the lambda cannot assign a local
        // variable.
        waitFor(() -> (started[0] = shadowOf(orders).getNextStartedActivity()) != null);
        Intent pay = started[0];
        assertEquals(PayOnlineActivity.class.getName(), pay.getComponent().getClassName());
        // The order travels to the pay screen as a parcelable under "expect_order_tag", the same
        // key PayTest uses to build that screen.
        assertEquals(uuid, ((Order) pay.getParcelableExtra("expect_order_tag")).getUuid());

        // A change on the server only reaches the list after a refresh, so the next call waits for
        // the new label.
        server.setOrderStatus(uuid, "canceled");
        refresh(orders, "Canceled");
        // A canceled order's status is drawn in content_light instead of the flamingo colour used
        // for orders waiting for payment.
        assertEquals(ContextCompat.getColor(orders, R.color.content_light),
                ((TextView) row(orders, R.id.tv_order_condition)).getCurrentTextColor());
        assertEquals(View.GONE, row(orders, R.id.btn_order_pay).getVisibility());
        row(orders, R.id.btn_order_one_more).performClick();
        Intent menu = shadowOf(orders).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("Noodle House", ((Store) menu.getParcelableExtra(MenuActivity.EXTRA_STORE)).getName());
        settle();
    }

    @Test
    public void confirmReceiptOfDeliveredOrderCompletesIt() throws Exception {
        signIn("13911600002");
        String uuid = server.addOrder("13911600002", "Pork rice");
        // The statuses are set in order, paid then accepted then assigned; an assigned order is
        // shown as "On the way".
        for (String s : new String[] {"paid", "accepted", "assigned"}) {
            server.setOrderStatus(uuid, s);
        }
        OrdersActivity orders = myOrders();
        assertEquals("On the way", rowText(orders, R.id.tv_order_condition));

        row(orders, R.id.btn_order_receive_confirm).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The wait is on the server's record, not the screen, because the list only changes on
        // refresh.
        waitFor(() -> "completed".equals(server.getOrder(uuid).getString("current_status")));
        settle();
        assertEquals("Receipt confirmed", lastToast());
        refresh(orders, "Completed");
        assertEquals(View.GONE, row(orders, R.id.btn_order_receive_confirm).getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        signIn("13911600003");
        for (int i = 0; i < 12; i++) {
            server.addOrder("13911600003", "Lemon tea");
        }
        final OrdersActivity orders = myOrders();
        assertEquals(10, list(orders).getAdapter().getItemCount());
        // Scrolling to the last row of the first page of 10 triggers loading of the next page,
        // which holds the remaining 2 orders.
        list(orders).scrollToPosition(9);
        waitFor(() -> list(orders).getAdapter().getItemCount() == 12);
        settle();
    }
}

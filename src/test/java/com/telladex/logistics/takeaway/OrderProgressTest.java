/*
 * Follows an order from the order list into the progress screen and checks what each server-side
 * status shows and allows. That covers paying, calling, the pickup QR code, cancelling with a
 * reason, confirming arrival and rating each food. Tests seed orders through the test server and
 * move their status forward with setOrderStatus. They then make the screen reload, through
 * refresh() or by cycling the activity's lifecycle, and wait for the status text to change before
 * asserting. The QR test reads back the dialog's image pixel by pixel and decodes it with zxing.
 */
package com.telladex.logistics.takeaway;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.Base64;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.Binarizer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telladex.logistics.AppTest;
import com.telladex.logistics.R;
import com.telladex.logistics.data.Order;
import com.telladex.logistics.takeaway.order.OrdersActivity;
import com.telladex.logistics.takeaway.ordercancel.OrderCancelActivity;
import com.telladex.logistics.takeaway.orderprogress.OrderProgressActivity;
import com.telladex.logistics.takeaway.rate.RateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Native graphics: Glide's crop of the QR image is drawn for real, so the dialog's image can be read back. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderProgressTest extends AppTest {

    /** My orders, then a tap on the top row: the progress screen once the order is shown. */
    static ActivityController<OrderProgressActivity> progress(final String status) throws Exception {
        // Each caller seeds one order for a freshly signed-in user, so row 0 is that order.
        OrdersActivity orders = OrdersTest.myOrders();
        OrdersTest.list(orders).getChildAt(0).performClick();
        settle();
        Intent next = shadowOf(orders).getNextStartedActivity();
        // Builds the progress activity from the intent the order list started, and setup() takes
        // it through create, start and resume. The controller is returned so tests can drive the
        // lifecycle later.
        ActivityController<OrderProgressActivity> c = Robolectric.buildActivity(OrderProgressActivity.class, next).setup();
        // The 200 ms idle lets delayed loading callbacks run before polling the status text.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        waitFor(() -> status.equals(text(c.get(), R.id.tv_order_status_str)));
        settle();
        return c;
    }

    /**
     * Triggers the reload a pull-to-refresh would, by calling onRefresh directly on the fragment
     * in fragment_layout; the cast fails if that fragment isn't a refresh listener. Callers change
     * the order on the server first and pass the status text the reload should show.
     */
    static void refresh(final OrderProgressActivity a, final String status) throws Exception {
        ((SwipeRefreshLayout.OnRefreshListener) a.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_layout)).onRefresh();
        waitFor(() -> status.equals(text(a, R.id.tv_order_status_str)));
        settle();
    }

    /**
     * Takes the next started intent off the activity and asserts it is a dial intent. Each call
     * consumes one intent, so calls follow their clicks in order.
     */
    static Intent dialled(OrderProgressActivity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, i.getAction());
        return i;
    }

    @Test
    @Config(qualifiers = "xxhdpi") // a phone's density: the 240dp dialog shows the 450 px code unshrunk
    public void progressShowsTheOrderAndWhatItsStatusAllows() throws Exception {
        signIn("13911700001");
        String uuid = server.addOrder("13911700001", "Beef noodles");
        OrderProgressActivity a = progress("Waiting for payment").get();
        assertEquals("Pay before the time runs out, or the order is canceled", text(a, R.id.tv_order_status_desc));
        assertEquals("Canteen 1, Noodle House window", text(a, R.id.tv_address_detail));
        assertEquals("Pick up", text(a, R.id.tv_delivery_method));
        assertEquals(3, ((LinearLayout) a.findViewById(R.id.ll_food_list)).getChildCount());
        assertEquals("Total ¥15.00", text(a, R.id.tv_actual_total_price));
        assertEquals(server.getOrder(uuid).getString("order_number"), text(a, R.id.tv_order_number));
        assertEquals("Online payment", text(a, R.id.tv_pay_method));
        assertTrue(shown(a, R.id.ll_bottom_bar_status_wait_for_payment));
        // The pay button's countdown must read 14:xx or 15:xx; the parentheses in the pattern are
        // escaped.
        assertTrue(text(a, R.id.btn_order_go_to_pay).matches("Pay \\(1[45]:\\d\\d\\)"));
        assertTrue(!shown(a, R.id.ll_order_qr_code));

        // Walking through every intermediate status ends at assigned. The screen labels that On
        // the way, with five entries in its status timeline.
        for (String s : new String[] {"paid", "accepted", "assigning", "assigned"}) {
            server.setOrderStatus(uuid, s);
        }
        refresh(a, "On the way");
        assertEquals(5, ((RecyclerView) a.findViewById(R.id.rv_order_status)).getAdapter().getItemCount());
        assertTrue(!shown(a, R.id.ll_bottom_bar_status_wait_for_payment));
        assertTrue(shown(a, R.id.ll_bottom_bar_status_wait_for_arrive));
        assertEquals("Wang Wei", text(a, R.id.tv_delivery_man_name));
        click(a, R.id.btn_call_delivery_man);
        assertEquals("tel:13900000001", dialled(a).getDataString());
        // The store call is an options-menu action handled by the fragment, so it is invoked with
        // a RoboMenuItem carrying action_call.
        a.getSupportFragmentManager().findFragmentById(R.id.fragment_layout)
                .onOptionsItemSelected(new RoboMenuItem(R.id.action_call));
        assertEquals("tel:" + server.getOrder(uuid).getJSONObject("store").getString("contact"),
                dialled(a).getDataString());

        click(a, R.id.ll_order_qr_code);
        settle();
        MaterialDialog qr = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        ImageView iv = (ImageView) qr.getCustomView().findViewById(R.id.iv_qr);
        waitFor(() -> iv.getDrawable() != null);
        settle();
        // What the dialog shows, drawn on a white page with a quiet zone wide enough for the finder search.
        Bitmap b = Bitmap.createBitmap(iv.getWidth() + 80, iv.getHeight() + 80, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        canvas.drawColor(Color.WHITE);
        // The 40 px shift puts the view inside the 80 px of extra width and height. The image
        // matrix then applies the ImageView's own scaling and offset, so pixels land where the
        // dialog shows them.
        canvas.translate(40, 40);
        canvas.concat(iv.getImageMatrix());
        Drawable shown = iv.getDrawable();
        // Glide cross-fades a new image in; the image is its last layer.
        (shown instanceof TransitionDrawable ? ((TransitionDrawable) shown).getDrawable(1) : shown).draw(canvas);
        // The pixels are copied as ARGB ints, the form RGBLuminanceSource takes.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        LuminanceSource source = new RGBLuminanceSource(b.getWidth(), b.getHeight(), px);
        String code = null;
        // zxing's finder search misses on a few codes: the same image is read again in the other ways.
        for (int i = 0; i < 4 && code == null; i++) {
            // Attempts stop at the first read: i = 0 is hybrid with TRY_HARDER, 1 global histogram
            // with TRY_HARDER, 2 hybrid with PURE_BARCODE, and 3 global histogram with
            // PURE_BARCODE.
            Binarizer binarizer = i % 2 == 0 ? new HybridBinarizer(source) : new GlobalHistogramBinarizer(source);
            try {
                code = new QRCodeReader().decode(new BinaryBitmap(binarizer), Collections.singletonMap(
                        i < 2 ? DecodeHintType.TRY_HARDER : DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
            } catch (ReaderException e) {
                // read it the next way
            }
        }
        assertTrue("the code is unreadable", code != null);
        // The code's text is Base64 over UTF-8 JSON, and its k field must equal the order uuid.
        JSONObject data = JSON.parseObject(new String(Base64.decode(code, Base64.DEFAULT), "UTF-8"));
        assertEquals(uuid, data.getString("k"));
    }

    @Test
    public void cancelFromProgressAsksAReasonAndSendsIt() throws Exception {
        signIn("13911700002");
        String uuid = server.addOrder("13911700002", "Wonton noodles");
        OrderProgressActivity a = progress("Waiting for payment").get();
        // Cancel asks for confirmation first; the positive button sends it, and the screen is then
        // expected to have started the reason screen.
        click(a, R.id.btn_order_cancel);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> "Canceled".equals(text(a, R.id.tv_order_status_str)));
        settle();
        assertEquals("canceled", server.getOrder(uuid).getString("current_status"));
        assertTrue(!shown(a, R.id.ll_bottom_bar_status_wait_for_payment));

        final OrderCancelActivity cancel = followStarted(a);
        // rb_1 stands for the reason Delivery takes too long, which the server stores as
        // cancel_reason.
        click(cancel, R.id.rb_1);
        click(cancel, R.id.btn_order_cancel_reason);
        waitFor(cancel::isFinishing);
        settle();
        assertEquals("Order cancelled", lastToast());
        assertEquals("Delivery takes too long", server.getOrder(uuid).getString("cancel_reason"));
    }

    @Test
    public void cancelRefusedOnceTheStoreAcceptedAndNoReasonSendsNothing() throws Exception {
        signIn("13911700005");
        String uuid = server.addOrder("13911700005", "Pork rice");
        OrderProgressActivity a = progress("Waiting for payment").get();
        // The status moves on the server without a refresh, so the screen still offers cancel
        // while the order is already accepted.
        for (String s : new String[] {"paid", "accepted"}) {
            server.setOrderStatus(uuid, s);
        }
        click(a, R.id.btn_order_cancel);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> "This order can no longer be canceled".equals(lastToast()));
        settle();
        // No reason screen is started, and the status stays accepted.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        assertEquals("accepted", server.getOrder(uuid).getString("current_status"));

        // The reason screen is then opened directly for the accepted order. Submitting with no
        // reason ticked closes it without writing cancel_reason.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderCancelActivity.class);
        intent.putExtra("expect_order_uuid_tag", uuid);
        OrderCancelActivity cancel = start(OrderCancelActivity.class, intent);
        click(cancel, R.id.btn_order_cancel_reason);
        settle();
        assertTrue(cancel.isFinishing());
        assertTrue(!server.getOrder(uuid).containsKey("cancel_reason"));
    }

    @Test
    public void reasonPickedBeforeARotationIsSent() throws Exception {
        signIn("13911700006");
        String uuid = server.addOrder("13911700006", "Beef noodles");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderCancelActivity.class);
        intent.putExtra("expect_order_uuid_tag", uuid);
        // A controller is kept so the activity can be recreated as on a rotation. The rb_2 choice
        // must survive and be sent, compared against the recreated screen's own rb_2 label.
        ActivityController<OrderCancelActivity> c = Robolectric.buildActivity(OrderCancelActivity.class, intent).setup();
        click(c.get(), R.id.rb_2);
        c.recreate();
        click(c.get(), R.id.btn_order_cancel_reason);
        waitFor(c.get()::isFinishing);
        assertEquals("canceled", server.getOrder(uuid).getString("current_status"));
        assertEquals(text(c.get(), R.id.rb_2), server.getOrder(uuid).getString("cancel_reason"));
    }

    @Test
    public void rateCompletedOrderFoodByFood() throws Exception {
        signIn("13911700003");
        String uuid = server.addOrder("13911700003", "Chicken rice", "Tomato soup");
        // paid, accepted and assigned leave the order On the way, where the rate button is hidden
        // until arrival is confirmed.
        for (String s : new String[] {"paid", "accepted", "assigned"}) {
            server.setOrderStatus(uuid, s);
        }
        ActivityController<OrderProgressActivity> c = progress("On the way");
        OrderProgressActivity a = c.get();
        assertTrue(!shown(a, R.id.btn_order_go_to_evaluation));
        click(a, R.id.btn_order_arrive_confirm);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> "Completed".equals(text(a, R.id.tv_order_status_str)));
        settle();
        assertEquals("completed", server.getOrder(uuid).getString("current_status"));

        click(a, R.id.btn_order_go_to_evaluation);
        // The rating screen is built from the intent the progress screen started. It gets one row
        // per food in the order, two here.
        ActivityController<RateActivity> rc = Robolectric.buildActivity(RateActivity.class,
                shadowOf(a).getNextStartedActivity()).setup();
        final RateActivity rate = rc.get();
        assertEquals(server.getOrder(uuid).getJSONObject("store").getString("name"), text(rate, R.id.tv_store_name));
        LinearLayout rows = (LinearLayout) rate.findViewById(R.id.ll_food_list);
        assertEquals(2, rows.getChildCount());
        // Praise and the typed description go on row 0, tread on row 1. food_rates keeps this row
        // order, so index 0 is like with Tasty and index 1 is dislike.
        rows.getChildAt(0).findViewById(R.id.cb_rate_order_praise).performClick();
        settle();
        ((TextView) rows.getChildAt(0).findViewById(R.id.et_rate_order_content)).setText("Tasty");
        rows.getChildAt(1).findViewById(R.id.cb_rate_order_tread).performClick();
        settle();
        rc.pause().stop().restart().start().resume(); // another app in front for a while, then back
        // Submitting after the background cycle checks that the picks and text weren't lost while
        // the screen was hidden.
        click(rate, R.id.btn_commit_confirm);
        waitFor(rate::isFinishing);
        settle();
        assertEquals("Thanks for your rating", lastToast());
        JSONObject rated = server.getOrder(uuid);
        assertTrue(rated.getBooleanValue("is_evaluated"));
        assertEquals("like", rated.getJSONArray("food_rates").getJSONObject(0).getString("status"));
        assertEquals("Tasty", rated.getJSONArray("food_rates").getJSONObject(0).getString("description"));
        assertEquals("dislike", rated.getJSONArray("food_rates").getJSONObject(1).getString("status"));

        // The progress screen still shows the rate button after rating. Pausing and resuming it,
        // then idling 200 ms, is expected to reload the order and hide the button.
        assertTrue(shown(a, R.id.btn_order_go_to_evaluation));
        c.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        waitFor(() -> !shown(a, R.id.btn_order_go_to_evaluation));
        settle();
    }

    @Test
    public void ratingNothingShowsTheHintAndSendsNothing() throws Exception {
        signIn("13911700004");
        String uuid = server.addOrder("13911700004", "Lemon tea");
        for (String s : new String[] {"paid", "accepted", "assigned", "completed"}) {
            server.setOrderStatus(uuid, s);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RateActivity.class);
        // The rating screen is opened directly with an Order parsed from the server's record of
        // the completed order.
        intent.putExtra("expect_order_tag", JSON.parseObject(server.getOrder(uuid).toJSONString(), Order.class));
        RateActivity rate = start(RateActivity.class, intent);
        // Submitting with no food rated shows a hint, keeps the screen open and leaves
        // is_evaluated false.
        click(rate, R.id.btn_commit_confirm);
        settle();
        assertEquals("Please rate at least one food", lastToast());
        assertTrue(!rate.isFinishing());
        assertTrue(!server.getOrder(uuid).getBooleanValue("is_evaluated"));
    }
}

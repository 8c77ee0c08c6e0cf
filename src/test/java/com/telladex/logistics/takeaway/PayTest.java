/*
 * Robolectric tests of the online payment screen: an unpaid answer after submitting an order, a
 * paid answer that waits for the server's payment notice, and the expiry of the payment window.
 * payScreen builds the intent the orders list would send. It reads the order's JSON record from
 * the test server and converts it into an Order parcelable. PayTask.setAnswerPaid and
 * server.setPayWindowSeconds change shared settings, so each test that changes one restores it in
 * a finally block.
 */
package com.telladex.logistics.takeaway;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.telladex.logistics.AppTest;
import com.telladex.logistics.R;
import com.telladex.logistics.data.Order;
import com.telladex.logistics.takeaway.orderprogress.OrderProgressActivity;
import com.telladex.logistics.takeaway.ordersubmit.OrderSubmitActivity;
import com.telladex.logistics.takeaway.payonline.PayOnlineActivity;
import com.telladex.logistics.takeaway.paysuccessful.PaySuccessfulActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends AppTest {

    /** The pay screen as the orders list opens it for an unpaid order. */
    private static PayOnlineActivity payScreen(String uuid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOnlineActivity.class);
        // The server record is serialised and parsed back as an Order, so the extra carries the
        // same fields the server stores.
        intent.putExtra("expect_order_tag", JSON.parseObject(server.getOrder(uuid).toJSONString(), Order.class));
        intent.putExtra("expect_request_code_tag", 1125);
        return start(PayOnlineActivity.class, intent);
    }

    @Test
    public void unpaidAnswerSaysFailedAndOpensProgress() throws Exception {
        signIn("13911500021");
        server.addAddress("13911500021", "Pay Later", "Dorm 1", "Room 5");
        OrderSubmitActivity submit = OrderSubmitTest.submitScreen("Noodle House");
        click(submit, R.id.btn_cart_confirm);
        // The submit screen finishes after opening the pay screen, which followStarted then picks
        // up.
        waitFor(submit::isFinishing);
        final PayOnlineActivity pay = followStarted(submit);
        String uuid = OrderSubmitTest.lastOrder().getString("uuid");

        // Selecting Alipay makes the server record payment_type "alipay", as the last assertion
        // checks.
        click(pay, R.id.rb_pay_online_alipay);
        click(pay, R.id.btn_pay_online_confirm_payment);
        waitFor(pay::isFinishing);
        // With PayTask not set to answer paid, the screen shows "not paid", finishes and opens the
        // order progress screen.
        assertEquals("not paid", lastToast());
        OrderProgressActivity progress = followStarted(pay);
        assertEquals(uuid, progress.getIntent().getStringExtra("expect_order_uuid_tag"));
        // The order stays "paying" on the server because no payment notice was sent.
        assertEquals("paying", server.getOrder(uuid).getString("current_status"));
        assertEquals("alipay", server.getOrder(uuid).getString("payment_type"));
    }

    @Test
    public void paidAnswerPollsUntilPaidAndShowsSuccess() throws Exception {
        signIn("13911500022");
        String uuid = server.addOrder("13911500022", "Chicken rice");
        final PayOnlineActivity pay = payScreen(uuid);
        PayTask.setAnswerPaid(true);
        try {
            click(pay, R.id.btn_pay_online_confirm_payment);
            // A showing dialog with no started activity means the screen is waiting for the server
            // to confirm the payment.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && shadowOf(pay).peekNextStartedActivity() == null);
            settle();
            assertFalse(pay.isFinishing());
            server.notifyPayment(uuid);
            // Advances the looper clock by 1200 ms so that a delayed check of the order status can
            // run after the server has been notified.
            ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
            waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        } finally {
            PayTask.setAnswerPaid(false);
        }
        PaySuccessfulActivity success = followStarted(pay);
        assertEquals("paid", server.getOrder(uuid).getString("current_status"));
        success.onBackPressed();
        assertTrue(success.isFinishing());
        // Robolectric does not deliver activity results on its own, so the success screen's result
        // code and intent are fed back to the pay screen as the answer to the request it started.
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivityForResult().intent,
                shadowOf(success).getResultCode(), shadowOf(success).getResultIntent());
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals(OrderProgressActivity.class.getName(),
                shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void countdownEndsTheScreen() throws Exception {
        signIn("13911500023");
        server.setPayWindowSeconds(2);
        try {
            String uuid = server.addOrder("13911500023", "Tomato soup");
            PayOnlineActivity pay = payScreen(uuid);
            assertFalse(pay.isFinishing());
            // Three seconds of looper time is past the 2-second window, so the countdown has
            // ended.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertFalse(pay.findViewById(R.id.btn_pay_online_confirm_payment).isEnabled());
            MaterialDialog timeout = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertEquals("Payment time is over", timeout.getContentView().getText().toString());
            timeout.getActionButton(DialogAction.POSITIVE).performClick();
            assertTrue(pay.isFinishing());
            // The server's cancellation is waited for in real time, which the looper idling above
            // does not advance.
            Thread.sleep(2000);
            assertEquals("canceled_by_unpaid", server.getOrder(uuid).getString("current_status"));
        } finally {
            // Restores the 15-minute window that other tests expect; OrdersTest checks a 14 or 15
            // minute countdown.
            server.setPayWindowSeconds(15 * 60);
        }
    }
}

/*
 * Checks the Alipay path of the payment screen against an unpaid order. The Alipay task answers
 * unpaid until the test sets it paid through PayTask's test switch. The first attempt must leave
 * the activity open, with no next screen and the order's status at 0. After the switch, the same
 * button leads to the pay-success screen and closes the payment screen.
 */
package com.solverex.perk.activity.pay;

import com.solverex.perk.BackendTest;

import static com.solverex.perk.activity.main.shopcart.ShopCartActivityTest.await;
import static com.solverex.perk.activity.main.shopcart.ShopCartActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.solverex.perk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest extends BackendTest {

    /**
     * One unpaid order with status 0, carrying the id and number that the payment intent refers
     * to.
     */
    @Before
    public void signIn() throws Exception {
        user.orders.add(BackendServer.map("orderId", "o1", "orderNo", "N1", "totalPrice", "89.00", "status", 0));
        signInAs(user);
    }

    /**
     * The paid switch is set through a static call, so it is cleared after each test. Otherwise a
     * later test would start out paid.
     */
    @After
    public void unpaid() {
        PayTask.setPaidForTests(false);
    }

    @Test
    public void alipayAnswersUnpaidUntilATestSetsItPaid() throws Exception {
        // This payment arrives with frompaytype 1, while the credit exchange in the other payment
        // test arrives with 3.
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, new Intent()
                .putExtra("orderId", "o1").putExtra("orderNo", "N1").putExtra("total", "89.00").putExtra("frompaytype", 1)).setup().get();
        // Checking the Alipay radio button before paying selects the Alipay path.
        activity.findViewById(R.id.rb_zhifubao).performClick();

        // the billing stand-in answers unpaid: the app says so and stays on the order
        activity.findViewById(R.id.btn_sure).performClick();
        await(() -> "支付失败".equals(toast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals(0, user.orders.get(0).get("status"));

        // only the test's own call makes it paid; then the success screen follows
        PayTask.setPaidForTests(true);
        activity.findViewById(R.id.btn_sure).performClick();
        // peek waits for the start without consuming it, so the next line can still take the
        // intent.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaySucceedActivity.class.getName(), next.getComponent().getClassName());
        // The success screen receives the order id, o1.
        assertEquals("o1", next.getStringExtra("orderId"));
        assertTrue(activity.isFinishing());
    }
}

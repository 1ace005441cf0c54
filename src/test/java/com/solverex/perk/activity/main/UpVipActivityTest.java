/*
 * Robolectric test of the VIP upgrade screen for a signed-in user. It waits for the count text,
 * checks the shown price, then clicks the top image. It expects an unpaid order on the server and
 * a start of the payment screen carrying that same price.
 */
package com.solverex.perk.activity.main;

import com.solverex.perk.BackendTest;

import static com.solverex.perk.activity.main.shopcart.ShopCartActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.activity.pay.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpVipActivityTest extends BackendTest {

    @Before
    public void signIn() throws Exception {
        signInAs(user);
    }

    @Test
    public void showsTheQueenBeeOfferAndBuysItThroughPayment() throws Exception {
        UpVipActivity activity = Robolectric.buildActivity(UpVipActivity.class).setup().get();
        TextView fengli = activity.findViewById(R.id.tv_fengli_count);
        // Waiting for the count text lets the load fill the screen before the price is read.
        await(() -> fengli.getText().toString().contains("100"));
        assertEquals("399.00", activity.mprice.getText().toString()); // the price it then charges

        activity.findViewById(R.id.iv_item_top).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // frompaytype is 4 here, while the cart checkout test expects 2 for the same extra, and
        // status 0 is the state the cart test's unpaid order list shows as "待付款".
        assertEquals(4, pay.getIntExtra("frompaytype", 0));
        assertEquals("399.00", pay.getStringExtra("total"));
        assertEquals(0, user.orders.get(0).get("status"));
    }
}

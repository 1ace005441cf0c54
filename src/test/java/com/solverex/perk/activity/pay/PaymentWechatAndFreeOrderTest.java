/*
 * Checks two outcomes of paying. A WeChat payment without the WeChat app must leave the order
 * unpaid and the screen open. A credit-exchange order confirmed from SureOrderActivity, with
 * nothing to pay, must go straight to the pay-success screen. Each test first seeds the signed-in
 * user's orders or addresses on the backend, then asserts on both the screens and the stored
 * order.
 */
package com.solverex.perk.activity.pay;

import static com.solverex.perk.activity.main.shopcart.ShopCartActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.solverex.perk.BackendTest;
import com.solverex.perk.R;
import com.solverex.perk.activity.main.purchase.SureOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentWechatAndFreeOrderTest extends BackendTest {

    @Before
    public void signIn() throws Exception {
        signInAs(user);
    }

    @Test
    public void wechatPayWithoutTheWechatAppSaysSoAndTheOrderStaysUnpaid() throws Exception {
        user.orders.add(BackendServer.map("orderId", "o1", "orderNo", "N1", "totalPrice", "89.00", "status", 0));
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, new Intent()
                .putExtra("orderId", "o1").putExtra("orderNo", "N1").putExtra("total", "89.00").putExtra("frompaytype", 1)).setup().get();
        activity.findViewById(R.id.rb_weixin).performClick();
        activity.findViewById(R.id.btn_sure).performClick();
        // The expected tip is read from the app's resources, so the check follows that string's
        // text.
        await(() -> activity.getString(R.string.wx_api_unsupport_tips).equals(toast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // Status 0 means no payment was recorded for the order.
        assertEquals(0, user.orders.get(0).get("status"));
    }

    @Test
    public void aCreditExchangeWithNothingToPayCountsAsPaid() throws Exception {
        // A default address is seeded so the confirm-order screen has an address for the order.
        user.addresses.add(BackendServer.map("addressId", "a1", "name", "张三", "mobile", "13800000001", "detailAddress", "一号", "isDefault", true));
        // FROM_TYPE 3 with product 111 and SKU 11101 opens a credit exchange for the product that
        // the credits mall test shows at 22000.
        SureOrderActivity activity = Robolectric.buildActivity(SureOrderActivity.class, new Intent()
                .putExtra("FROM_TYPE", 3).putExtra("PRODUCT_ID", "111").putExtra("SKU_ID", "11101")).setup().get();
        TextView count = activity.findViewById(R.id.tv_count);
        // contentEquals compares against the shown CharSequence without converting it to a String
        // first.
        await(() -> "22000".contentEquals(count.getText()));
        activity.findViewById(R.id.bt_pay).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaySucceedActivity.class.getName(), next.getComponent().getClassName());
        // The success screen receives frompaytype 3, the same value the order screen was opened
        // with as FROM_TYPE.
        assertEquals(3, next.getIntExtra("frompaytype", 0));
        // The backend stored the order with a total of 0.00 and status 1 without any payment step.
        assertEquals("0.00", user.orders.get(0).get("totalPrice"));
        assertEquals(1, user.orders.get(0).get("status"));
    }
}

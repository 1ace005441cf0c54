/*
 * Robolectric tests of the order confirmation screen, opened from a two-line cart with a coupon
 * applied. The tests follow the order from the confirm screen to payment, then through the unpaid
 * order list and the order detail screen to payment or cancellation. One test refuses an order
 * that has no address. Another test builds the order from the product page through the cart
 * screen. The user's cart, addresses and orders on the server are both set up and checked in each
 * test.
 */
package com.solverex.perk.activity.main.purchase;

import com.solverex.perk.BackendTest;

import static com.solverex.perk.activity.main.shopcart.ShopCartActivityTest.await;
import static com.solverex.perk.activity.main.shopcart.ShopCartActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.activity.main.GoodsDetailsActivity;
import com.solverex.perk.activity.main.shopcart.ShopCartActivity;
import com.solverex.perk.activity.main.shopcart.ShopCartActivityTest;
import com.solverex.perk.activity.my.order.MyOrderActivity;
import com.solverex.perk.activity.my.order.OrderDetailsActivity;
import com.solverex.perk.activity.my.order.OrderTest;
import com.solverex.perk.activity.pay.PaymentActivity;
import com.solverex.perk.task.bean.ShopCart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SureOrderActivityTest extends BackendTest {

    @Before
    public void signIn() throws Exception {
        // The cart holds product 101 once and product 103 twice, and c1 and c2 are the cartIds
        // that fromCart passes, so tests check out both lines unless they clear the cart first.
        user.cart.add(BackendServer.map("cartId", "c1", "productId", "101", "skuId", "10101", "count", 1));
        user.cart.add(BackendServer.map("cartId", "c2", "productId", "103", "skuId", "10301", "count", 2));
        signInAs(user);
    }

    /**
     * Opens the confirm screen as the cart would: FROM_TYPE 2 with a ShopCart listing c1 and c2,
     * which must match cartIds already on the server.
     */
    private SureOrderActivity fromCart() {
        ShopCart cart = new ShopCart();
        cart.setCartIds(new ArrayList<>(Arrays.asList("c1", "c2")));
        return Robolectric.buildActivity(SureOrderActivity.class,
                new Intent().putExtra("FROM_TYPE", 2).putExtra("SHOP_CART", cart)).setup().get();
    }

    @Test
    public void commitsTheCartWithTheCouponAndOpensPayment() throws Exception {
        // A default address lets the order go through; without one the pay button only shows a
        // toast, as refusesAnOrderWithoutAnAddress checks.
        user.addresses.add(BackendServer.map("addressId", "a1", "name", "张三", "mobile", "13800000001", "detailAddress", "一号", "isDefault", true));
        SureOrderActivity activity = fromCart();
        TextView count = activity.findViewById(R.id.tv_count);
        // 89 + 2 × 39.9 = 168.8, less the 10 of "满100减10"
        await(() -> count.getText().toString().contains("158.80"));

        activity.findViewById(R.id.bt_pay).performClick();
        // peek leaves the intent queued for the next line to take, and the wait covers the server
        // call that creates the order before payment opens.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("158.80", pay.getStringExtra("total"));
        assertEquals(2, pay.getIntExtra("frompaytype", 0));
        // The order the server recorded is the one handed to payment: still at status 0, with its
        // cart lines removed from the cart.
        Map<String, Object> order = user.orders.get(0);
        assertEquals(order.get("orderId"), pay.getStringExtra("orderId"));
        assertEquals(0, order.get("status"));
        assertTrue(user.cart.isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCartOrderIsPaidOrCancelledWithWhatWasBoughtTogether() throws Exception {
        user.addresses.add(BackendServer.map("addressId", "a1", "name", "张三", "mobile", "13800000001", "detailAddress", "一号", "isDefault", true));
        SureOrderActivity activity = fromCart();
        await(() -> ((TextView) activity.findViewById(R.id.tv_count)).getText().toString().contains("158.80"));
        activity.findViewById(R.id.bt_pay).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Map<String, Object> order = user.orders.get(0);

        // OrderTest.orders(2) opens the order list whose lv_order_2 holds this unpaid order.
        MyOrderActivity orders = OrderTest.orders(2);
        ListView unpaid = orders.findViewById(R.id.lv_order_2);
        await(() -> OrderTest.rows(unpaid) == 1);
        View row = OrderTest.row(unpaid, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_my_order_item_pay_tips).getVisibility());
        // Paying from the list first shows a popup of every item in the order, and idling the main
        // looper lets it show; the second line's ¥79.80 is 2 × 39.9.
        row.findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup items = orders.popupWindow.getContentView().findViewById(R.id.ll_item);
        assertEquals(2, items.getChildCount());
        assertEquals("坚果礼盒", ((TextView) items.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("植物洗发水", ((TextView) items.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("¥79.80", ((TextView) items.getChildAt(1).findViewById(R.id.tv_price)).getText().toString());
        orders.popupWindow.getContentView().findViewById(R.id.tv_sure).performClick();
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The total handed to payment is the whole order's 158.80, the same as on the confirm
        // screen.
        assertEquals("158.80", pay.getStringExtra("total"));

        // The detail screen's centre button also shows the two-item popup, and confirming it sets
        // the server order's status to -1.
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("orderId", (String) order.get("orderId"))).setup().get();
        // tv_state is checked for null inside the wait because the view may not exist until the
        // detail layout is loaded.
        await(() -> detail.findViewById(R.id.tv_state) != null && "待付款".contentEquals(((TextView) detail.findViewById(R.id.tv_state)).getText()));
        detail.findViewById(R.id.btn_center).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewGroup) detail.popupWindow.getContentView().findViewById(R.id.ll_item)).getChildCount());
        detail.popupWindow.getContentView().findViewById(R.id.tv_sure).performClick();
        await(() -> Integer.valueOf(-1).equals(order.get("status")));
    }

    @Test
    public void refusesAnOrderWithoutAnAddress() throws Exception {
        // No address was added, so clicking pay shows "请完善收件信息" at once, creates no order and
        // starts no screen.
        SureOrderActivity activity = fromCart();
        TextView count = activity.findViewById(R.id.tv_count);
        await(() -> count.getText().toString().contains("158.80"));
        activity.findViewById(R.id.bt_pay).performClick();
        assertEquals("请完善收件信息", toast());
        assertTrue(user.orders.isEmpty());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aProductAddedToTheCartAndOrderedShowsInMyOrdersUnpaid() throws Exception {
        // Starts from an empty cart, so the only line is the one added below through the product
        // page.
        user.cart.clear();
        user.addresses.add(BackendServer.map("addressId", "a1", "name", "张三", "mobile", "13800000001", "detailAddress", "一号", "isDefault", true));
        GoodsDetailsActivity detail = Robolectric.buildActivity(GoodsDetailsActivity.class, new Intent().putExtra("DPID", "102")).setup().get();
        await(() -> "手工红茶".contentEquals(((TextView) detail.findViewById(R.id.tv_name)).getText()));
        detail.findViewById(R.id.iv_add_shop_cart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RadioButton) ((RadioGroup) detail.popupWindow.getContentView().findViewById(R.id.frg_params)).getChildAt(0)).setChecked(true);
        detail.popupWindow.getContentView().findViewById(R.id.tv_sure).performClick();
        // the page's badge shows once its add-to-cart reply (and its cart refresh event) is handled
        await(() -> "1".contentEquals(detail.mivShopCartCount.getText()));

        ActivityController<ShopCartActivity> cartScreen = Robolectric.buildActivity(ShopCartActivity.class).setup();
        ShopCartActivity cart = cartScreen.get();
        await(() -> ShopCartActivityTest.all(cart.getWindow().getDecorView(), R.id.ll_ckb).size() == 1);
        cart.findViewById(R.id.ll_check).performClick();
        // Checking all makes the total hold 45, the single line's price, and tv_operate then
        // starts the confirm screen with the intent taken below.
        await(() -> ((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString().contains("45"));
        cart.findViewById(R.id.tv_operate).performClick();
        Intent next = shadowOf(cart).getNextStartedActivity();
        cartScreen.pause().stop().destroy(); // off the event bus: later tests' cart refreshes don't reach it
        // The captured intent is replayed into a new confirm screen, so it gets exactly the extras
        // the cart built.
        SureOrderActivity confirm = Robolectric.buildActivity(SureOrderActivity.class, next).setup().get();
        await(() -> ((TextView) confirm.findViewById(R.id.tv_count)).getText().toString().contains("45.00"));
        confirm.findViewById(R.id.bt_pay).performClick();
        await(() -> shadowOf(confirm).peekNextStartedActivity() != null);

        // The new order shows in the unpaid list as "待付款" with its 45.00 total.
        ListView unpaid = OrderTest.orders(2).findViewById(R.id.lv_order_2);
        await(() -> OrderTest.rows(unpaid) == 1);
        View row = OrderTest.row(unpaid, 0);
        assertEquals("待付款", ((TextView) row.findViewById(R.id.tv_order_state)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_count_price)).getText().toString().contains("45.00"));
    }
}

/*
 * Robolectric test of the shopping cart tab inside the main activity, built on MyTestBase with two
 * cart lines on the server. The test opens the tab and waits for both rows and for any calls to
 * settle. It checks that the check-all total is a plain price. In manage mode it deletes the
 * checked rows, then it posts the refresh event to show an item the server has newly added. The
 * activity is torn down at the end.
 */
package com.solverex.perk.activity.main.shopcart;

import static com.solverex.perk.activity.main.shopcart.ShopCartActivityTest.all;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.activity.my.MyTestBase;
import com.solverex.perk.framework.UiLogicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.simple.eventbus.EventBus;

import java.time.Duration;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class TabShopCartFragmentTest extends MyTestBase {

    @Test
    public void theCartTabChecksAllDeletesAndRefreshesOnTheEvent() throws Exception {
        user.cart.add(BackendServer.map("cartId", "c1", "productId", "101", "skuId", "10101", "count", 1));
        user.cart.add(BackendServer.map("cartId", "c2", "productId", "103", "skuId", "10301", "count", 2));
        // The controller is kept so the main activity can be paused, stopped and destroyed at the
        // end.
        ActivityController<UiLogicActivity> controller = Robolectric.buildActivity(UiLogicActivity.class).setup();
        UiLogicActivity main = controller.get();
        // One second of main-looper time lets startup work settle before the cart tab is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.tab_shop_cart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View root = main.getCurrentShowFragment().getView();
        TextView total = root.findViewById(R.id.tv_total_price);
        await(() -> all(root, R.id.ll_ckb).size() == 2);
        // Both rows are listed, the coupon label is hidden and no call is in flight, so a late
        // reply for the unchecked state cannot overwrite the total checked below.
        await(() -> root.findViewById(R.id.tv_maxcouponamount).getVisibility() == View.GONE && noCallRunning());

        // check all: 89 + 2 × 39.9 = 168.8, less the 10 of "满100减10"
        root.findViewById(R.id.ll_check).performClick();
        await(() -> total.getText().toString().contains("158.8"));
        assertEquals("¥158.8", total.getText().toString()); // a plain price, not a saving

        // manage mode: the operate button deletes the checked rows
        root.findViewById(R.id.tv_manage).performClick();
        // tv_manage switches tv_operate to "删除", so the same button deletes instead of checking
        // out.
        assertEquals("删除", ((TextView) root.findViewById(R.id.tv_operate)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        root.findViewById(R.id.tv_operate).performClick();
        // Every checked line is deleted on the server, so the cart empties and the empty view
        // shows.
        await(() -> user.cart.isEmpty() && root.findViewById(R.id.shop_cart_empty).getVisibility() == View.VISIBLE);

        // an item added on the server shows after the refresh event
        user.cart.add(BackendServer.map("cartId", "c3", "productId", "101", "skuId", "10101", "count", 1));
        // Posting the string event reloads the tab, which then shows c3 although nothing in the UI
        // changed.
        EventBus.getDefault().post("REFRESH_SHOP_CART_DATA");
        await(() -> all(root, R.id.ll_ckb).size() == 1);
        assertTrue(root.findViewById(R.id.shop_cart_empty).getVisibility() == View.GONE);
        controller.pause().stop().destroy(); // its window and popups would take the next test's frames
    }
}

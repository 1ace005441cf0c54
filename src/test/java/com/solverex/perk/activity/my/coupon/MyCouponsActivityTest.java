/*
 * Drives the coupon list screen against the test backend. Three coupons are seeded into the
 * signed-in user's account and the list loads them. One row opens its detail screen, whose use-now
 * button leads to the product page. Manage mode then deletes one checked row, and then all rows.
 * Each deletion is checked on both the screen's items and the backend user's coupon list, so a
 * delete passes only if it reached the server and not just the adapter.
 */
package com.solverex.perk.activity.my.coupon;

import com.solverex.perk.BackendTest;

import static com.solverex.perk.activity.my.MessageCenterActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.solverex.perk.R;
import com.solverex.perk.activity.main.GoodsDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyCouponsActivityTest extends BackendTest {

    /**
     * Runs before each test. It adds coupons k1, k2 and k3 to the user, all with productId 101,
     * couponType 2 and status 1, then signs in as that user.
     */
    @Before
    public void signIn() throws Exception {
        for (int i = 1; i <= 3; i++) {
            user.coupons.add(BackendServer.map("couponId", "k" + i, "amount", "10", "couponDesc", "满100减10", "usefulTimespan",
                    "2026.12.01-2026.12.31", "condition", "100", "productId", "101", "couponType", 2, "status", 1));
        }
        signInAs(user);
    }

    /**
     * Asks the adapter for position header count plus i, so i is a zero-based data index; with one
     * header, i = 1 becomes adapter position 2. The null convertView makes getView build a fresh
     * view bound to that item.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    @Test
    public void opensACouponThenDeletesOneAndThenAllInManageMode() throws Exception {
        MyCouponsActivity activity = Robolectric.buildActivity(MyCouponsActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_coupon);
        // The list fills asynchronously, so this waits until all three seeded coupons are in items
        // before any row is read.
        await(() -> activity.items.size() == 3);

        // a row opens its detail; "use now" of a single-product coupon opens that product
        row(list, 0).findViewById(R.id.ll_content).performClick();
        Intent toDetail = shadowOf(activity).getNextStartedActivity();
        MyCouponsDetailsActivity detail = Robolectric.buildActivity(MyCouponsDetailsActivity.class, toDetail).setup().get();
        detail.findViewById(R.id.bu_use_now).performClick();
        Intent toProduct = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), toProduct.getComponent().getClassName());
        // DPID carries the productId "101" that every seeded coupon shares.
        assertEquals("101", toProduct.getStringExtra("DPID"));

        // manage mode: check the second row, delete it (ButterKnife clicks are let through again on the main looper)
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_manage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_bottom).getVisibility());
        ((CheckBox) row(list, 1).findViewById(R.id.cb_select)).setChecked(true);
        activity.findViewById(R.id.tv_delete).performClick();
        // Row 1 is k2, so the backend must keep k1 and k3; k3 at index 1 proves the middle coupon
        // went, not the first or last.
        await(() -> activity.items.size() == 2);
        assertEquals(2, user.coupons.size());
        assertEquals("k3", user.coupons.get(1).get("couponId"));

        shadowOf(Looper.getMainLooper()).idle();
        // select all, delete: the list is empty and manage mode ends
        activity.findViewById(R.id.ckb_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_delete).performClick();
        await(() -> activity.items.isEmpty());
        assertEquals(0, user.coupons.size());
        // The empty view showing and the bottom bar hidden together show that manage mode ended
        // once nothing was left.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cv_bottom).getVisibility());
    }
}

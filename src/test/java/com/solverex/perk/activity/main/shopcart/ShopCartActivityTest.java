package com.solverex.perk.activity.main.shopcart;

import com.solverex.perk.BackendTest;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.widget.dialog.NumTextDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ShopCartActivityTest extends BackendTest {

    @Before
    public void signIn() throws Exception {
        user.cart.add(BackendServer.map("cartId", "c1", "productId", "101", "skuId", "10101", "count", 1));
        user.cart.add(BackendServer.map("cartId", "c2", "productId", "103", "skuId", "10301", "count", 2));
        signInAs(user);
    }

    /** The views with this id under root, in order. */
    public static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(all(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }

    /** The text of the latest toast (ToastUtils shows it in its own view). */
    public static String toast() {
        return ShadowToast.getLatestToast() == null ? "" : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void checksAllChangesCountsWithCouponTotalsAndDeletes() throws Exception {
        ShopCartActivity activity = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        await(() -> all(root, R.id.ll_ckb).size() == 2);
        // the answers to the first coupon requests (nothing checked) are in; one arriving later would overwrite the total
        await(() -> root.findViewById(R.id.tv_maxcouponamount).getVisibility() == View.GONE && noCallRunning());

        // check all: 89 + 2 × 39.9 = 168.8, less the 10 of the coupon "满100减10"
        activity.findViewById(R.id.ll_check).performClick();
        await(() -> text(root, R.id.tv_total_price).contains("158.8"));
        assertEquals("满100减10", text(root, R.id.tv_maxcouponamount));

        // plus on the first row: 2 × 89 + 79.8 = 257.8, less the 30 of "满200减30"
        all(root, R.id.tv_plus).get(0).performClick();
        await(() -> text(root, R.id.tv_total_price).contains("227.8"));
        assertEquals(2, user.cart.get(0).get("count"));

        // the number dialog caps 1200 at 999; the stock (51) refuses it and the row stays
        all(root, R.id.tv_goods_count).get(0).performClick();
        NumTextDialog dialog = (NumTextDialog) ShadowDialog.getLatestDialog();
        dialog.mEditText.setText("1200");
        dialog.clickOk();
        assertEquals("超过最大购买量", toast());
        await(() -> "库存不足".equals(toast()));
        assertEquals(2, user.cart.get(0).get("count"));

        // the row's menu deletes it
        all(root, R.id.menu).get(1).performClick();
        await(() -> all(root, R.id.ll_ckb).size() == 1);
        assertEquals(1, user.cart.size());
        assertEquals("c1", user.cart.get(0).get("cartId"));
    }
}

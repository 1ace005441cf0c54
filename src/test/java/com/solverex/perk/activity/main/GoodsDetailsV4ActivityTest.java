/*
 * Robolectric tests that open the V4 product detail screen for a signed-in user, passing the
 * product id in the "DPID" extra. Each test waits for the screen's load before it clicks or
 * asserts. Product 108 shows its name and two item rows, and its bottom-right button ends in a
 * toast. The favourite toggle on 109 is clicked twice, and the user's favourites on the server are
 * checked after each click. Id 101 shows the server's message and builds no rows.
 */
package com.solverex.perk.activity.main;

import com.solverex.perk.BackendTest;

import static com.solverex.perk.activity.main.GoodsDetailsActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.solverex.perk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsV4ActivityTest extends BackendTest {

    @Before
    public void signIn() throws Exception {
        // Runs before each test, so every screen below is opened as this user, and the favourite
        // assertions read this same user's favourites.
        signInAs(user);
    }

    @Test
    public void showsTheJdProductAndItsCouponGoesToTheJdApp() throws Exception {
        GoodsDetailsV4Activity activity = Robolectric.buildActivity(GoodsDetailsV4Activity.class,
                new Intent().putExtra("DPID", "108")).setup().get();
        // The name appears only once the detail reply is handled, so waiting on it puts the
        // row-count check after the load.
        await(() -> "数据线".contentEquals(activity.mtvName.getText()));
        assertEquals(2, activity.mll_item.getChildCount());

        // the JD stand-in has no JD app: the app's own message shows
        activity.findViewById(R.id.bt_bottom_right).performClick();
        await(() -> "未安装京东APP，请下载安装".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void favouriteFlipsOnTheServerAndBack() throws Exception {
        GoodsDetailsV4Activity activity = Robolectric.buildActivity(GoodsDetailsV4Activity.class,
                new Intent().putExtra("DPID", "109")).setup().get();
        await(() -> activity.data != null);
        activity.mtvSave.performClick();
        // The click is confirmed through the screen's own data before the server list is read, and
        // shopType 2 is the value the server stored for this product.
        await(() -> activity.data.getProduct().isCollection());
        assertEquals(1, user.favourites.size());
        assertEquals(2, user.favourites.get(0).get("shopType"));

        activity.mtvSave.performClick();
        await(() -> !activity.data.getProduct().isCollection());
        assertTrue(user.favourites.isEmpty());
    }

    @Test
    public void aProductTheServerDoesNotKnowShowsItsMessage() throws Exception {
        GoodsDetailsV4Activity activity = Robolectric.buildActivity(GoodsDetailsV4Activity.class,
                new Intent().putExtra("DPID", "101")).setup().get();
        // The toast's text is read through its R.id.message view, the same way the shared toast()
        // helper reads it.
        await(() -> ShadowToast.getLatestToast() != null);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        assertEquals("商品不存在", toast.getText().toString());
        assertEquals(0, activity.mll_item.getChildCount());
    }
}

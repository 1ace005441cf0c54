/*
 * Signs the shared user in before each test, then follows the gift pack from the home tab's popup.
 * A coupon is added to the user and a popup image is stored in MMKV. The popup's get button opens
 * GetCouponsActivity, and a click on the coupon opens its usable products. A second test checks
 * the special award screen for a level-1 user.
 */
package com.solverex.perk.activity.home;

import com.solverex.perk.BackendTest;

import static com.solverex.perk.activity.home.HomeTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solverex.perk.R;
import com.solverex.perk.activity.home.search.MyCouponsResultActivity;
import com.solverex.perk.activity.my.HtmlActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.BackendServer;

/** The new user's gift pack from the home tab's popup, a coupon's products, and the special award. */
@RunWith(RobolectricTestRunner.class)
public class CouponsAndAwardTest extends BackendTest {

    @Before
    public void signIn() throws Exception {
        // Both tests rely on the signed-in user. Fields changed on user inside a test are read by
        // the backend when the next request arrives.
        signInAs(user);
    }

    @Test
    public void theGiftPackPopupListsTheCouponsAndACouponItsProducts() throws Exception {
        // The condition 满50可用 is the threshold used to pick the coupon's products at the end of
        // this test.
        user.coupons.add(BackendServer.map("couponId", "c1", "amount", "10", "condition", "满50可用", "couponType", 1,
                "status", 1, "usefulTimespan", "2026-12-01至2027-01-01", "productId", ""));
        MMKV.defaultMMKV().encode("TAB_HOME_ALERTBANNER", BackendServer.BASE + "img/alert.png");
        HomeTest.home();
        // The popup is looked up after three seconds of looper time, so the home must have shown
        // it within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_get).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GetCouponsActivity.class.getName(), next.getComponent().getClassName());

        Activity gifts = Robolectric.buildActivity(GetCouponsActivity.class, next).setup().get();
        ListView coupons = gifts.findViewById(R.id.lv_coupon);
        await(() -> coupons.getAdapter().getCount() == 4); // two headers, the coupon, the footer
        // Two headers come first, so the only coupon sits at position 2.
        coupons.performItemClick(null, 2, 2);
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("c1", next.getStringExtra("COUPON_ID"));

        Activity usable = Robolectric.buildActivity(MyCouponsResultActivity.class, next).setup().get();
        ViewGroup grid = usable.findViewById(R.id.dataoke_class_grid);
        // The grid is a plain ViewGroup, so its child count equals the number of products shown.
        await(() -> grid.getChildCount() == 2); // the own products of 50 or more: 101 and 104
    }

    @Test
    public void theSpecialAwardShowsItsConditionsAndRules() throws Exception {
        // The level is set before the screen is built, because the screen's first requests happen
        // during setup.
        user.level = 1;
        Activity award = Robolectric.buildActivity(SpecialAwardActivity.class).setup().get();
        RecyclerView conditions = award.findViewById(R.id.recycler_view);
        // Subtracting 2 leaves out the header and footer, so exactly two conditions must be
        // listed.
        await(() -> conditions.getAdapter().getItemCount() - 2 == 2);
        assertEquals("100", ((TextView) award.findViewById(R.id.price)).getText().toString());
        award.findViewById(R.id.tv_rule).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
        Intent rule = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), rule.getComponent().getClassName());
        // The rule page's URL is built from the test backend's base address plus the rule path.
        assertEquals("http://127.0.0.1:18080/html/specialAwardRule", rule.getStringExtra("WEBVIEW_URL"));
    }
}

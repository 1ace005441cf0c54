/*
 * Tests the Recommend screen's two lists: packages on the left and rankings on the right. It opens
 * the first card of each, then pages through a ranking's products, including a next page that
 * fails once and then succeeds. A route is swapped through server.routes and later restored, and
 * hold is used to destroy a ranking screen while its request is pending.
 */
package com.solverex.perk.activity.home;

import com.solverex.perk.BackendTest;

import static com.solverex.perk.activity.home.HomeTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solverex.perk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import backend.BackendServer;

/** Recommend: packages and rankings; a package opens its screen, a ranking its products page by page. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest extends BackendTest {

    private static int rows(RecyclerView list) {
        // Leaves out the refresh header and load-more footer that the adapter also counts.
        return list.getAdapter().getItemCount() - 2;
    }

    /** Clicks the card of the list's first row (position 1, after the refresh header). */
    private static Intent openFirst(RecyclerView list) {
        // Idling lays out the list, so position 1 has a view holder whose card can be clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cv_product).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aPackageOpensItsScreenAndARankingItsProducts() throws Exception {
        // The 12 extra products give the ranking more than one page: 10 rows first, 16 after
        // loading more.
        HomeTest.addProducts(server, "11", 12);
        Activity recommend = Robolectric.buildActivity(RecommendActivity.class, new Intent().putExtra("CATEGORY_ID", "1")).setup().get();
        RecyclerView packages = recommend.findViewById(R.id.rv_left), rankings = recommend.findViewById(R.id.rv_right);
        // Both lists are filled by the screen's first requests, and each must show two entries.
        await(() -> rows(packages) == 2 && rows(rankings) == 2);

        Intent next = openFirst(packages);
        assertEquals("p1", next.getStringExtra("PACKAGE_ID"));
        Activity pack = Robolectric.buildActivity(PackageDetailsActivity.class, next).setup().get();
        // The buy button is checked as the sign that the package's details have loaded.
        await(() -> pack.findViewById(R.id.bt_buy).isEnabled());

        recommend.findViewById(R.id.rb_right).performClick();
        // Checking the rankings radio button must make the rankings list visible.
        assertEquals(View.VISIBLE, rankings.getVisibility());
        next = openFirst(rankings);
        assertEquals("r1", next.getStringExtra("RANKING_ID"));
        Activity ranking = Robolectric.buildActivity(PopularActivity.class, next).setup().get();
        RecyclerView products = ranking.findViewById(R.id.recycler_view);
        await(() -> rows(products) == 10);

        // a next page that fails (a reply that is no product list) ends the load, and the same page comes on the next try
        BackendServer.Endpoint page = server.routes.put("api/v1/home/rankingDetail", req -> BackendServer.map("products", "none"));
        HomeTest.scrollToEnd(ranking.findViewById(R.id.recycler_view));
        await(BackendTest::noCallRunning);
        // The failed reply's callback runs here, so the load has ended before the route is
        // restored.
        shadowOf(Looper.getMainLooper()).idle();
        server.routes.put("api/v1/home/rankingDetail", page);
        HomeTest.scrollToEnd(ranking.findViewById(R.id.recycler_view));
        // Reaching 16 rows shows that the failed attempt did not move on to a later page; the
        // retry asked for the same page again.
        await(() -> rows(products) == 16);
    }

    @Test
    public void leavingARankingBeforeItsProductsArriveDoesNotCrash() throws Exception {
        // The ranking's product request is held until after the screen is destroyed.
        CountDownLatch left = hold("api/v1/home/rankingDetail");
        Robolectric.buildActivity(PopularActivity.class, new Intent().putExtra("RANKING_ID", "r1")).setup().pause().stop().destroy();
        left.countDown();
        await(BackendTest::noCallRunning);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

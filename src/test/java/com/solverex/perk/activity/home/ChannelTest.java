/*
 * Opens the channel screen with TYPE 1 and waits until it holds four category pages, each with its
 * products. It then clicks the first product of the first page and checks that the detail intent
 * carries that product's id. Pages are found with HomeTest.fragments, which also searches child
 * fragment managers.
 */
package com.solverex.perk.activity.home;

import com.solverex.perk.BackendTest;

import static com.solverex.perk.activity.home.HomeTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solverex.perk.R;
import com.solverex.perk.activity.main.GoodsDetailsV4Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** A channel screen (Tmall / JD / Super): one tab per category with the channel's products; a product opens its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest extends BackendTest {

    @Test
    public void theJdChannelListsJdProductsByCategoryAndOpensTheJdDetail() throws Exception {
        FragmentActivity jd = Robolectric.buildActivity(TabHomeThreeBannerActivity.class, new Intent().putExtra("TYPE", 1)).setup().get();
        // A one-slot array lets the polling lambda keep the latest page list, because a lambda
        // cannot assign a local variable.
        List<Fragment>[] pages = new List[1];
        // Waiting for the fourth page's 2 products, not just for 4 pages to exist, makes sure the
        // category requests have been answered before food is read.
        await(() -> (pages[0] = HomeTest.fragments(jd.getSupportFragmentManager(), TabSlideNavigationBannerFragment.class)).size() == 4
                && ((TabSlideNavigationBannerFragment) pages[0].get(3)).adapter.getItemCount() == 2);
        TabSlideNavigationBannerFragment food = (TabSlideNavigationBannerFragment) pages[0].get(0);
        await(() -> food.adapter.getItemCount() == 1); // 110, the JD product under 食品

        // Idling lets the list lay out its rows, so that adapter position 1 (the first product
        // after the refresh header) has a view holder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        food.mXRV.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsDetailsV4Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("110", next.getStringExtra("DPID"));
    }
}

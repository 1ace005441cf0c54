/*
 * Tests the main activity's home tab and provides static helpers that the other home tests reuse.
 * fragments searches the fragment tree, and pages polls until the wanted number of tab pages each
 * hold products. addProducts clones catalogue entries, and scrollToEnd makes an XRecyclerView load
 * its next page. The category-request test swaps a backend route for one that blocks and restores
 * it afterwards; this pattern of holding a reply and then releasing it recurs across these tests.
 */
package com.solverex.perk.activity.home;

import com.solverex.perk.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solverex.perk.AppStart;
import com.solverex.perk.R;
import com.solverex.perk.activity.home.more.MoreBrandActivity;
import com.solverex.perk.activity.home.search.SearchActivity;
import com.solverex.perk.activity.my.InviteFriendActivity;
import com.solverex.perk.activity.my.MessageCenterActivity;
import com.solverex.perk.framework.UiLogicActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.BackendServer;

/** The home tab: category tabs, own products as a list, affiliate products as a grid, load more, tiles. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends BackendTest {

    @Before
    public void signIn() throws Exception {
        signInAs(user);
    }

    /**
     * Searches depth-first, descending only into added fragments. The result lists parents before
     * their children, in the order each manager returns them.
     */
    static List<Fragment> fragments(FragmentManager manager, Class<?> type) {
        List<Fragment> found = new ArrayList<>();
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) found.add(f);
            if (f.isAdded()) found.addAll(fragments(f.getChildFragmentManager(), type));
        }
        return found;
    }

    /** The home tab's pages, once every one has its products. */
    private List<Fragment> pages(FragmentActivity main, int count) throws InterruptedException {
        List<Fragment> pages = new ArrayList<>();
        await(() -> {
            // The list is cleared on every poll, so a retry replaces the earlier result instead of
            // appending duplicates.
            pages.clear();
            pages.addAll(fragments(main.getSupportFragmentManager(), TabSlideNavigationFragment.class));
            if (pages.size() < count) return false;
            // A count of 2 or less means only the refresh header and footer are present, so that
            // page's products have not arrived yet.
            for (Fragment page : pages) if (list(page).getAdapter().getItemCount() <= 2) return false;
            return true;
        });
        return pages;
    }

    static XRecyclerView list(Fragment page) {
        // This needs the fragment's view to exist; pages only returns fragments found in the
        // activity's fragment tree.
        return page.getView().findViewById(R.id.recycler_view);
    }

    /** The app's own rows: the refresh header, header views and load-more footer are left out. */
    static int rows(Fragment page) {
        // This uses the fragment's own adapter. XRecyclerView's adapter would also count its
        // wrapper views.
        return ((TabSlideNavigationFragment) page).adapter.getItemCount();
    }

    static FragmentActivity home() {
        UiLogicActivity main = Robolectric.buildActivity(UiLogicActivity.class).setup().get();
        // One second of looper time lets the start-up work posted during setup run before the
        // caller looks at the tabs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    @Test
    public void leavingTheHomeBeforeItsOrATabsCategoriesArriveDoesNotCrash() throws Exception {
        // The two passes hold different requests, so leaving is checked both before the tabs
        // arrive and before a tab's subcategories arrive.
        leaveWhileHeld(false); // the home's own tabs
        leaveWhileHeld(true); // a tab's subcategories
    }

    /** Opens the home, leaves it once a held category request (a tab's subcategories or not) is asked, then answers it. */
    private void leaveWhileHeld(boolean subcategories) throws Exception {
        CountDownLatch left = new CountDownLatch(1);
        AtomicBoolean asked = new AtomicBoolean();
        BackendServer.Endpoint categories = server.routes.get("api/v5/home/category");
        // The parentId parameter separates subcategory requests from the home's own category
        // request. Only the chosen kind is blocked, and it is flagged before it waits, so the test
        // knows the request was sent.
        server.routes.put("api/v5/home/category", req -> {
            if ((req.param("parentId") != null) == subcategories) {
                asked.set(true);
                left.await();
            }
            // Once released, the original handler answers, so the destroyed screen gets a real
            // reply.
            return categories.handle(req);
        });
        ActivityController<UiLogicActivity> controller = Robolectric.buildActivity(UiLogicActivity.class).setup();
        await(asked::get);
        controller.pause().stop().destroy();
        left.countDown();
        await(BackendTest::noCallRunning);
        shadowOf(Looper.getMainLooper()).idle();
        // Restoring the original route lets the second pass, and later code in the same test, get
        // normal replies.
        server.routes.put("api/v5/home/category", categories);
    }

    @Test
    public void oneTabPerCategoryOwnProductsAsAListAffiliateProductsAsAGrid() throws Exception {
        FragmentActivity main = home();
        List<Fragment> pages = pages(main, 5);
        TabSlideNavigationFragment food = (TabSlideNavigationFragment) pages.get(0);
        assertEquals(2, rows(food)); // 101 and 102 under 食品's subcategories
        // The layout manager's class name is the assertion message, so a failure shows which
        // manager was used.
        assertTrue(list(food).getLayoutManager().getClass().getSimpleName(), !(list(food).getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager));
        TabSlideNavigationFragment picked = (TabSlideNavigationFragment) pages.get(4);
        assertEquals(6, rows(picked)); // every Taobao and JD product
        assertTrue(list(picked).getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager);
    }

    /** Adds own products to a category of the catalogue. */
    static void addProducts(BackendServer server, String categoryId, int count) {
        // Each copy keeps the first product's other fields and gets the id "9" followed by its
        // index. For 12 copies that gives "90" through "911", all distinct from one another.
        JsonObject first = server.data.getAsJsonArray("products").get(0).getAsJsonObject();
        for (int i = 0; i < count; i++) {
            JsonObject copy = first.deepCopy();
            copy.addProperty("id", "9" + i);
            copy.addProperty("categoryId", categoryId);
            server.data.getAsJsonArray("products").add(copy);
        }
    }

    static void scrollToEnd(XRecyclerView list) {
        // Scrolls to the last adapter position, which is the load-more footer.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Idling lets the scroll lay out before the state change is reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A programmatic scroll does not pass through a finger's idle state, so this call delivers
        // the idle-state callback on which the list checks whether to load more.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Category 11 already shows 2 products, so with 12 more the first page stops at 10 and the
        // second brings it to 14.
        addProducts(server, "11", 12);
        List<Fragment> pages = pages(home(), 5);
        Fragment food = pages.get(0);
        assertEquals(10, rows(food));
        scrollToEnd(list(food));
        await(() -> rows(food) == 14);
    }

    @Test
    public void categoryTilesOpenTheirScreens() throws Exception {
        List<Fragment> pages = pages(home(), 5);
        // Each row gives the page index, the tile's text, and the activity class the tile must
        // start.
        String[][] expected = {{"0", "零食", HomeClassActivity.class.getName()}, {"0", "品牌", MoreBrandActivity.class.getName()},
                {"4", "淘宝好货", HomeTaokeClassActivity.class.getName()}};
        for (String[] tile : expected) {
            TabSlideNavigationFragment page = (TabSlideNavigationFragment) pages.get(Integer.parseInt(tile[0]));
            await(() -> page.topClassGrid.getChildCount() > 0);
            View found = null;
            for (int i = 0; i < page.topClassGrid.getChildCount(); i++) {
                View child = page.topClassGrid.getChildAt(i);
                // found ends up as the last child whose texts contain the name. If no tile
                // matches, found stays null and the click below fails the test.
                if (AppStart.texts(child).contains(tile[1])) found = child;
            }
            found.performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(tile[2], next.getComponent().getClassName());
            assertEquals(tile[1], next.getStringExtra("CATEGORY_NAME"));
        }
        // the package-ranking banner of the first tab opens Recommend for that tab's category
        ((TabSlideNavigationFragment) pages.get(0)).bannerImage.performClick();
        Intent recommend = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RecommendActivity.class.getName(), recommend.getComponent().getClassName());
        // The first tab's category id is "1", and the banner passes it on to Recommend.
        assertEquals("1", recommend.getStringExtra("CATEGORY_ID"));
        // the middle spread tile opens the JD channel
        ((TabSlideNavigationFragment) pages.get(0)).mainCenterLayout.performClick();
        Intent channel = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TabHomeThreeBannerActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals(1, channel.getIntExtra("TYPE", -1));
    }

    @Test
    public void theSearchBoxMessageIconAndInviteIconOpenTheirScreens() throws Exception {
        FragmentActivity main = home();
        // The view ids are stored as strings so that one String table can hold each id together
        // with the class it must open.
        String[][] entries = {{"" + R.id.cv_search, SearchActivity.class.getName()},
                {"" + R.id.iv_news, MessageCenterActivity.class.getName()}, {"" + R.id.iv_invitefriend, InviteFriendActivity.class.getName()}};
        for (String[] entry : entries) {
            main.findViewById(Integer.parseInt(entry[0])).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
            assertEquals(entry[1], shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

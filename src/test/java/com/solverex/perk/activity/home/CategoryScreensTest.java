/*
 * Tests the screens a home category tile opens, running each one against the backend that
 * BackendTest serves. Each test builds the screen from an intent made by tile, with the same id,
 * name and type extras a tile sends. It then polls with HomeTest.await until the list fills or the
 * empty text shows. The brand test follows one path through three screens: the grouped brand list,
 * a brand's own products, then the brand search screen. It reads each next intent from the
 * application's shadow, which queues the activities that were started.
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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.solverex.perk.R;
import com.solverex.perk.activity.home.more.MoreBrandActivity;
import com.solverex.perk.activity.home.more.MoreBrandSearchActivity;
import com.solverex.perk.task.bean.MoreBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The screens a category tile opens: own products of a category or brand, Taobao/JD products, brands A-Z. */
@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest extends BackendTest {

    /** The app's rows of a list without header views: the refresh header and load-more footer are left out. */
    static int rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter also counts the refresh header and the load-more footer, so a page of 10
        // products reports 12 items. Subtracting 2 assumes exactly one of each.
        return list.getAdapter().getItemCount() - 2;
    }

    /**
     * The extra keys must match the ones the screens read. The type is passed through as given;
     * the tests use 0 for the own-category screen, 1 for the affiliate screen and 8 for the brand
     * list.
     */
    private static Intent tile(Class<?> screen, String id, String name, int type) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("CATEGORY_ID", id)
                .putExtra("CATEGORY_NAME", name).putExtra("CATEGORY_TYPE", type);
    }

    @Test
    public void aCategoryListsItsOwnProductsAndLoadsMore() throws Exception {
        // The first page holds 10 rows and the second brings the rest, 13 in total. So category 12
        // already holds one product besides these 12 copies.
        HomeTest.addProducts(server, "12", 12);
        Activity tea = Robolectric.buildActivity(HomeClassActivity.class, tile(HomeClassActivity.class, "12", "茶饮", 0)).setup().get();
        await(() -> rows(tea) == 10);
        HomeTest.scrollToEnd(tea.findViewById(R.id.recycler_view));
        await(() -> rows(tea) == 13);
    }

    @Test
    public void leavingACategoryBeforeItsProductsArriveDoesNotCrash() throws Exception {
        // The held request stays unanswered until the latch is counted down, so its reply arrives
        // only after the activity below is destroyed.
        CountDownLatch left = hold("api/v1/home/categoryProduct");
        Robolectric.buildActivity(HomeClassActivity.class, tile(HomeClassActivity.class, "12", "茶饮", 0)).setup().pause().stop().destroy();
        left.countDown();
        // Waits for the released call to finish, then runs whatever it posted to the main looper.
        // If handling the late reply crashes, the test fails here.
        await(BackendTest::noCallRunning);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCategoryWithoutProductsShowsTheEmptyText() throws Exception {
        // Category 41 has no products in the backend data, so the empty text must appear and no
        // rows may be added.
        Activity parts = Robolectric.buildActivity(HomeClassActivity.class, tile(HomeClassActivity.class, "41", "配件", 0)).setup().get();
        await(() -> parts.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(parts));
    }

    @Test
    public void anAffiliateCategoryListsItsSourcesProductsInAGrid() throws Exception {
        Activity taobao = Robolectric.buildActivity(HomeTaokeClassActivity.class,
                tile(HomeTaokeClassActivity.class, "51", "淘宝好货", 1)).setup().get();
        // The affiliate screen uses the same recycler id, so rows applies here too; category 51
        // has 3 products.
        await(() -> rows(taobao) == 3);
    }

    @Test
    public void brandsAreGroupedByPinyinAndABrandOpensItsProducts() throws Exception {
        Activity brands = Robolectric.buildActivity(MoreBrandActivity.class, tile(MoreBrandActivity.class, "13", "品牌", 8)).setup().get();
        ListView list = brands.findViewById(R.id.country_lvcountry);
        // The adapter is set only after the brands arrive, hence the null check before counting.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 4; i++) names.add(((MoreBean.Items) list.getAdapter().getItem(i)).getName());
        // The order follows the pinyin of each name: kuai, mu, qing, shan sort as K, M, Q, S.
        assertEquals(List.of("快充", "木匠铺", "清泉", "山谷农场"), names);

        // Position 3 is 山谷农场. Its click must start an intent with FROM_TYPE 1, and that whole
        // intent is then used to build HomeClassActivity.
        list.performItemClick(null, 3, 3);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("FROM_TYPE", 0));
        Activity valley = Robolectric.buildActivity(HomeClassActivity.class, next).setup().get();
        await(() -> rows(valley) == 2); // 101 and 102, the brand's own products

        // The title bar's operate button starts the brand search screen, which is taken from the
        // started-activity queue.
        brands.findViewById(R.id.common_title_operate_imageButton).performClick();
        Activity search = Robolectric.buildActivity(MoreBrandSearchActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        EditText box = search.findViewById(R.id.ClearEditText);
        // Latin letters match brands by their pinyin, so "qing" leaves only 清泉.
        box.setText("qing");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the keyboard's search key
        ListView found = search.findViewById(R.id.country_lvcountry);
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("清泉", ((MoreBean.Items) found.getAdapter().getItem(0)).getName());
    }
}

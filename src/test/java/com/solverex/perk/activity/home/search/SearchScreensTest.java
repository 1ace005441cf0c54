/*
 * Tests the search screens against the backend. It covers the keyword screen with its separate
 * history per source, the own-product and affiliate result grids (with sorting, loading more and
 * empty views), the channel search, the coupon results, and the message screen for an unmatched
 * keyword. Small helpers read words from flow layouts, titles from the result grid, and the last
 * toast's text. search types a keyword and clicks search; started pops the next started intent
 * from an activity and checks its class. History is seeded and read back through MMKV under one
 * key per source.
 */
package com.solverex.perk.activity.home.search;

import com.solverex.perk.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.solverex.perk.R;
import com.solverex.perk.activity.main.GoodsDetailsActivity;
import com.solverex.perk.activity.main.GoodsDetailsV2Activity;
import com.solverex.perk.activity.main.GoodsDetailsV4Activity;
import com.solverex.perk.framework.UiLogicActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest extends BackendTest {

    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The words shown in a flow layout (history or recommended keywords), in order. */
    private static List<String> words(View flow) {
        // The flow layout's first child holds the word views, and each word view keeps its text in
        // R.id.tv.
        ViewGroup rows = (ViewGroup) ((ViewGroup) flow).getChildAt(0);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) words.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv)).getText().toString());
        return words;
    }

    /** The product titles of a result grid, in order. */
    private static List<String> titles(Activity activity) {
        // The result grid is a plain ViewGroup, so each child is one product, in display order.
        ViewGroup grid = activity.findViewById(R.id.dataoke_class_grid);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_goods_name)).getText().toString().trim());
        }
        return titles;
    }

    /** The text of the last toast (the app's toasts carry their own view). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown. The text is read from the message view inside
        // the toast's custom view.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
    }

    private static void search(Activity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.et_search)).setText(keyword);
        activity.findViewById(R.id.tv_search).performClick();
        // ButterKnife's click listeners take the next click only after the main looper ran
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent started(Activity activity, Class<?> type) {
        // Pops the activity's next started intent and fails if it is missing or opens a different
        // class.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void searchScreenKeepsHistoryPerSourceAndOpensThatSourcesResults() throws Exception {
        // Each source keeps its history as a JSON list under its own key. The list is shown in
        // reverse order, so ["坚果","茶"] appears as 茶, 坚果.
        MMKV.defaultMMKV().encode("SEARCH_RECOMMEND_HISTORY", "{\"list\":[\"坚果\",\"茶\"]}");
        MMKV.defaultMMKV().encode("SEARCH_TAOKE_HISTORY", "{\"list\":[\"牛肉\"]}");
        SearchActivity activity = launch(SearchActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The three recommended keywords come from the backend, so the test waits for them before
        // looking at the screen.
        await(() -> words(activity.mfl_find).size() == 3);
        assertTrue(activity.mrbTyeRecommend.isChecked());
        assertEquals(List.of("茶", "坚果"), words(activity.mfl_history));

        // an empty keyword is refused by the screen
        search(activity, "  ");
        assertEquals(activity.getString(R.string.search_text_tips), toast());
        // A refused keyword must not start any result screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Taobao shows its own history, no recommended keywords, and opens the Taobao results
        activity.mrbTyeTaobao.performClick();
        assertEquals(List.of("牛肉"), words(activity.mfl_history));
        assertEquals(View.GONE, activity.mcvSearchFind.getVisibility());
        // The keyword is trimmed, so " 茶 " arrives as "茶". The source chosen with the radio button
        // is sent as FROM_TYPE 1.
        search(activity, " 茶 ");
        Intent taobao = started(activity, TaokeSearchResultActivity.class);
        assertEquals("茶", taobao.getStringExtra("SEARCH_TEXT"));
        assertEquals(1, taobao.getIntExtra("FROM_TYPE", 0));

        // clearing empties Taobao's history only
        activity.findViewById(R.id.tv_search_de).performClick();
        // Idling lets the clear finish before the history card's visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.mcvSearchHistory.getVisibility());
        activity.mrbTyeJd.performClick();
        search(activity, "充电");
        // The other affiliate source is sent as FROM_TYPE 2.
        assertEquals(2, started(activity, TaokeSearchResultActivity.class).getIntExtra("FROM_TYPE", 0));
        activity.mrbTyeRecommend.performClick();
        assertEquals(List.of("茶", "坚果"), words(activity.mfl_history));

        // a recommended keyword opens the own-product results
        ((ViewGroup) ((ViewGroup) activity.mfl_find).getChildAt(0)).getChildAt(1).performClick();
        assertEquals("坚果", started(activity, MySearchResultActivity.class).getStringExtra("SEARCH_TEXT"));
    }

    @Test
    public void ownResultsSortLoadMoreAndShowTheEmptyViewWhenNothingMatches() throws Exception {
        MySearchResultActivity activity = launch(MySearchResultActivity.class, new Intent().putExtra("SEARCH_TEXT", "茶"));
        await(() -> titles(activity).size() == 10);
        // Opening the results saves the keyword to the own-product history.
        assertEquals("{\"list\":[\"茶\"]}", MMKV.defaultMMKV().decodeString("SEARCH_RECOMMEND_HISTORY", ""));

        // price, low to high; scrolling to the bottom loads the 11th, dearest one
        activity.findViewById(R.id.rb_tye_pirce).performClick();
        // Sorting reloads the grid, so the test waits for the cheapest product to come first.
        await(() -> titles(activity).get(0).endsWith("大麦茶"));
        assertTrue(titles(activity).get(1).endsWith("柠檬茶"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Scrolling far past the bottom of the scroll view triggers loading of the second page,
        // which brings the 11th row.
        activity.mScrollView.scrollTo(0, 1000000);
        await(() -> titles(activity).size() == 11);
        assertTrue(titles(activity).get(10).endsWith("茶具套装"));

        // income, low to high: the next page keeps that order and brings the one row left
        activity.findViewById(R.id.rb_tye_income).performClick();
        await(() -> titles(activity).size() == 10 && titles(activity).get(0).endsWith("大麦茶"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Scrolling to the top first makes the next scroll a real change. scrollTo to the same
        // position does not report a scroll, so the second page would not load.
        activity.mScrollView.scrollTo(0, 0);
        activity.mScrollView.scrollTo(0, 1000000);
        await(() -> titles(activity).size() == 11);
        assertTrue(titles(activity).get(10).endsWith("茶具套装"));
        // A set of 11 distinct titles shows that the second page repeated none of the first page's
        // rows.
        assertEquals(11, new HashSet<>(titles(activity)).size());

        assertEquals(View.VISIBLE, activity.mGridView.getChildAt(0).findViewById(R.id.tv_sellCount).getVisibility());
        activity.mGridView.getChildAt(0).performClick();
        // After sorting by income the first row is product 207, and own products open
        // GoodsDetailsActivity.
        assertEquals("207", started(activity, GoodsDetailsActivity.class).getStringExtra("DPID"));

        // nothing found: the empty view offers to leave a message about the keyword
        search(activity, "咖啡");
        await(() -> titles(activity).isEmpty());
        View empty = activity.findViewById(R.id.ll_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        activity.findViewById(R.id.tv_suggest).performClick();
        assertEquals("咖啡", started(activity, SuggestActivity.class).getStringExtra("SEARCH_TEXT"));
        // A keyword that matches must hide the empty view again.
        search(activity, "坚果");
        await(() -> titles(activity).size() == 1);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void taokeResultsSearchTaobaoOrJdBySource() throws Exception {
        TaokeSearchResultActivity jd = launch(TaokeSearchResultActivity.class,
                new Intent().putExtra("SEARCH_TEXT", "茶").putExtra("FROM_TYPE", 2));
        await(() -> titles(jd).size() == 2);
        // FROM_TYPE 2 saves the keyword under that source's own history key.
        assertEquals("{\"list\":[\"茶\"]}", MMKV.defaultMMKV().decodeString("SEARCH_JD_HISTORY", ""));
        // sales, low to high
        jd.findViewById(R.id.rb_tye_seller).performClick();
        await(() -> titles(jd).get(0).endsWith("铁观音茶"));
        assertTrue(titles(jd).get(1).endsWith("绿茶"));
        jd.mGridView.getChildAt(0).performClick();
        // Results for FROM_TYPE 2 open GoodsDetailsV4Activity, while FROM_TYPE 1 (below) opens
        // GoodsDetailsV2Activity.
        assertEquals("213", started(jd, GoodsDetailsV4Activity.class).getStringExtra("DPID"));
        search(jd, "咖啡");
        await(() -> titles(jd).isEmpty());
        assertEquals(View.VISIBLE, jd.findViewById(R.id.ll_empty).getVisibility());

        TaokeSearchResultActivity taobao = launch(TaokeSearchResultActivity.class,
                new Intent().putExtra("SEARCH_TEXT", "茶").putExtra("FROM_TYPE", 1));
        await(() -> titles(taobao).size() == 2);
        assertTrue(titles(taobao).get(0).endsWith("龙井茶"));
        taobao.mGridView.getChildAt(0).performClick();
        assertEquals("211", started(taobao, GoodsDetailsV2Activity.class).getStringExtra("DPID"));
    }

    @Test
    public void channelSearchStartsEmptyAndSearchesWithinTheChannel() throws Exception {
        ThreeBannerSearchResultActivity activity = launch(ThreeBannerSearchResultActivity.class, new Intent().putExtra("FROM_TYPE", 2));
        activity.findViewById(R.id.tv_search).performClick();
        // The channel screen starts with no keyword, so clicking search at once shows the tips
        // toast.
        assertEquals(activity.getString(R.string.search_text_tips), toast());

        search(activity, "茶");
        await(() -> titles(activity).size() == 4);
        search(activity, "咖啡");
        await(() -> titles(activity).isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void couponResultsListTheProductsTheCouponIsGoodFor() throws Exception {
        // Coupons are added before signing in, so the sessions below see them. A threshold of 40
        // matches 3 products and a threshold of 1000 matches none.
        BackendServer.User user = server.users.get("review");
        user.coupons.add(BackendServer.map("couponId", "c1", "condition", "满40可用"));
        user.coupons.add(BackendServer.map("couponId", "c2", "condition", "满1000可用"));
        signInAs(user);

        MyCouponsResultActivity several = launch(MyCouponsResultActivity.class,
                new Intent().putExtra("COUPON_ID", "c1").putExtra("CONDITION", "满40可用"));
        await(() -> titles(several).size() == 3);
        assertEquals("满40可用", several.mtvTipsContent.getText().toString());
        assertEquals(View.GONE, several.mtvEmpty.getVisibility());

        // With no CONDITION extra the screen still requests by coupon id, and no matching products
        // must show the empty text.
        MyCouponsResultActivity none = launch(MyCouponsResultActivity.class, new Intent().putExtra("COUPON_ID", "c2"));
        await(() -> none.mtvEmpty.getVisibility() == View.VISIBLE);
        assertTrue(titles(none).isEmpty());
    }

    @Test
    public void aMessageAboutAKeywordIsSentAndTheConfirmationGoesBackToTheSavedTab() throws Exception {
        SuggestActivity suggest = launch(SuggestActivity.class, new Intent().putExtra("SEARCH_TEXT", "咖啡"));
        suggest.mtvSuggest.performClick();
        assertEquals("请输入留言内容~", toast());
        // Idling lets the click listener accept the next click.
        shadowOf(Looper.getMainLooper()).idle();
        suggest.metSearch.setText("想买咖啡豆");
        suggest.mtvSuggest.performClick();
        // Sending is asynchronous, so the test waits until the confirmation screen has been
        // started.
        await(() -> shadowOf(suggest).peekNextStartedActivity() != null);
        started(suggest, SuggestSucceedActivity.class);
        // The backend keeps the message, so its content and keyword can be checked against what
        // was typed.
        JsonObject message = server.data.getAsJsonArray("leftMessages").get(0).getAsJsonObject();
        assertEquals("想买咖啡豆", message.get("content").getAsString());
        assertEquals("咖啡", message.get("keyword").getAsString());

        // The stored tab id is what the confirmation screen sends back to UiLogicActivity as
        // select_main_tab.
        MMKV.defaultMMKV().encode("TAB_TYPE", R.id.tab_person_center);
        SuggestSucceedActivity done = launch(SuggestSucceedActivity.class, new Intent());
        done.findViewById(R.id.tv_suggest).performClick();
        assertTrue(done.isFinishing());
        assertEquals(R.id.tab_person_center, started(done, UiLogicActivity.class).getIntExtra("select_main_tab", 0));
    }
}

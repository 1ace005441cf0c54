/*
 * Drives the person centre's notice screens against the backend server. Each test adds notices or
 * score records to the signed-in user's data, builds a list screen with Robolectric and waits for
 * its rows to load. It then clicks through, checking the intent each click starts and building the
 * next screen from that intent. openFirstNotice holds the shared first step of opening a typed
 * notice list and its first row, and text searches a view tree for a shown string.
 */
package com.solverex.perk.activity.my;

import static com.solverex.perk.activity.my.MessageCenterActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.activity.main.GoodsDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;
import backend.MessageEndpoints;

/** Refund, activity and system notices, and the score history. */
@RunWith(RobolectricTestRunner.class)
public class NoticeDetailsTest extends MyTestBase {

    /** The notice list of a type (Message2Activity), and the screen its first row opens. */
    private Intent openFirstNotice(int type) throws InterruptedException {
        // The notice type goes in the TYPE extra, and each caller adds exactly one notice whose
        // type field matches it, so the list is expected to hold one row.
        Message2Activity list = Robolectric.buildActivity(Message2Activity.class, new Intent().putExtra("TYPE", type)).setup().get();
        ListView notices = list.findViewById(R.id.lv_news);
        // The rows come from an asynchronous server call, so the click has to wait until the
        // single row is present.
        await(() -> rows(notices) == 1);
        // ListView positions count header views first, so passing getHeaderViewsCount() as the
        // position targets the first data row.
        notices.performItemClick(null, notices.getHeaderViewsCount(), 0);
        // Robolectric records started activities instead of launching them, so the intent is
        // returned for the caller to check or to build the next screen from.
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void refundNoticeShowsTheOrderAndItsRows() throws Exception {
        // LinkedHashMap keeps the two content entries in insertion order; the detail list is
        // expected to show one row per entry.
        Map<String, String> content = new LinkedHashMap<>();
        content.put("退款金额", "¥59.90");
        content.put("退款状态", "已退款");
        user.messages.add(BackendServer.map("noticeId", "r1", "type", 3, "title", "退款成功", "noticedOn", "2026-12-02",
                "noticeContent", content, "orderInfo", BackendServer.map("productTitle", "坚果礼盒", "skuTitle", "大盒",
                        "orderTotal", "59.90", "productImage", "")));

        Intent toDetail = openFirstNotice(3);
        assertEquals(MessageRefundDetailsActivity.class.getName(), toDetail.getComponent().getClassName());
        MessageRefundDetailsActivity detail = Robolectric.buildActivity(MessageRefundDetailsActivity.class, toDetail).setup().get();
        // Two rows, one for each noticeContent entry added above.
        await(() -> rows(detail.mlvnews) == 2);
        assertEquals("坚果礼盒", ((TextView) detail.topView.findViewById(R.id.tv_name)).getText().toString());
        // The price view shows the orderTotal string as sent, with no currency sign.
        assertEquals("59.90", ((TextView) detail.topView.findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void systemNoticeOpensItsPage() throws Exception {
        // The page address is built on BackendServer.BASE, so the extra can be compared with it
        // exactly.
        String page = BackendServer.BASE + "html/notice1";
        user.messages.add(BackendServer.map("noticeId", "s1", "type", 2, "title", "系统升级", "noticedOn", "2026-12-03", "detailUrl", page));

        Intent toPage = openFirstNotice(2);
        assertEquals(HtmlActivity.class.getName(), toPage.getComponent().getClassName());
        assertEquals(page, toPage.getStringExtra(HtmlActivity.WEBVIEW_URL));
    }

    @Test
    public void activityNoticeLeadsFromTheCentreToItsProducts() throws Exception {
        user.messages.add(BackendServer.map("noticeId", "a1", "type", 1, "title", "双十二精选", "subTitle", "全场五折",
                "noticedOn", "2026-12-04", "banner", "", "products", Collections.singletonList(BackendServer.map(
                        "productId", "101", "title", "坚果礼盒", "image", "", "originalPrice", "99.00", "salePrice", "59.90",
                        "profit", "5.99", "saleCount", "120"))));

        // Activity notices are reached through the message centre, which is expected to list one
        // category row for the single type-1 notice.
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        ListView categories = centre.findViewById(R.id.lv_news);
        await(() -> rows(categories) == 1);
        categories.performItemClick(null, categories.getHeaderViewsCount(), 0);
        Intent toList = shadowOf(centre).getNextStartedActivity();
        assertEquals(SelectionActivity.class.getName(), toList.getComponent().getClassName());

        SelectionActivity list = Robolectric.buildActivity(SelectionActivity.class, toList).setup().get();
        await(() -> rows(list.mlvNews) == 1);
        list.mlvNews.performItemClick(null, list.mlvNews.getHeaderViewsCount(), 0);
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals("a1", toDetail.getStringExtra("NOTICE_ID"));
        assertEquals("双十二精选", toDetail.getStringExtra("NOTICE_TITLE"));

        SelectionDetailsActivity detail = Robolectric.buildActivity(SelectionDetailsActivity.class, toDetail).setup().get();
        // One grid child, for the notice's single product.
        await(() -> detail.mGrid.getChildCount() == 1);
        // Index 1 in the parent means exactly one view, the banner, comes before the grid.
        assertEquals("the banner sits above the grid", 1, detail.mllGridTypeItem.indexOfChild(detail.mGrid));
        detail.mGrid.getChildAt(0).performClick();
        Intent toProduct = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), toProduct.getComponent().getClassName());
        // DPID carries the productId of the clicked grid cell, here 101.
        assertEquals("101", toProduct.getStringExtra("DPID"));
    }

    @Test
    @Config(qualifiers = "h1000dp") // the list layout's other views fill Robolectric's default 470dp screen
    public void scoreHistoryListsTheRecords() throws Exception {
        // The account map keeps scoreRecords as a mutable list, so the two records appended here
        // are what the credits screen is expected to list.
        @SuppressWarnings("unchecked")
        java.util.List<Map<String, Object>> records = (java.util.List<Map<String, Object>>) MessageEndpoints.account(user).get("scoreRecords");
        records.add(BackendServer.map("title", "签到", "score", "+10", "handledOn", "2026-12-05"));
        records.add(BackendServer.map("title", "兑换商品", "score", "-200", "handledOn", "2026-12-06"));

        CreditsDetailsActivity credits = Robolectric.buildActivity(CreditsDetailsActivity.class).setup().get();
        // The records appear only after an asynchronous load, so this polls until some text view
        // in the list reads -200.
        await(() -> text(credits.mXRV, "-200") != null);
        // The title is looked up in the same parent row as the -200 score, so a title bound to the
        // wrong record fails.
        assertEquals("兑换商品", ((TextView) ((View) text(credits.mXRV, "-200").getParent()).findViewById(R.id.tv_title)).getText().toString());
    }

    /** The text view showing this text under the view, or null. */
    private static TextView text(View view, String text) {
        // Depth-first: the view itself is tested before its children, and children in order, so
        // the first match in layout order is returned. contentEquals compares the shown
        // CharSequence's characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Null tells the caller's loop that this branch holds no match, so it goes on to the next
        // child.
        return null;
    }
}

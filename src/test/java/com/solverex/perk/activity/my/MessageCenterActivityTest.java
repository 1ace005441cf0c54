/*
 * Robolectric test of the message centre for a signed-in user, with two messages on the server,
 * one unread. The test checks the rows' unread badges. It follows the unread row to its notice
 * list and then to the notice detail. It checks that opening the notice marked it read on the
 * server and that the detail shows its amount.
 */
package com.solverex.perk.activity.my;

import com.solverex.perk.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solverex.perk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest extends BackendTest {

    @Before
    public void signIn() throws Exception {
        signInAs(user);
    }

    /**
     * Counts data rows only: the list count less headers and footers.
     */
    public static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void centreShowsUnreadBadgesAndLeadsToTheNoticeDetail() throws Exception {
        // LinkedHashMap keeps insertion order, so the notice content keeps the order of its two
        // entries given here.
        Map<String, String> content = new LinkedHashMap<>();
        content.put("提现账户", "支付宝");
        content.put("状态", "已到账");
        // The centre lists two rows: the type-0 row's badge shows 1, and the type-3 row's badge is
        // hidden.
        user.messages.add(BackendServer.map("noticeId", "c1", "type", 0, "title", "提现成功", "subTitle", "100元已到账",
                "noticedOn", "2026-12-01", "amount", "100.00", "noticeContent", content, "read", false));
        user.messages.add(BackendServer.map("noticeId", "r1", "type", 3, "title", "退款成功", "noticedOn", "2026-12-02", "read", true));

        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        ListView list = centre.findViewById(R.id.lv_news);
        await(() -> rows(list) == 2);
        int first = list.getHeaderViewsCount();
        View cash = list.getAdapter().getView(first, null, list);
        assertEquals("1", ((TextView) cash.findViewById(R.id.unReadCount)).getText().toString());
        assertEquals(View.VISIBLE, cash.findViewById(R.id.unReadCount).getVisibility());
        assertEquals(View.GONE, list.getAdapter().getView(first + 1, null, list).findViewById(R.id.unReadCount).getVisibility());

        // The row click starts Message2Activity, and its intent is reused to build that list
        // screen.
        list.performItemClick(cash, first, 0);
        Intent toList = shadowOf(centre).getNextStartedActivity();
        assertEquals(Message2Activity.class.getName(), toList.getComponent().getClassName());

        Message2Activity cashList = Robolectric.buildActivity(Message2Activity.class, toList).setup().get();
        ListView notices = cashList.findViewById(R.id.lv_news);
        await(() -> rows(notices) == 1);
        notices.performItemClick(null, notices.getHeaderViewsCount(), 0);
        Intent toDetail = shadowOf(cashList).getNextStartedActivity();
        assertEquals("c1", toDetail.getStringExtra("NOTICE_ID"));
        // Opening the notice marked c1 read on the server, and c1 is second from the end of the
        // messages list.
        assertEquals(Boolean.TRUE, user.messages.get(user.messages.size() - 2).get("read"));

        MessageDetailsActivity detail = Robolectric.buildActivity(MessageDetailsActivity.class, toDetail).setup().get();
        ListView rowsList = detail.findViewById(R.id.lv_news);
        await(() -> rows(rowsList) == 2);
        // Index headers minus one is the last header view, which holds the amount.
        TextView money = rowsList.getAdapter().getView(rowsList.getHeaderViewsCount() - 1, null, rowsList).findViewById(R.id.tv_money);
        assertTrue(money.getText().toString().contains("100.00"));
    }
}

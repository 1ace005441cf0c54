/*
 * Checks the stock screen, launched directly, and the two record lists it opens from the same
 * backend account. Before signing in, the test puts a stock count, a price and sixteen status-0
 * income records on the account. It waits for the screen's two figures, then follows the right
 * item to a paged list and the center item to a list that ends empty.
 */
package com.solverex.perk.activity.my.stock;

import static com.solverex.perk.activity.my.MessageCenterActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.solverex.perk.BackendTest;
import com.solverex.perk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.MessageEndpoints;

/** Nothing in the app starts MyStockActivity (its one caller now opens the score product), so it is launched directly. */
@RunWith(RobolectricTestRunner.class)
public class MyStockActivityTest extends BackendTest {

    @Test
    public void stockLeadsToItsPagedRecordsAndAnEmptyList() throws Exception {
        Map<String, Object> account = MessageEndpoints.account(user);
        // Stock and price are stored as strings, and the screen is expected to show them unchanged
        // as 120 and 1.50.
        account.put("stock", "120");
        account.put("stockPrice", "1.50");
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> income = (List<Map<String, Object>>) account.get("income");
        // Sixteen records are one more than the first page holds. The list therefore needs exactly
        // one load-more to show them all: 15 rows, then 16.
        for (int i = 0; i < 16; i++) income.add(BackendServer.map("status", 0, "type", 1, "orderNo", "s" + i, "amount", "1.00"));
        signInAs(user);

        MyStockActivity stock = Robolectric.buildActivity(MyStockActivity.class).setup().get();
        await(() -> "120".equals(stock.mtvLeft.getText().toString()));
        assertEquals("1.50", stock.mtvRight.getText().toString());

        stock.findViewById(R.id.tv_item_right).performClick();
        ListActivity list = Robolectric.buildActivity(ListActivity.class, shadowOf(stock).getNextStartedActivity()).setup().get();
        ListView records = list.findViewById(R.id.xlv_get);
        await(() -> rows(records) == 15);
        // The test asks the activity for the next page directly instead of scrolling the list.
        list.onLoadMore(records);
        await(() -> rows(records) == 16);

        // None of the sixteen records qualifies for the list the center item opens, which shows in
        // its empty view.
        stock.findViewById(R.id.tv_item_center).performClick();
        Intent toEmpty = shadowOf(stock).getNextStartedActivity();
        ListActivity empty = Robolectric.buildActivity(ListActivity.class, toEmpty).setup().get();
        await(() -> empty.findViewById(R.id.tv_get_empty).getVisibility() == View.VISIBLE);
    }
}

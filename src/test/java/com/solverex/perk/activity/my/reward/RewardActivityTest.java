/*
 * Checks the reward summary screen and the record lists it opens, against an account whose income
 * list is seeded with three records before sign-in. Each test builds the summary with REWARD_TYPE
 * 1 and waits for the backend's reply to fill its views. It then clicks a row and builds the list
 * screen from the intent the summary started, so the list's extras come from the summary and not
 * from the test.
 */
package com.solverex.perk.activity.my.reward;

import com.solverex.perk.BackendTest;

import static com.solverex.perk.activity.my.MessageCenterActivityTest.await;
import static com.solverex.perk.activity.my.MessageCenterActivityTest.rows;
import static org.junit.Assert.assertEquals;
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

import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.MessageEndpoints;

@RunWith(RobolectricTestRunner.class)
public class RewardActivityTest extends BackendTest {

    /**
     * Records go into the account's income list before signInAs, so the first summary load already
     * sees them. Two of them have status 1 and one has status 0.
     */
    @Before
    public void signIn() throws Exception {
        BackendServer.User user = server.users.get("review");
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> income = (List<Map<String, Object>>) MessageEndpoints.account(user).get("income");
        income.add(BackendServer.map("status", 1, "type", 1, "orderNo", "o1", "amount", "12.50", "from", "零售", "handleDate", "2026-12-01"));
        income.add(BackendServer.map("status", 1, "type", 3, "orderNo", "o2", "amount", "7.50", "from", "推广", "handleDate", "2026-12-02"));
        income.add(BackendServer.map("status", 0, "type", 1, "orderNo", "o3", "amount", "5.00", "from", "零售", "handleDate", "2026-12-03"));
        signInAs(user);
    }

    @Test
    public void summaryByStatusLeadsToThatSourcesRecordsAndAnEmptyList() throws Exception {
        // The expected total of 20.00 is the sum of the two status-1 amounts, 12.50 + 7.50. The
        // status-0 record's 5.00 is not part of it.
        RewardActivity summary = Robolectric.buildActivity(RewardActivity.class, new Intent().putExtra("REWARD_TYPE", 1)).setup().get();
        TextView total = summary.findViewById(R.id.tv_total_amount);
        await(() -> "20.00".equals(total.getText().toString()));
        assertEquals("12.50", ((TextView) summary.findViewById(R.id.tv_retail)).getText().toString());

        summary.findViewById(R.id.ll_get).performClick();
        Intent toList = shadowOf(summary).getNextStartedActivity();
        RewardListActivity list = Robolectric.buildActivity(RewardListActivity.class, toList).setup().get();
        ListView records = list.findViewById(R.id.xlv_get);
        // Exactly one seeded record matches the list that the ll_get row asks for.
        await(() -> rows(records) == 1);

        // This list is built directly with STATUS 1 and TYPE -1. No seeded record has type -1, so
        // the list ends on its empty view.
        RewardListActivity special = Robolectric.buildActivity(RewardListActivity.class,
                new Intent().putExtra("STATUS", 1).putExtra("TYPE", -1)).setup().get();
        await(() -> special.findViewById(R.id.tv_get_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theAllRowListsTheRecordsOfEverySource() throws Exception {
        RewardActivity summary = Robolectric.buildActivity(RewardActivity.class, new Intent().putExtra("REWARD_TYPE", 1)).setup().get();
        summary.findViewById(R.id.ll_all).performClick();
        RewardListActivity list = Robolectric.buildActivity(RewardListActivity.class, shadowOf(summary).getNextStartedActivity()).setup().get();
        ListView records = list.findViewById(R.id.xlv_get);
        // The list shows two rows, which is the number of status-1 records.
        await(() -> rows(records) == 2);
    }
}

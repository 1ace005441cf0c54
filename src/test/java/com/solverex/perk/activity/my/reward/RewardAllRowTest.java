package com.solverex.perk.activity.my.reward;

import static com.solverex.perk.activity.my.MessageCenterActivityTest.rows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

@RunWith(RobolectricTestRunner.class)
public class RewardAllRowTest extends BackendTest {

    @Test
    public void allRowListsTheRecordsOfEverySource() throws Exception {
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> income = (List<Map<String, Object>>) MessageEndpoints.account(user).get("income");
        income.add(BackendServer.map("status", 1, "type", 1, "orderNo", "o1", "amount", "12.50", "from", "零售", "handleDate", "2026-12-01"));
        income.add(BackendServer.map("status", 1, "type", 3, "orderNo", "o2", "amount", "7.50", "from", "推广", "handleDate", "2026-12-02"));
        signInAs(user);

        RewardActivity summary = Robolectric.buildActivity(RewardActivity.class, new Intent().putExtra("REWARD_TYPE", 1)).setup().get();
        summary.findViewById(R.id.ll_all).performClick();
        Intent toList = shadowOf(summary).getNextStartedActivity();
        RewardListActivity list = Robolectric.buildActivity(RewardListActivity.class, toList).setup().get();
        ListView records = list.findViewById(R.id.xlv_get);
        await(() -> rows(records) == 2);
    }
}

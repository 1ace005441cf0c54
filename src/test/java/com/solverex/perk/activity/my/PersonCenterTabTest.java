package com.solverex.perk.activity.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.activity.my.info.SettingV2Activity;
import com.solverex.perk.framework.UiLogicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BackendServer;
import backend.MyEndpoints;

@RunWith(RobolectricTestRunner.class)
public class PersonCenterTabTest extends MyTestBase {
    @Test
    public void theTabShowsTheUsersSummaryAndOpensItsEntries() throws Exception {
        MyEndpoints.state(user).balance = "12.50";
        user.orders.add(BackendServer.map("orderId", "o1", "status", 0));
        UiLogicActivity main = Robolectric.buildActivity(UiLogicActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.tab_person_center).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        await(() -> main.findViewById(R.id.tv_name) != null && "审核账号".contentEquals(((TextView) main.findViewById(R.id.tv_name)).getText()));
        assertEquals("12.50", ((TextView) main.findViewById(R.id.tv_income_1)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.wait2Pay).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.wait2Ship).getVisibility());

        main.findViewById(R.id.iv_setting).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingV2Activity.class.getName(), next.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        main.findViewById(R.id.tv_item2_3).performClick();
        assertEquals(MySaveActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

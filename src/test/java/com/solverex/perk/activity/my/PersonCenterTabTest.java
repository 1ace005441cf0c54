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
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.Duration;

import backend.OrderEndpoints;
import backend.WalletEndpoints;

@RunWith(RobolectricTestRunner.class)
public class PersonCenterTabTest extends MyTestBase {
    @Test
    public void theTabShowsTheUsersSummaryAndOpensItsEntries() throws Exception {
        WalletEndpoints.wallet(user).balance = new BigDecimal("12.50");
        WalletEndpoints.wallet(user).cashPassword = "123456";
        OrderEndpoints.create(server, user, "10101", 1);
        UiLogicActivity main = Robolectric.buildActivity(UiLogicActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.tab_person_center).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        await(() -> main.findViewById(R.id.tv_name) != null && "审核账号".contentEquals(((TextView) main.findViewById(R.id.tv_name)).getText()));
        assertEquals("12.50", ((TextView) main.findViewById(R.id.tv_income_1)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.wait2Pay).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.wait2Ship).getVisibility());
        assertEquals(1, MMKV.defaultMMKV().decodeInt("key_has_cash_psw", 0));

        main.findViewById(R.id.iv_setting).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingV2Activity.class.getName(), next.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        main.findViewById(R.id.tv_item2_3).performClick();
        assertEquals(MySaveActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Puts a 12.5 balance in the user's account data, signs the user in and launches MyRedPackActivity
 * directly. It then polls until the total view shows the balance with a yuan sign and two
 * decimals, so 12.5f is expected to read ¥12.50.
 */
package com.solverex.perk.activity.my;

import android.widget.TextView;

import com.solverex.perk.BackendTest;
import com.solverex.perk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.MessageEndpoints;

/** Nothing in the app starts MyRedPackActivity, so it is launched directly. */
@RunWith(RobolectricTestRunner.class)
public class MyRedPackActivityTest extends BackendTest {

    @Test
    public void redPackShowsTheWalletBalance() throws Exception {
        MessageEndpoints.account(user).put("balance", 12.5f);
        signInAs(user);

        MyRedPackActivity redPack = Robolectric.buildActivity(MyRedPackActivity.class).setup().get();
        TextView total = redPack.findViewById(R.id.tv_total_amount);
        await(() -> "¥12.50".equals(total.getText().toString()));
    }
}

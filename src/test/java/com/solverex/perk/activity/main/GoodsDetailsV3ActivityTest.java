/*
 * Checks the credit product screen for both exchange types, signed in as a user the server already
 * holds. For product 111, the test checks the points price, then picks the second SKU, which opens
 * the confirm-order screen with that SKU and FROM_TYPE 3. Product 112 has exchangeType 1, so the
 * same pick starts no screen. A confirmation dialog shows instead, and confirming it makes the
 * server record the order.
 */
package com.solverex.perk.activity.main;

import com.solverex.perk.BackendTest;

import static com.solverex.perk.activity.main.GoodsDetailsActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solverex.perk.R;
import com.solverex.perk.activity.main.purchase.SureOrderActivity;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsV3ActivityTest extends BackendTest {

    @Before
    public void signIn() throws Exception {
        signInAs(server.users.get("review"));
    }

    @Test
    public void showsTheCreditProductAndExchangeOpensTheConfirmOrder() throws Exception {
        GoodsDetailsV3Activity activity = Robolectric.buildActivity(GoodsDetailsV3Activity.class,
                new Intent().putExtra("DPID", "111")).setup().get();
        await(() -> "保温杯".contentEquals(activity.mtvName.getText()));
        // The price is shown as a bare points figure with no decimals.
        assertEquals("22000", activity.mtvPrice.getText().toString());

        activity.findViewById(R.id.bt_bottom_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RadioGroup params = activity.popupWindow.getContentView().findViewById(R.id.frg_params);
        ((RadioButton) params.getChildAt(1)).setChecked(true);
        activity.popupWindow.getContentView().findViewById(R.id.tv_sure).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SureOrderActivity.class.getName(), next.getComponent().getClassName());
        // 11102 is the second SKU's id; FROM_TYPE 3 marks the credit screen as the source, where
        // the own-product screen sends 1.
        assertEquals("11102", next.getStringExtra("SKU_ID"));
        assertEquals(3, next.getIntExtra("FROM_TYPE", 0));

        // a product of exchangeType 1 is exchanged at once after a confirmation, with no order page
        GoodsDetailsV3Activity direct = Robolectric.buildActivity(GoodsDetailsV3Activity.class,
                new Intent().putExtra("DPID", "112")).setup().get();
        await(() -> "蓝牙耳机".contentEquals(direct.mtvName.getText()));
        direct.findViewById(R.id.bt_bottom_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        params = direct.popupWindow.getContentView().findViewById(R.id.frg_params);
        ((RadioButton) params.getChildAt(1)).setChecked(true);
        direct.popupWindow.getContentView().findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // For this exchange type the click starts nothing, which the null next activity shows; it
        // is the dialog's OK button that places the exchange.
        assertNull(shadowOf(direct).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        // The order is created by the server's handler, so the test waits for it before reading
        // entry 0.
        await(() -> !user.orders.isEmpty());
        // the SKU picked, not the first one, is exchanged
        assertEquals("加大装", ((List<Map<String, Object>>) user.orders.get(0).get("products")).get(0).get("skuTitle"));
    }
}

/*
 * Walks one signed-in user through the own-product detail screen for product 101 against the test
 * backend. After waiting for the name to load, the test checks the tax row and its rate popup, the
 * VIP price tips, adding the second SKU to the cart through the picker, and buying that SKU at
 * once. It then taps the WeChat share entry and calls the description page's JavaScript bridge.
 * Every step reuses the same activity, so later checks depend on the state earlier ones leave,
 * such as the cart badge reaching 1.
 */
package com.solverex.perk.activity.main;

import com.solverex.perk.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.activity.main.purchase.SureOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest extends BackendTest {

    @Before
    public void signIn() throws Exception {
        // Every step here calls the backend as this user, so the user is signed in before each
        // test.
        signInAs(user);
    }

    @Test
    public void showsTheProductAddsAPickedSkuToTheCartAndBuysNow() throws Exception {
        GoodsDetailsActivity activity = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent().putExtra("DPID", "101")).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        // The name appears only after the product reply has been shown, so every later check waits
        // on it first.
        await(() -> "坚果礼盒".contentEquals(name.getText()));

        // a global product: its tax row shows and opens the tax popup with its rate; the VIP tips name its saving
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_tax).getVisibility());
        activity.findViewById(R.id.ll_tax).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tax popup is read through the activity's popupWindow field, while the VIP tips popup
        // below is read as the application's latest popup window.
        assertEquals("9.1%", ((TextView) activity.popupWindow.getContentView().findViewById(R.id.tax_tips_2)).getText().toString());
        activity.findViewById(R.id.ll_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_update_vip_take_price)).getText().toString().contains("立省9.00"));

        // two SKUs: the picker opens; picking the second and confirming puts it in the server's cart
        activity.findViewById(R.id.iv_add_shop_cart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RadioGroup params = activity.popupWindow.getContentView().findViewById(R.id.frg_params);
        ((RadioButton) params.getChildAt(1)).setChecked(true);
        activity.popupWindow.getContentView().findViewById(R.id.tv_sure).performClick();
        // The cart is filled by the server's handler, so the test waits until it is non-empty
        // before reading entry 0.
        await(() -> !user.cart.isEmpty());
        assertEquals("10102", user.cart.get(0).get("skuId"));
        TextView badge = activity.findViewById(R.id.iv_shop_cart_count);
        await(() -> "1".contentEquals(badge.getText()));

        // buy now opens the confirm-order screen for the picked SKU
        activity.findViewById(R.id.bt_bottom_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The buy-now picker is a new popup, so its radio group is looked up again rather than
        // reused from the cart step.
        params = activity.popupWindow.getContentView().findViewById(R.id.frg_params);
        ((RadioButton) params.getChildAt(1)).setChecked(true);
        activity.popupWindow.getContentView().findViewById(R.id.tv_sure).performClick();
        // The confirm-order intent is read without waiting, so this path starts it directly on the
        // click; FROM_TYPE 1 is the value this screen sends, where the credit screen sends 3.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SureOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("PRODUCT_ID"));
        assertEquals(1, next.getIntExtra("FROM_TYPE", 0));

        // the share sheet's WeChat entry hands the card to the share stand-in
        activity.findViewById(R.id.iv_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.popupWindow.getContentView().findViewById(R.id.tv_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the description page's bridge opens another product's detail under the extra the screen reads
        activity.new JavaScriptInterface().goCategory(102);
        assertEquals("102", shadowOf(activity).getNextStartedActivity().getStringExtra("DPID"));
    }
}

/*
 * Robolectric test of changing the delivery address on the order confirmation screen, opened from
 * a one-line cart. The screen's header shows the chosen address's name. The test checks that name
 * after picking the second address from the popup, and again after adding a third address through
 * the add screen. The add screen's result is passed back by hand under its own request.
 */
package com.solverex.perk.activity.main.purchase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solverex.perk.BackendTest;
import com.solverex.perk.R;
import com.solverex.perk.activity.my.address.AddressAddActivity;
import com.solverex.perk.task.bean.ShopCart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SureOrderAddressTest extends BackendTest {

    @Test
    public void anotherAddressIsChosenInThePopupAndANewOneAddedThroughTheAddScreen() throws Exception {
        // Two addresses are set up with a1 as the default, so the header first shows a1's name.
        user.cart.add(BackendServer.map("cartId", "c1", "productId", "101", "skuId", "10101", "count", 1));
        user.addresses.add(BackendServer.map("addressId", "a1", "name", "张三", "mobile", "13800000001", "detailAddress", "一号", "isDefault", true));
        user.addresses.add(BackendServer.map("addressId", "a2", "name", "李四", "mobile", "13800000002", "detailAddress", "二号", "isDefault", false));
        signInAs(user);
        ShopCart cart = new ShopCart();
        cart.setCartIds(new ArrayList<>(Arrays.asList("c1")));
        SureOrderActivity activity = Robolectric.buildActivity(SureOrderActivity.class,
                new Intent().putExtra("FROM_TYPE", 2).putExtra("SHOP_CART", cart)).setup().get();
        // mTopView is read through ReflectionHelpers, and its tv_name is the view that every later
        // wait checks.
        View top = ReflectionHelpers.getField(activity, "mTopView");
        TextView name = top.findViewById(R.id.tv_name);
        await(() -> "张三".contentEquals(name.getText()));

        // the popup lists both; picking the second previews the order with it
        top.findViewById(R.id.ll_address).performClick();
        await(() -> activity.popupWindow != null);
        ListView list = activity.popupWindow.getContentView().findViewById(R.id.lv_address);
        assertEquals(2, list.getAdapter().getCount());
        // The row is built straight from the adapter, so index 1 is a2 in server order, and its
        // select icon is what makes the choice.
        list.getAdapter().getView(1, null, list).findViewById(R.id.iv_select).performClick();
        await(() -> "李四".contentEquals(name.getText()));

        // "add" opens the add screen for a result; its result 24 previews with the new address
        top.findViewById(R.id.ll_address).performClick();
        await(() -> activity.popupWindow.isShowing());
        activity.popupWindow.getContentView().findViewById(R.id.ll_add).performClick();
        // The IntentForResult keeps the request intent that receiveResult below needs to route the
        // result back.
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddressAddActivity.class.getName(), forResult.intent.getComponent().getClassName());
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class, forResult.intent).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText("王五");
        ((EditText) add.findViewById(R.id.et_mobile)).setText("13900000000");
        ((EditText) add.findViewById(R.id.et_address_detail)).setText("三号");
        // The region picker dialog is confirmed so the form has a province, city and district
        // before it is saved.
        add.findViewById(R.id.tv_province_city_districtTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        add.findViewById(R.id.tv_sure).performClick();
        await(add::isFinishing);
        // The add screen's result code and data are fed back under the same request, after which
        // the header shows the new name.
        shadowOf(activity).receiveResult(forResult.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        await(() -> "王五".contentEquals(name.getText()));
    }
}

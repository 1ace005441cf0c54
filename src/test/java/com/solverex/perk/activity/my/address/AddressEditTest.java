/*
 * Checks the address add and edit screens. Each test fills the form's fields directly and taps
 * confirm once with one required field missing, expecting a refusal toast. It then fills that
 * field, waits for the screen to finish and checks the address the backend stored and the result
 * code and extras returned. The add test also picks a region through the region dialog.
 */
package com.solverex.perk.activity.my.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.activity.my.MyTestBase;
import region.RegionData;
import com.solverex.perk.task.bean.AddressListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddressEditTest extends MyTestBase {
    /**
     * Sets the field's text directly, with no key events.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void anAddressWithoutANameIsRefusedThenAddedWithThePickedRegion() throws Exception {
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class,
                new Intent().putExtra("BACK_REFRESH", true)).setup().get();
        type(add, R.id.et_mobile, "13900000000");
        type(add, R.id.et_address_detail, "三号");
        add.findViewById(R.id.tv_sure).performClick();
        // Phone and detail are filled but the name is not, so the refusal names the empty name.
        assertEquals(add.getString(R.string.address_name_empty), toast());

        add.findViewById(R.id.tv_province_city_districtTv).performClick();
        // Runs the posted work that shows the region dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming without moving the wheels keeps their first entries, so the shown text starts
        // with RegionData's first province name.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        assertTrue(((TextView) add.findViewById(R.id.tv_province_city_districtTv)).getText().toString()
                .startsWith(RegionData.getProvinceNames().get(0)));
        type(add, R.id.et_name, "王五");
        add.findViewById(R.id.tv_sure).performClick();
        await(add::isFinishing);
        Map<String, Object> saved = user.addresses.get(0);
        assertEquals("王五", saved.get("name"));
        // The stored provinceId is the code at index 0 of RegionData's code list, matching the
        // name picked at index 0.
        assertEquals(RegionData.getProvinceCodes().get(0), saved.get("provinceId"));
        // An add returns result code 24 with the new address's id in ADDRESS_ID.
        assertEquals(24, shadowOf(add).getResultCode());
        assertEquals(saved.get("addressId"), shadowOf(add).getResultIntent().getStringExtra("ADDRESS_ID"));
    }

    @Test
    public void anEditWithoutAPhoneIsRefusedThenSavedUnderTheSameAddress() throws Exception {
        user.addresses.add(backend.BackendServer.map("addressId", "a1", "name", "张三", "mobile", "13800000001", "province", "北京",
                "provinceId", 110000, "city", "北京", "cityId", 110100, "district", "东城", "districtId", 110101,
                "detailAddress", "一号", "isDefault", true));
        // A Gson round trip turns the stored map into an AddressListBean.Address, the type the
        // ADDRESS extra carries.
        AddressListBean.Address address = new com.google.gson.Gson().fromJson(
                new com.google.gson.Gson().toJson(user.addresses.get(0)), AddressListBean.Address.class);
        AddressDetailActivity edit = Robolectric.buildActivity(AddressDetailActivity.class,
                new Intent().putExtra("ADDRESS", address).putExtra("BACK_REFRESH", true)).setup().get();
        assertEquals("张三", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        // Only the phone is cleared, so the refusal concerns the phone.
        type(edit, R.id.et_mobile, "");
        edit.findViewById(R.id.tv_sure).performClick();
        assertEquals(edit.getString(R.string.address_phone_empty), toast());

        type(edit, R.id.et_mobile, "13800000009");
        edit.findViewById(R.id.tv_sure).performClick();
        await(edit::isFinishing);
        assertEquals("13800000009", user.addresses.get(0).get("mobile"));
        // The region ids of the original address survive the edit, here district 110101.
        assertEquals(110101, user.addresses.get(0).get("districtId"));
        // An edit returns result code 22, where an add returns 24.
        assertEquals(22, shadowOf(edit).getResultCode());
    }
}

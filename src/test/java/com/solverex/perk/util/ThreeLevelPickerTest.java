/*
 * Checks the province, city and district picker built from RegionData. The first test opens
 * ThreeLevelPicker with indices found by region code, checks the city wheel and confirms with OK.
 * The second test checks RegionData's answers for codes that are unknown or at the wrong level.
 */
package com.solverex.perk.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.solverex.perk.R;
import com.solverex.perk.widget.dialog.ThreeSelectWheelDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import region.RegionData;

@RunWith(RobolectricTestRunner.class)
public class ThreeLevelPickerTest {

    @Test
    public void picksProvinceCityAndDistrictFromTheRegionFile() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // RegionData must be initialised with a context before any lookup.
        RegionData.init(activity.getApplicationContext());
        // 浙江省 > 宁波市 > 鄞州区, as an address being edited opens the picker.
        int province = RegionData.getProvinces().getIndexByCode(330000);
        // getIndexByCode gives a code's position among the children of the parent code passed in.
        int city = RegionData.getCities(330000).getIndexByCode(330200);
        int district = RegionData.getDistricts(330200).getIndexByCode(330212);
        // A one-element array lets the lambda assign the result.
        final String[][] result = new String[1][];
        // The three indices preselect the wheels. The callback receives one String[] when OK is
        // pressed.
        ThreeLevelPicker.showThreeLevelPicker(activity, R.string.ok, province, city, district,
                RegionData.getProvinceNames(), RegionData.getProvinceCodes(), s -> result[0] = s, false, true);
        // Idling runs the posted work, so the dialog is showing and its wheels are filled before
        // they are inspected.
        shadowOf(Looper.getMainLooper()).idle();

        ThreeSelectWheelDialog dialog = (ThreeSelectWheelDialog) ShadowDialog.getLatestDialog();
        // The city wheel holds the two cities under 330000, and 宁波市 is at index 1, matching
        // `city`.
        assertEquals(2, dialog.adapter2.getItemsCount());
        assertEquals("宁波市", dialog.adapter2.getItemText(1));
        dialog.findViewById(R.id.dialog_button_ok).performClick();

        // The result holds three strings per level in order: name, code and wheel index.
        assertArrayEquals(new String[]{"浙江省", "330000", "3", "宁波市", "330200", "1", "鄞州区", "330212", "2"}, result[0]);
    }

    @Test
    public void unknownCodesHaveNoChildrenAndNoIndex() {
        RegionData.init(Robolectric.buildActivity(Activity.class).setup().get().getApplicationContext());
        // An unknown code gives null names, and asking for third-level ids with a province code
        // also gives null.
        assertNull(RegionData.getSecondLevelNames(999999));
        assertNull(RegionData.getThirdLevelIds(330000));
        // getIndexByCode gives -1 both when the parent is unknown and when the code is not one of
        // the parent's children.
        assertEquals(-1, RegionData.getCities(999999).getIndexByCode(330200));
        assertEquals(-1, RegionData.getDistricts(330100).getIndexByCode(330212));
    }
}

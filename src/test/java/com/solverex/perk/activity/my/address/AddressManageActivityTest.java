/*
 * Checks the address management list against two seeded addresses, the first marked default. The
 * test waits for the list to load, taps the second row's default mark and then the first row's
 * menu, and after each step waits for the reloaded rows and compares them with the addresses the
 * backend holds.
 */
package com.solverex.perk.activity.my.address;

import com.solverex.perk.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.task.bean.AddressListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AddressManageActivityTest extends BackendTest {

    @Before
    public void signIn() throws Exception {
        // The addresses go into the user's data before signInAs, so they exist when the screen
        // first loads.
        user.addresses.add(BackendServer.map("addressId", "a1", "name", "张三", "mobile", "13800000001", "province", "北京市",
                "provinceId", 110000, "city", "北京市", "cityId", 110100, "district", "朝阳区", "districtId", 110105, "detailAddress", "一号", "isDefault", true));
        user.addresses.add(BackendServer.map("addressId", "a2", "name", "李四", "mobile", "13800000002", "province", "上海市",
                "provinceId", 310000, "city", "上海市", "cityId", 310100, "district", "浦东新区", "districtId", 310115, "detailAddress", "二号", "isDefault", false));
        signInAs(user);
    }

    /**
     * Adapter items are cast to AddressListBean.Address; an item of another type fails with
     * ClassCastException.
     */
    private static AddressListBean.Address row(ListAdapter adapter, int i) {
        return (AddressListBean.Address) adapter.getItem(i);
    }

    @Test
    public void listsSetsDefaultAndDeletesTheUsersAddresses() throws Exception {
        AddressManageActivity activity = Robolectric.buildActivity(AddressManageActivity.class,
                new Intent().putExtra("FROM_TYPE", 4)).setup().get();
        ListView list = activity.findViewById(R.id.lv_address);
        ListAdapter adapter = list.getAdapter();
        // Loading is asynchronous, so the count is polled until both addresses arrive.
        await(() -> adapter.getCount() == 2);
        assertEquals("a1", row(adapter, 0).getAddressId());
        assertTrue(row(adapter, 0).isDefault());

        // the default mark of the second row makes it the default, keeping its own fields; the
        // server names its region from the ids the app sends
        adapter.getView(1, null, list).findViewById(R.id.iv_default).performClick();
        // The count stays 2 across this reload, so the wait also needs the second row to be
        // default.
        await(() -> adapter.getCount() == 2 && row(adapter, 1).isDefault());
        // After the change, only the second address is default.
        assertFalse(row(adapter, 0).isDefault());
        Map<String, Object> second = user.addresses.get(1);
        assertEquals("李四", second.get("name"));
        assertEquals("二号", second.get("detailAddress"));
        assertEquals(310115, second.get("districtId"));
        // The shown address joins province, city, district and detail with no separator.
        assertEquals("上海市上海市浦东新区二号",
                ((TextView) adapter.getView(1, null, list).findViewById(R.id.tv_address)).getText().toString());

        // the row's menu deletes it; the list is loaded again
        adapter.getView(0, null, list).findViewById(R.id.menu).performClick();
        // The count dropping to 1 marks the reload after the delete.
        await(() -> adapter.getCount() == 1);
        assertEquals("a2", row(adapter, 0).getAddressId());
        // The backend list shrinks too, so the delete reached the server.
        assertEquals(1, user.addresses.size());
    }
}

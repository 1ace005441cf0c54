/*
 * Robolectric tests of the user's invite poster, fans list and favourites, run on MyTestBase. The
 * poster's name text changes colour when the poster is switched. Saving the poster broadcasts a
 * media scan; it inserts a row when no camera folder exists, and otherwise writes the file into
 * that folder. The fans list shows the fans the server state holds. Favourites added on product
 * pages are split across two tabs, where rows can be removed or opened.
 */
package com.solverex.perk.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.activity.main.GoodsDetailsActivity;
import com.solverex.perk.activity.main.GoodsDetailsV2Activity;
import com.solverex.perk.task.bean.MySaveListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import backend.BackendServer;
import backend.MyEndpoints;

@RunWith(RobolectricTestRunner.class)
public class InviteFansFavouritesTest extends MyTestBase {
    @Test
    public void thePosterCarriesTheUsersNameInTheBannersColour() throws Exception {
        InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        TextView name = invite.findViewById(R.id.tv_name);
        assertEquals("审核账号", name.getText().toString());
        // The name is filled at once, while its colour follows the poster: #333333 first, then
        // #ffffff after switching.
        await(() -> name.getCurrentTextColor() == Color.parseColor("#333333"));

        java.util.ArrayList<android.view.View> change = new java.util.ArrayList<>();
        // The switch control is located across the whole window by its text "换一张".
        invite.getWindow().getDecorView().findViewsWithText(change, "换一张", android.view.View.FIND_VIEWS_WITH_TEXT);
        change.get(0).performClick();
        await(() -> name.getCurrentTextColor() == Color.parseColor("#ffffff"));
    }

    @Test
    public void thePosterIsSavedToTheGallery() throws Exception {
        // Storage permissions are granted first, so saving goes ahead without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        invite.findViewById(R.id.tv_dowload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("图片已保存到相册", toast());
        // Saving ends with a media-scan broadcast, and with no camera folder it inserts one row
        // through the content resolver.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        assertEquals(1, shadowOf(invite.getContentResolver()).getInsertStatements().size()); // no camera folder: inserted

        // with a camera folder the poster is written there and scanned, and not inserted a second time
        File camera = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        // mkdirs must succeed, so the folder is new; the second save writes one file there, and
        // the insert count stays at 1.
        assertTrue(camera.mkdirs());
        invite.findViewById(R.id.tv_dowload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, camera.listFiles().length);
        assertEquals(1, shadowOf(invite.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void theFansListShowsThePagesFans() throws Exception {
        for (int i = 0; i < 3; i++) {
            // The fans are added to the state MyEndpoints keeps for this user, with createdOn days
            // 01 to 03.
            MyEndpoints.state(user).fans.add(BackendServer.map("nickName", "粉丝" + i, "avatar", "", "level", 0, "createdOn", "2026-01-0" + (i + 1)));
        }
        MyfansActivity fans = Robolectric.buildActivity(MyfansActivity.class).setup().get();
        ListView list = fans.findViewById(R.id.lv_fans);
        // Only data rows are counted: the adapter count less the list's headers and footers.
        await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 3);
    }

    @Test
    public void favouritesOfTwoTabsListRemoveAndOpenTheirDetail() throws Exception {
        // two own products and a Taobao one are added on their product pages
        for (android.app.Activity page : new android.app.Activity[]{
                Robolectric.buildActivity(GoodsDetailsActivity.class, new Intent().putExtra("DPID", "101")).setup().get(),
                Robolectric.buildActivity(GoodsDetailsActivity.class, new Intent().putExtra("DPID", "102")).setup().get(),
                Robolectric.buildActivity(GoodsDetailsV2Activity.class, new Intent().putExtra("DPID", "105")).setup().get()}) {
            TextView name = page.findViewById(R.id.tv_name);
            await(() -> name.length() > 0);
            // Taking the size before each click makes the wait prove that this click added exactly
            // one favourite.
            int before = user.favourites.size();
            page.findViewById(R.id.tv_save).performClick();
            await(() -> user.favourites.size() == before + 1);
        }
        MySaveActivity save = Robolectric.buildActivity(MySaveActivity.class).setup().get();
        ListView feng = save.findViewById(R.id.lv_feng);
        ListView taobao = save.findViewById(R.id.lv_taobao);
        ListAdapter fengRows = feng.getAdapter();
        // The own-shop products list in lv_feng and the Taobao one in lv_taobao, and the radio
        // buttons switch between them.
        await(() -> fengRows.getCount() - feng.getHeaderViewsCount() - feng.getFooterViewsCount() == 2);
        save.findViewById(R.id.rb_order_type_taobao).performClick();
        await(() -> taobao.getAdapter().getCount() - taobao.getHeaderViewsCount() - taobao.getFooterViewsCount() == 1);
        // Measuring and laying out the list gives it a size, so getView builds a row as the list
        // itself would.
        taobao.measure(0, 0);
        taobao.layout(0, 0, 1080, 1920);
        android.view.View taobaoRow = taobao.getAdapter().getView(taobao.getHeaderViewsCount(), null, taobao);
        // A Taobao favourite shows an estimated earning, while own-shop rows show a saving.
        assertEquals("预估收益￥2.99", ((TextView) taobaoRow.findViewById(R.id.tv_profit)).getText().toString());
        save.findViewById(R.id.rb_order_type_feng).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        feng.measure(0, 0);
        feng.layout(0, 0, 1080, 1920);

        // a row opens the own shop's detail; its menu removes it
        int first = feng.getHeaderViewsCount();
        // The code does not assume which own favourite comes first, so the item's productId picks
        // the saving and the remaining id to expect.
        MySaveListBean.Item item = (MySaveListBean.Item) feng.getAdapter().getItem(first);
        android.view.View row = feng.getAdapter().getView(first, null, feng);
        // each saves a tenth of its price, as its page showed: 坚果礼盒 ¥89.00, 手工红茶 ¥45.00
        assertEquals(item.getProductId().equals("101") ? "已省￥8.90" : "已省￥4.50", ((TextView) row.findViewById(R.id.tv_profit)).getText().toString());
        row.findViewById(R.id.rl_info).performClick();
        // Tapping rl_info on an own-shop row starts GoodsDetailsActivity.
        assertEquals(GoodsDetailsActivity.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());
        row.findViewById(R.id.menu).performClick();
        await(() -> feng.getAdapter().getCount() - feng.getHeaderViewsCount() - feng.getFooterViewsCount() == 1);
        // After one own favourite is removed, two remain, and the other own product sits at index
        // 0 ahead of the Taobao one.
        assertEquals(2, user.favourites.size());
        assertEquals(item.getProductId().equals("101") ? "102" : "101", user.favourites.get(0).get("productId"));
    }
}

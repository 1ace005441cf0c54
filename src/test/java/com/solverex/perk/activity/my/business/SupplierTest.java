/*
 * Walks through the supplier features of the person centre: the supplier application with a
 * company photo, the centre's figures, price matching against chosen orders, paged orders to ship,
 * and new-product applications. Before each test, the Pictures provider is registered under the
 * MediaStore authority so the app's album picker finds one picture written to the cache folder,
 * and storage permissions are granted. addPhoto goes from a grid's add cell through the popup menu
 * and the album dialog to the upload, follow checks and builds the next started screen, and row
 * binds a RecyclerView row without layout. Tests set fields of the backend's supplier state before
 * launching screens and read it afterwards.
 */
package com.solverex.perk.activity.my.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solverex.perk.BackendTest;
import com.solverex.perk.R;
import com.solverex.perk.activity.my.MyTestBase;
import com.solverex.perk.framework.UiLogicActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;

import backend.BackendServer;
import backend.SupplierEndpoints;

@RunWith(RobolectricTestRunner.class)
public class SupplierTest extends MyTestBase {
    /**
     * Static because Robolectric creates the Pictures provider, which reads the path through this
     * field; pictures() sets it before each test.
     */
    private static File photo;
    /**
     * The backend's supplier state for the signed-in user, taken afresh before each test.
     */
    private SupplierEndpoints.State state;

    /** The phone's picture store: one picture in the folder "album". */
    public static class Pictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query returns the same single row, whatever its uri, projection or selection:
            // the DATA column holding the test picture's path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{photo.getAbsolutePath()});
            return cursor;
        }

        /**
         * The other operations do nothing: getType and insert return null, and delete and update
         * report 0 rows.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void pictures() throws Exception {
        state = SupplierEndpoints.state(user);
        // The picture lives in a folder named album under the app's cache directory; mkdirs does
        // nothing if the folder already exists.
        File album = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album");
        album.mkdirs();
        photo = new File(album, "a.png");
        // Writes the bytes decoded from the Base64 text, replacing any file left by an earlier
        // test.
        Files.write(photo.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFElEQVR42mM4QyJgGNUwqmH4agAAWfdkH0+lDlAAAAAASUVORK5CYII="));
        // Registers Pictures under MediaStore.AUTHORITY, so MediaStore queries through the content
        // resolver reach it.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        // Granted up front so the picker's permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the screen draw a frame (layout happens on the frame). */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Consumes the next started intent, fails unless it targets the given class, then builds
        // and sets up that screen from the same intent so its extras reach it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Picks the album's picture through the grid's add cell, the album dialog and its send button. */
    private static void addPhoto(GridView grid) throws InterruptedException {
        // The add cell is always the last cell, so its index is the count before the picture is
        // added.
        int cells = grid.getAdapter().getCount();
        // A frame first, so the grid is laid out before the item click.
        frame();
        // Clicks the add cell, passing its view, position and id, all at the last index.
        grid.performItemClick(grid.getAdapter().getView(cells - 1, null, grid), cells - 1, cells - 1);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(SupplierApplyActivity.select_album).performClick();
        // The popup's album entry opens the album dialog asynchronously, hence the wait for it to
        // show.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog album = ShadowDialog.getLatestDialog();
        GridView folders = album.findViewById(R.id.gridimg1);
        // One folder: the album folder that the provider's single row lies in.
        await(() -> folders.getAdapter().getCount() == 1);
        // Choosing the first folder fills the second grid, whose first picture is chosen next.
        folders.performItemClick(null, 0, 0);
        ((GridView) album.findViewById(R.id.gridimg2)).performItemClick(null, 0, 0);
        album.findViewById(R.id.btnsend).performClick();
        // the uploaded picture takes the add tile's cell 10ms after the reply (DelayedTaskExecutor)
        await(() -> {
            frame();
            // The add cell's item reads drawable: until the uploaded address replaces it; frame()
            // inside the loop lets the delayed update run between checks.
            return !String.valueOf(grid.getAdapter().getItem(cells - 1)).startsWith("drawable:");
        });
    }

    /** The row at position (after the refresh header) of an XRecyclerView, bound. */
    private static View row(RecyclerView list, int position) {
        // XRecyclerView's adapter puts the refresh header at 0, so data position p is adapter
        // position p + 1.
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creating and binding a holder directly gives a filled row without layout or scrolling.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position + 1));
        adapter.bindViewHolder(holder, position + 1);
        return holder.itemView;
    }

    @Test
    @Config(qualifiers = "h800dp") // a phone's height: the form leaves its photo grid no room on the default 470dp
    public void anApplicationNeedsTheCompanyAPhotoAndTheAgreement() throws Exception {
        SupplierActivity intro = Robolectric.buildActivity(SupplierActivity.class).setup().get();
        intro.findViewById(R.id.tv_to_supplier).performClick();
        SupplierApplyActivity apply = follow(intro, SupplierApplyActivity.class);
        type(apply, R.id.et_no, "91110000");
        type(apply, R.id.et_person, "张三");
        type(apply, R.id.et_phone, "13800000001");
        type(apply, R.id.et_email, "a@b.cn");
        type(apply, R.id.et_main_product, "茶叶");
        // The company name is only spaces, so the form is refused though every other field is
        // filled.
        type(apply, R.id.et_name, "  ");
        apply.findViewById(R.id.tv_sure).performClick();
        assertEquals("请完善资料", toast());
        type(apply, R.id.et_name, "某茶业公司");
        // Runs queued work before the second tap, as ButterKnife takes one click per frame.
        idle();
        apply.findViewById(R.id.tv_sure).performClick();
        // With the name filled, the missing photo is the next refusal.
        assertEquals("请上传产品图片", toast());

        addPhoto(apply.mGridView);
        idle();
        apply.findViewById(R.id.tv_sure).performClick();
        // A complete form opens the agreement popup, and its OK button submits the application.
        PopupWindow agreement = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        agreement.getContentView().findViewById(R.id.bt_ok).performClick();
        // The submit is asynchronous, so the wait is for a started screen.
        await(() -> shadowOf(apply).peekNextStartedActivity() != null);
        follow(apply, SupplierApplyOKActivity.class);
        // The server records status 0 and keeps the company name and the uploaded picture's
        // address in the stored application.
        assertEquals(0, state.supplierStatus);
        assertEquals("某茶业公司", state.application.get("companyName").getAsString());
        assertEquals(BackendServer.BASE + "uploads/1.png", state.application.getAsJsonArray("images").get(0).getAsString());
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void theApplicationKeepsItsPhotosWhenTheScreenIsRecreated() throws Exception {
        ActivityController<SupplierApplyActivity> controller = Robolectric.buildActivity(SupplierApplyActivity.class).setup();
        addPhoto(controller.get().mGridView);
        // After recreate, controller.get() returns the new instance, so the grid is looked up
        // again on it.
        controller.recreate();
        GridView grid = controller.get().mGridView;
        assertEquals(2, grid.getAdapter().getCount()); // the photo and one add cell
        // The uploaded address sits in cell 0, ahead of the add cell.
        assertEquals(BackendServer.BASE + "uploads/1.png", grid.getAdapter().getItem(0));
    }

    @Test
    public void thePersonCentreOpensTheIntroTheAppliedScreenOrTheCentreByStatus() throws Exception {
        ActivityController<UiLogicActivity> controller = Robolectric.buildActivity(UiLogicActivity.class).setup();
        UiLogicActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.tab_person_center).performClick();
        idle();
        await(() -> main.findViewById(R.id.tv_name) != null && "审核账号".contentEquals(((TextView) main.findViewById(R.id.tv_name)).getText()));
        Class<?>[] screens = {SupplierActivity.class, SupplierApplyOKActivity.class, SupplierCenterActivity.class};
        // Statuses -1, 0 and 1 give status + 1 as indexes 0, 1 and 2 of screens: the intro, the
        // applied screen and the centre.
        for (int status = -1; status <= 1; status++) {
            state.supplierStatus = status;
            user.nickname = "供应商" + status; // tells when the reload has come
            // Pausing and resuming is expected to reload the summary, which carries the new
            // supplier status.
            controller.pause().resume();
            String name = user.nickname;
            // The nickname is copied into a local because the lambda needs an effectively final
            // value.
            await(() -> name.contentEquals(((TextView) main.findViewById(R.id.tv_name)).getText()));
            main.findViewById(R.id.tv_item3_3).performClick();
            assertEquals(screens[status + 1].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            // Runs queued work before the next loop's click, as ButterKnife takes one click per
            // frame.
            idle();
        }
    }

    @Test
    public void theCentreShowsItsFiguresAndAPriceIsMatchedToChosenOrders() throws Exception {
        state.supplierStatus = 1;
        state.finishPayment = "100.00";
        state.payments.add(BackendServer.map("amount", "100.00", "flowNo", "F1", "createdOn", "2026-01-01", "finished", true));
        state.payments.add(BackendServer.map("amount", "20.00", "flowNo", "F2", "createdOn", "2026-01-02", "finished", false));
        // Two match orders under the same key k1, with counts 2 and 3.
        state.addMatchOrder("k1", "红茶", "500g", "30.00", true, 2);
        state.addMatchOrder("k1", "红茶", "500g", "30.00", true, 3);
        SupplierCenterActivity centre = Robolectric.buildActivity(SupplierCenterActivity.class).setup().get();
        // tvLeft2 shows the number of match orders, 2, and its arrival marks the figures as
        // loaded.
        await(() -> "2".contentEquals(centre.tvLeft2.getText()));
        assertEquals("100.00", centre.tvLeft.getText().toString());
        assertEquals("0", centre.tvRight2.getText().toString());
        centre.tvLeft.performClick();
        LoansActivity paid = follow(centre, LoansActivity.class);
        android.widget.ListView payments = paid.findViewById(R.id.list_view);
        // One of the two payments is expected in the list.
        await(() -> payments.getAdapter().getCount() == 1);
        // The wait also clears ButterKnife's one-click-per-frame guard before the next tap on the
        // centre.
        idle(); // ButterKnife takes one click per frame

        centre.tvLeft2.performClick();
        MatchActivity match = follow(centre, MatchActivity.class);
        await(() -> match.mXRV.getAdapter().getItemCount() == 3); // header, one product, footer
        View product = row(match.mXRV, 0);
        // 2 + 3, the counts of the two k1 orders.
        assertEquals("5", ((TextView) product.findViewById(R.id.tv_need_count)).getText().toString());
        product.findViewById(R.id.cv_item).performClick();
        MatchPriceActivity price = follow(match, MatchPriceActivity.class);
        assertEquals("红茶", price.mtvName.getText().toString());

        price.mivSelect.performClick();
        SelectOrderActivity select = follow(price, SelectOrderActivity.class);
        // Four items: the header, the two match orders and the footer.
        await(() -> select.mXRV.getAdapter().getItemCount() == 4);
        select.mll_check.performClick(); // all
        select.findViewById(R.id.bt_sure).performClick();
        // The selection screen finishes with code 42; Robolectric does not pass results between
        // separately built activities, so the result is handed to the price screen by hand.
        assertEquals(42, shadowOf(select).getResultCode());
        shadowOf(price).receiveResult(shadowOf(price).getNextStartedActivityForResult().intent, 42, shadowOf(select).getResultIntent());
        // The price is typed as text and stored by the server as the string 25.5.
        price.metPrice.setText("25.5");
        idle();
        price.findViewById(R.id.bt_commit).performClick();
        await(() -> shadowOf(price).peekNextStartedActivity() != null);
        follow(price, MatchFinishActivity.class);
        // Both chosen orders move to toShip with the entered price, and the k1 match list ends up
        // empty.
        assertEquals(2, state.toShip.size());
        assertEquals("25.5", state.toShip.get(0).get("supplyPrice"));
        assertTrue(state.matchOrders.get("k1").isEmpty());
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void ordersToShipComeTwentyAPage() throws Exception {
        state.supplierStatus = 1;
        // 25 orders to ship, numbered N0 to N24.
        for (int i = 0; i < 25; i++) state.toShip.add(BackendServer.map("orderNo", "N" + i, "productName", "红茶", "skuTitle", "500g", "count", "1"));
        ToSendOrderActivity orders = Robolectric.buildActivity(ToSendOrderActivity.class).setup().get();
        // 22 adapter items are 20 orders plus the header and footer, so the first page holds 20.
        await(() -> orders.mXRV.getAdapter().getItemCount() == 22);
        assertEquals("订单编号：N0", ((TextView) row(orders.mXRV, 0).findViewById(R.id.tv_orderNo)).getText().toString());
        // Scrolling to position 21, the footer, and then reporting the idle scroll state asks for
        // the next page.
        orders.mXRV.scrollToPosition(21);
        frame();
        orders.mXRV.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // 27 = all 25 orders, after the second page's 5, plus the header and footer.
        await(() -> orders.mXRV.getAdapter().getItemCount() == 27);
    }

    @Test
    public void aNewProductWithAPhotoIsAppliedForAndListedWithItsStatus() throws Exception {
        state.supplierStatus = 1;
        UpdateNewActivity apply = Robolectric.buildActivity(UpdateNewActivity.class).setup().get();
        type(apply, R.id.et_name, "绿茶");
        type(apply, R.id.et_price, "50");
        type(apply, R.id.et_price2, "30");
        addPhoto(apply.mGridView);
        idle();
        // put returns the route it replaced, which is kept so the real handler can be restored.
        BackendServer.Endpoint submit = server.routes.put("api/v1/users/newProductApply", req -> {
            throw new BackendServer.Fail(500, "提交失败");
        });
        apply.findViewById(R.id.tv_sure).performClick();
        // Waits for the failed call to end before the toast and the grid are checked.
        await(BackendTest::noCallRunning);
        idle();
        assertEquals("提交失败", toast()); // a refused submit keeps the photo and the add tile
        assertEquals(2, apply.mGridView.getAdapter().getCount());
        // Putting the saved handler back lets the second submit succeed.
        server.routes.put("api/v1/users/newProductApply", submit);
        apply.findViewById(R.id.tv_sure).performClick();
        await(() -> shadowOf(apply).peekNextStartedActivity() != null);
        follow(apply, UpdateOKActivity.class);
        // The application stored by the server holds the typed title.
        assertEquals("绿茶", state.applies.get(0).get("title"));

        // A second apply with status -1 is added after the submit, so the list holds both, this
        // one at data row 1.
        state.applies.add(BackendServer.map("applyId", "a0", "title", "白茶", "image", "", "applyTime", "2026-01-01", "status", -1));
        java.util.ArrayList<View> record = new java.util.ArrayList<>();
        // The record entry is found by its shown string, since findViewsWithText matches text and
        // not an id.
        apply.getWindow().getDecorView().findViewsWithText(record, apply.getString(R.string.match_record), View.FIND_VIEWS_WITH_TEXT);
        record.get(0).performClick();
        UdateListActivity list = follow(apply, UdateListActivity.class);
        await(() -> list.mXRV.getAdapter().getItemCount() == 4);
        View rejected = row(list.mXRV, 1);
        assertEquals("白茶", ((TextView) rejected.findViewById(R.id.tv_goods_name)).getText().toString());
        // Status -1 is expected to show the rejected icon, checked through the resource id the
        // background was created from.
        assertEquals(R.drawable.my_businesscooperation_icon_rejected,
                shadowOf(rejected.findViewById(R.id.iv_state).getBackground()).getCreatedFromResId());
        rejected.findViewById(R.id.cv_item).performClick();
        ApproveResultActivity result = follow(list, ApproveResultActivity.class);
        // The result screen's status text loads asynchronously, hence the wait.
        await(() -> "审核未通过".contentEquals(((TextView) result.findViewById(R.id.tv_status)).getText()));
    }

    @Test
    public void sixPhotosFillTheGridAndTappingTheLastOpensNoPicker() throws Exception {
        state.supplierStatus = 1;
        UpdateNewActivity apply = Robolectric.buildActivity(UpdateNewActivity.class).setup().get();
        // Each photo takes the add cell's place; after six the count is 6, so no add cell is left.
        for (int i = 0; i < 6; i++) addPhoto(apply.mGridView);
        assertEquals(6, apply.mGridView.getAdapter().getCount());
        frame();
        // The sixth cell now holds a photo, so tapping it should open no picker.
        apply.mGridView.performItemClick(apply.mGridView.getAdapter().getView(5, null, apply.mGridView), 5, 5);
        // The latest popup may be an earlier one; the check is only that no popup is showing.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}

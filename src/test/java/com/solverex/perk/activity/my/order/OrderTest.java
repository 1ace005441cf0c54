/*
 * Exercises the order screens against the in-process backend. Each order is a map created by
 * OrderEndpoints and changed by both the server routes and the tests. An order is seeded in a
 * chosen status and a screen is built around it. Assertions read both the views and the order
 * map's status, so a button passes only if its request reached the server. The flows are the
 * tabbed list (pay, cancel, receive, refresh to empty, affiliate sub-tabs), the detail screen for
 * each status, the refund request with its amount cap and camera photo, and the return-shipment
 * upload after a refused first try.
 */
package com.solverex.perk.activity.my.order;

import com.solverex.perk.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.activity.main.store.start.OrderAppRefundActivity;
import com.solverex.perk.activity.main.store.start.OrderAppRefundDetailsActivity;
import com.solverex.perk.activity.main.store.start.OrderLogisticsInfoActivity;
import com.solverex.perk.activity.main.store.start.OrderUploadLogisticsinfoActivity;
import com.solverex.perk.activity.pay.PaymentActivity;
import com.solverex.perk.util.PhotoUtils;
import com.solverex.perk.widget.dialog.SingleSelectWheelDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.OrderEndpoints;

@RunWith(RobolectricTestRunner.class)
public class OrderTest extends BackendTest {

    /**
     * Every test starts with one default address, a1 for 张三, then signs in; the detail screen must
     * later show this name as the shipping name.
     */
    @Before
    public void signIn() throws Exception {
        user.addresses.add(BackendServer.map("addressId", "a1", "name", "张三", "mobile", "13800000001", "detailAddress", "北京朝阳一号", "isDefault", true));
        signInAs(user);
    }

    /**
     * Opens MyOrderActivity on the tab chosen by the index extra, then moves the main looper on
     * 100 ms so startup tasks in that window run before the caller reads views.
     */
    public static MyOrderActivity orders(int index) {
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("index", index)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /**
     * The list carries header views, so its adapter is a HeaderViewListAdapter; counting the
     * wrapped adapter gives data rows only, so one order still counts as 1.
     */
    public static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /**
     * Because it reads the wrapped adapter, i indexes orders directly with no header offset; the
     * null convertView builds a fresh bound row.
     */
    public static View row(ListView list, int i) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(i, null, list);
    }

    /**
     * Reads the message TextView in the latest toast's view; with no toast shown yet,
     * getLatestToast gives null and this throws, which is why one wait checks for null first.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    /** Presses OK on the confirmation dialog shown last. */
    private static void confirm() {
        // Idling first lets a dialog posted by the click appear; the assertion stops the test if
        // the latest dialog is not the one on screen.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_button_ok).performClick();
    }

    /**
     * Creates an order with arguments "10101" and 2. Status 2 is reached through
     * OrderEndpoints.ship, and every other status is written straight into the map.
     */
    private Map<String, Object> order(int status) {
        Map<String, Object> order = OrderEndpoints.create(server, user, "10101", 2);
        if (status == 2) OrderEndpoints.ship(order);
        else order.put("status", status);
        return order;
    }

    @Test
    public void ordersAreListedByStatusAndCancelledOrReceivedFromTheList() throws Exception {
        // Tab index 2 is the wait-pay list, which must hold only the unpaid order of the two.
        Map<String, Object> shipped = order(2), unpaid = order(0);
        MyOrderActivity activity = orders(2);
        ListView waitPay = activity.findViewById(R.id.lv_order_2);
        await(() -> rows(waitPay) == 1);

        // pay opens the payment screen with the order's amount
        row(waitPay, 0).findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The list's pay button passes the same "178.00" total and frompaytype 3 as the detail
        // screen's does.
        assertEquals("178.00", pay.getStringExtra("total"));
        assertEquals(3, pay.getIntExtra("frompaytype", -1));

        // btn_center cancels after confirming: the row leaves the list, the empty view shows and
        // the server sets status -1.
        row(waitPay, 0).findViewById(R.id.btn_center).performClick();
        confirm();
        await(() -> rows(waitPay) == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_order_empty).getVisibility());
        assertEquals(-1, unpaid.get("status"));

        ((RadioButton) activity.findViewById(R.id.rb_order_4)).setChecked(true);
        ListView waitReceive = activity.findViewById(R.id.lv_order_4);
        await(() -> rows(waitReceive) == 1);
        row(waitReceive, 0).findViewById(R.id.btn_center).performClick();
        confirm();
        await(() -> rows(waitReceive) == 0);
        assertEquals("收货成功~", toast());
        // Receipt moves the order from status 2 to 3 on the server.
        assertEquals(3, shipped.get("status"));

        ((RadioButton) activity.findViewById(R.id.rb_order_1)).setChecked(true);
        ListView all = activity.findViewById(R.id.lv_order_1);
        // The all tab lists both orders whatever their new statuses, -1 and 3.
        await(() -> rows(all) == 2);
    }

    @Test
    public void aTabLeftWithoutOrdersShowsNoStaleRows() throws Exception {
        order(3);
        MyOrderActivity activity = orders(5);
        ListView done = activity.findViewById(R.id.lv_order_5);
        await(() -> rows(done) == 1);
        user.orders.clear();
        activity.onRefresh(done);
        await(() -> rows(done) == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_order_empty).getVisibility());
    }

    /**
     * Opens the detail screen for the order's id and returns once tv_state can be found; callers
     * then wait for its text, which depends on the loaded order.
     */
    private OrderDetailsActivity detail(Map<String, Object> order) throws Exception {
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("orderId", (String) order.get("orderId"))).setup().get();
        await(() -> activity.findViewById(R.id.tv_state) != null);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aShippedOrdersDetailShowsItsLogisticsAndConfirmsReceipt() throws Exception {
        Map<String, Object> order = order(2);
        OrderDetailsActivity activity = detail(order);
        await(() -> "待收货".equals(text(activity, R.id.tv_state)));
        assertEquals("张三", text(activity, R.id.tv_my_order_shippingname));
        assertEquals("确认收货", text(activity, R.id.btn_right));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom).getVisibility());

        activity.findViewById(R.id.rl_my_order_logistics).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderLogisticsInfoActivity.class.getName(), next.getComponent().getClassName());
        OrderLogisticsInfoActivity logistics = Robolectric.buildActivity(OrderLogisticsInfoActivity.class, next).setup().get();
        ListView track = logistics.findViewById(R.id.list_order_express);
        // The count includes one header, so 2 means exactly one tracking record.
        await(() -> track.getAdapter().getCount() == 2); // header and one record
        // The shown express number contains "SF" followed by the order's orderNo.
        assertTrue(text(logistics, R.id.tv_expressNo).contains("SF" + order.get("orderNo")));

        activity.findViewById(R.id.btn_right).performClick();
        confirm();
        await(() -> Integer.valueOf(3).equals(order.get("status")));
        // The toast can appear after the status changes, so this waits for it and checks for null
        // before reading its text.
        await(() -> ShadowToast.getLatestToast() != null && "收货成功~".equals(toast()));
    }

    @Test
    public void anUnpaidOrdersDetailPaysOrCancels() throws Exception {
        Map<String, Object> order = order(0);
        OrderDetailsActivity activity = detail(order);
        await(() -> "待付款".equals(text(activity, R.id.tv_state)));

        // an order without cart items goes straight to payment, as an order payment
        activity.findViewById(R.id.btn_right).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(3, pay.getIntExtra("frompaytype", -1));
        assertEquals("178.00", pay.getStringExtra("total"));

        // Cancelling sets the server status to -1; once the state reads cancelled, the whole
        // rl_bottom bar is hidden.
        activity.findViewById(R.id.btn_center).performClick();
        confirm();
        await(() -> "已取消".equals(text(activity, R.id.tv_state)));
        assertEquals(-1, order.get("status"));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_bottom).getVisibility());
    }

    @Test
    public void aRefundIsAskedUpToThePaymentAndCancelled() throws Exception {
        // Status 1 shows as awaiting shipment with a refund button; the TOTAL extra passes the
        // amount that caps the refund.
        Map<String, Object> order = order(1);
        OrderDetailsActivity detail = detail(order);
        await(() -> "待发货".equals(text(detail, R.id.tv_state)));
        assertEquals("申请退款", text(detail, R.id.btn_right));
        detail.findViewById(R.id.btn_right).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals("178.00", next.getStringExtra("TOTAL"));
        OrderAppRefundActivity apply = Robolectric.buildActivity(OrderAppRefundActivity.class, next).setup().get();

        // Submitting before a reason is picked only toasts the select-reason message.
        apply.findViewById(R.id.btn_refund).performClick();
        assertEquals(apply.getString(R.string.pay_my_order_refund_select_reson), toast());
        apply.findViewById(R.id.rl_version_introduction).performClick();
        ((SingleSelectWheelDialog) ShadowDialog.getLatestDialog()).clickOk();
        assertEquals("不想要了", text(apply, R.id.tv_reason));
        EditText amount = apply.findViewById(R.id.tv_total);
        // 500 exceeds the 178.00 total, so the field is rewritten to 178.00 and a toast names the
        // maximum; 50 is then within the cap.
        amount.setText("500");
        assertEquals("178.00", amount.getText().toString());
        assertEquals("最多178.00元", toast());
        amount.setText("50");
        photoFromCamera(apply);
        apply.findViewById(R.id.btn_refund).performClick();
        await(apply::isFinishing);
        // The server sets status -2 on a refund request; an images path containing "uploads/"
        // shows the photo was uploaded, not only attached on screen.
        assertEquals(-2, order.get("status"));
        assertTrue(((Map<?, ?>) order.get("refund")).get("images").toString().contains("uploads/"));

        next = shadowOf(apply).getNextStartedActivity();
        assertEquals(OrderAppRefundDetailsActivity.class.getName(), next.getComponent().getClassName());
        OrderAppRefundDetailsActivity refund = Robolectric.buildActivity(OrderAppRefundDetailsActivity.class, next).setup().get();
        await(() -> refund.findViewById(R.id.tv_state) != null && "等待商家处理".equals(text(refund, R.id.tv_state)));
        // The entered 50 is shown as ¥50.00, with two decimals.
        assertTrue(text(refund, R.id.tv_order_info).contains("退款金额：¥50.00"));
        // The full-width button withdraws the refund after confirming, and the order returns to
        // status 1.
        refund.findViewById(R.id.bt_full_button).performClick();
        confirm();
        await(refund::isFinishing);
        assertEquals(1, order.get("status"));
    }

    @Test
    public void affiliateOrdersAreListedBySourceAndStatus() throws Exception {
        MyOrderActivity activity = orders(1);
        ((RadioButton) activity.findViewById(R.id.rb_order_type_taobao)).setChecked(true);
        ListView taobao = activity.findViewById(R.id.lv_order_taobao_1);
        await(() -> rows(taobao) == 3);
        // The third Taobao row is an invalid order: its state text says so and its profit view is
        // hidden.
        View invalid = row(taobao, 2);
        assertEquals("已失效", ((TextView) invalid.findViewById(R.id.tv_order_state)).getText().toString());
        assertEquals(View.GONE, invalid.findViewById(R.id.tv_profit).getVisibility());

        // the third sub-tab is the settled orders (status 2), with their finishing time
        ((RadioButton) activity.findViewById(R.id.rb_order_taobao_3)).setChecked(true);
        ListView settled = activity.findViewById(R.id.lv_order_taobao_3);
        await(() -> rows(settled) == 1);
        assertEquals(View.VISIBLE, row(settled, 0).findViewById(R.id.tv_order_time2).getVisibility());

        ((RadioButton) activity.findViewById(R.id.rb_order_type_jd)).setChecked(true);
        ListView jd = activity.findViewById(R.id.lv_order_jd_1);
        await(() -> rows(jd) == 2);
        ((RadioButton) activity.findViewById(R.id.rb_order_jd_4)).setChecked(true);
        // The JD fourth sub-tab has no orders, so the empty view shows and its list has no rows.
        await(() -> activity.findViewById(R.id.rl_order_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(activity.findViewById(R.id.lv_order_jd_4)));
    }

    /** Takes a photo through the screen's grid (add tile, camera entry) and waits for its upload to show before the tile. */
    private static void photoFromCamera(Activity screen) throws Exception {
        // Permissions are granted up front so the screen's permission check passes without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GridView grid = screen.findViewById(R.id.grid_image);
        // With no photos yet, position 0 is the add tile, and clicking it opens the chooser popup.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The camera entry's id comes from OrderUploadLogisticsinfoActivity even when the screen
        // is the refund form.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(OrderUploadLogisticsinfoActivity.select_photograph).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Writes an 8x8 PNG to the path from PhotoUtils.getPhotoFile(false) so a file exists there
        // when the result is delivered.
        try (FileOutputStream out = new FileOutputStream(PhotoUtils.getPhotoFile(false))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // RESULT_OK with null data for the camera intent starts the screen's upload; a count of 2
        // means one photo plus the add tile.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        await(() -> grid.getAdapter().getCount() == 2);
    }

    @Test
    public void theReturnsTrackingIsUploadedWithAPhoto() throws Exception {
        Map<String, Object> order = order(-4); // the merchant wants the goods back: not served, set here
        // The refund detail screen reads the order's refund map, so one with an empty refundInfo
        // list and an applied time is put in here.
        order.put("refund", BackendServer.map("refundInfo", new ArrayList<>(), "appliedAt", System.currentTimeMillis()));
        OrderAppRefundDetailsActivity refund = Robolectric.buildActivity(OrderAppRefundDetailsActivity.class,
                new Intent().putExtra("ORDER_ID", (String) order.get("orderId"))).setup().get();
        await(() -> refund.findViewById(R.id.tv_state) != null && "等待买家寄回商品".equals(text(refund, R.id.tv_state)));
        refund.findViewById(R.id.btn_right).performClick();
        OrderUploadLogisticsinfoActivity upload = Robolectric.buildActivity(OrderUploadLogisticsinfoActivity.class,
                shadowOf(refund).getNextStartedActivity()).setup().get();
        // Submitting before any logistics are entered only toasts select_info.
        upload.findViewById(R.id.btn_refund).performClick();
        assertEquals(upload.getString(R.string.pay_my_order_refund_select_info), toast());

        photoFromCamera(upload); // a camera photo, uploaded, shows before the add tile

        upload.findViewById(R.id.rl_logistics_info).performClick();
        ((SingleSelectWheelDialog) ShadowDialog.getLatestDialog()).clickOk();
        ((EditText) upload.findViewById(R.id.tv_info_no)).setText(" SF1001 ");
        order.put("status", -5); // a try the server refuses keeps the photo and the add tile
        upload.findViewById(R.id.btn_refund).performClick();
        // Waits until no backend call is running, then idles so the failure's UI work is done
        // before the grid is counted.
        await(BackendTest::noCallRunning);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((GridView) upload.findViewById(R.id.grid_image)).getAdapter().getCount());
        // Restoring status -4 lets the second submission be accepted.
        order.put("status", -4);
        upload.findViewById(R.id.btn_refund).performClick();
        await(upload::isFinishing);
        Map<?, ?> express = (Map<?, ?>) ((Map<?, ?>) order.get("refund")).get("express");
        assertEquals("顺丰速运", express.get("expressCompany"));
        assertEquals("SF1001", express.get("expressNo"));
        // The single image is the one photo taken; the refused try must not have added a second.
        assertEquals(1, ((List<?>) express.get("images")).size());
    }
}

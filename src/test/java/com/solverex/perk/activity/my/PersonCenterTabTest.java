/*
 * Exercises the person-centre tab of the main UiLogicActivity against the backend server. Each
 * test seeds wallet, order or account data, builds the main screen, runs a second of main-looper
 * time, taps the person-centre tab and waits for the user's summary. The tests then check the
 * figures and visibilities shown, the screens the tab's entries start, reloads after an EventBus
 * post and after a pull gesture, and the layout without banners. The last test checks that
 * destroying the activity while a request is held back does not crash. pull fakes the touch
 * gesture that drives the list's pull-to-refresh.
 */
package com.solverex.perk.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solverex.perk.AppStart;
import com.solverex.perk.BackendTest;
import com.solverex.perk.R;
import com.solverex.perk.activity.home.SpecialAwardActivity;
import com.solverex.perk.activity.my.info.SettingV2Activity;
import com.solverex.perk.framework.UiLogicActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.simple.eventbus.EventBus;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import backend.BackendServer;
import backend.MessageEndpoints;
import backend.OrderEndpoints;
import backend.WalletEndpoints;

@RunWith(RobolectricTestRunner.class)
public class PersonCenterTabTest extends MyTestBase {
    @Test
    @SuppressWarnings("unchecked")
    public void theTabShowsTheUsersSummaryAndOpensItsEntries() throws Exception {
        // The balance becomes tv_income_1 and later the wallet's BALANCE extra; the cash password
        // underlies the key_has_cash_psw check further down.
        WalletEndpoints.wallet(user).balance = new BigDecimal("12.50");
        WalletEndpoints.wallet(user).cashPassword = "123456";
        // One order for product 10101, count 1, which the tab is expected to show as awaiting
        // payment and not as awaiting shipment.
        OrderEndpoints.create(server, user, "10101", 1);
        Map<String, Object> account = MessageEndpoints.account(user);
        ((List<Map<String, Object>>) account.get("income")).add(BackendServer.map("status", 1, "type", 1, "orderNo", "o1", "amount", "12.50"));
        ((List<Map<String, Object>>) account.get("income")).add(BackendServer.map("status", 0, "type", 4, "orderNo", "o2", "amount", "3.20"));
        ((List<Map<String, Object>>) account.get("specialAwards")).add(BackendServer.map("status", 1, "title", "特别奖励", "amount", "100.00"));
        UiLogicActivity main = Robolectric.buildActivity(UiLogicActivity.class).setup().get();
        // Advances the main looper's clock by one second so work posted or delayed within that
        // time runs before the tab is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.tab_person_center).performClick();
        // Runs the work the tab click posted.
        shadowOf(Looper.getMainLooper()).idle();

        // The name view exists only once the centre's layout is in place, and it shows the account
        // name only after the summary reply, so both conditions are checked.
        await(() -> main.findViewById(R.id.tv_name) != null && "审核账号".contentEquals(((TextView) main.findViewById(R.id.tv_name)).getText()));
        View centre = main.getCurrentShowFragment().getView();
        assertEquals("12.50", ((TextView) centre.findViewById(R.id.tv_income_1)).getText().toString());
        // Received sums the status-1 entries: 12.50 of income plus the 100.00 special award gives
        // 112.50.
        assertEquals("112.50", ((TextView) centre.findViewById(R.id.tv_income_2)).getText().toString()); // received
        // Only the status-0 income entry, 3.20, counts as expected.
        assertEquals("3.20", ((TextView) centre.findViewById(R.id.tv_income_3)).getText().toString()); // expected
        assertEquals(View.VISIBLE, main.findViewById(R.id.wait2Pay).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.wait2Ship).getVisibility());
        // Read from the default MMKV store, where the tab is expected to record that a cash
        // password is set.
        assertEquals(1, MMKV.defaultMMKV().decodeInt("key_has_cash_psw", 0));

        // of the banner pages, the type-1 one opens the special award
        List<String> opened = new ArrayList<>();
        // Walks the banner pager's view tree with a stack, so every banner page is tried without
        // knowing the order of the pages.
        ArrayDeque<View> views = new ArrayDeque<>(List.of(main.findViewById(R.id.ultra_viewpager)));
        while (!views.isEmpty()) {
            View view = views.pop();
            // An item_id view is clicked and its children are not pushed, so item_id views nested
            // inside it are not visited.
            if (view.getId() == R.id.item_id) {
                view.performClick();
                // getNextStartedActivity also removes the intent from Robolectric's queue, so each
                // click's intent is read exactly once.
                opened.add(shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.push(((ViewGroup) view).getChildAt(i));
            }
        }
        // contains, not equals, because other banner pages may start other screens.
        assertTrue(opened.contains(SpecialAwardActivity.class.getName()));
        main.findViewById(R.id.iv_setting).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingV2Activity.class.getName(), next.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        main.findViewById(R.id.tv_item2_3).performClick();
        assertEquals(MySaveActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_1).performClick(); // the wallet gets the balance loaded
        // BALANCE carries the 12.50 put in the wallet at the start.
        assertEquals("12.50", shadowOf(main).getNextStartedActivity().getStringExtra("BALANCE"));
    }

    @Test
    public void theTabReloadsOnTheRefreshEventAndOnAPull() throws Exception {
        UiLogicActivity main = Robolectric.buildActivity(UiLogicActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.tab_person_center).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for tv_income_1 to hold any text, which marks the first load as done so a later
        // value cannot be confused with it.
        await(() -> main.getCurrentShowFragment().getView().findViewById(R.id.tv_income_1) != null && ((TextView) main.getCurrentShowFragment().getView().findViewById(R.id.tv_income_1)).length() > 0);
        TextView income = main.getCurrentShowFragment().getView().findViewById(R.id.tv_income_1);

        // The server value changes before the event, so only a reload can bring 3.00 into the
        // view.
        WalletEndpoints.wallet(user).balance = new BigDecimal("3.00");
        // Posting the REFRESH_HOME_DATA string on the default EventBus is expected to make the tab
        // reload its summary.
        EventBus.getDefault().post("REFRESH_HOME_DATA");
        await(() -> "3.00".contentEquals(income.getText()));

        // A different value again, so the pull's reload is told apart from the event's.
        WalletEndpoints.wallet(user).balance = new BigDecimal("4.00");
        XRecyclerView list = main.getCurrentShowFragment().getView().findViewById(R.id.recycler_view);
        pull(list);
        await(() -> "4.00".contentEquals(income.getText()));

        // a pull the server refuses still ends the refresh
        server.routes.put("api/v1/users/Index", req -> {
            throw new BackendServer.Fail(500, "服务繁忙");
        });
        pull(list);
        View header = list.getDefaultRefreshHeaderView();
        // Right after the pull the header shows its refreshing text; the wait below passes only
        // once the failed call's handling removes it.
        assertTrue(AppStart.texts(header).contains("正在刷新..."));
        await(() -> !AppStart.texts(header).contains("正在刷新..."));
    }

    /** Pulls the list down from its top far enough to refresh. */
    private static void pull(XRecyclerView list) {
        // The gesture starts with the list scrolled to position 0, its top.
        list.scrollToPosition(0);
        // Measures and lays out the list by hand at 320 by 400 pixels, so it has a size for the
        // touch events to act on.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 400);
        long t = SystemClock.uptimeMillis();
        // A downward drag from y 100 to y 700, 600 pixels over 100 ms, meant to pull far enough to
        // refresh.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 700, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 700, 0));
    }

    @Test
    public void aUserWithoutBannersSeesTheSummaryWithoutThePager() throws Exception {
        // With myBanners removed from the server data, the card holding the pager is expected to
        // be gone.
        server.data.remove("myBanners");
        UiLogicActivity main = Robolectric.buildActivity(UiLogicActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.tab_person_center).performClick();
        await(() -> main.findViewById(R.id.tv_name) != null && "审核账号".contentEquals(((TextView) main.findViewById(R.id.tv_name)).getText()));
        assertEquals(View.GONE, main.findViewById(R.id.cv_vp).getVisibility());
    }

    @Test
    public void leavingTheTabWhileItLoadsAndBeforeTheNotificationPromptDoesNotCrash() throws Exception {
        // Disabling notifications sets up the condition for the notification prompt named in the
        // test.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // The latch is counted down only after the activity is destroyed, so the Index reply is
        // held back until then.
        CountDownLatch left = hold("api/v1/users/Index");
        ActivityController<UiLogicActivity> controller = Robolectric.buildActivity(UiLogicActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.get().findViewById(R.id.tab_person_center).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
        left.countDown();
        // Once the held call has ended, three seconds of looper time let late callbacks and
        // delayed prompts run against the destroyed activity; the test passes if none of them
        // throws.
        await(BackendTest::noCallRunning);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}

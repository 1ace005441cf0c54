/*
 * Checks the main activity that hosts the four bottom-bar tabs. It covers the update popup and its
 * download, the home alert, tab switching and back-to-exit, tab selection from an intent, a login
 * event, recreation, and the bottom bar's visibility. Each test signs in and opens the activity
 * through a kept controller, so later steps can send a new intent to it or recreate it. Most steps
 * idle the main looper, either for a set time or until a popup appears, because the activity's
 * work arrives as posted messages and backend replies.
 */
package com.solverex.perk.framework;

import com.solverex.perk.BackendTest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.BackableFragment;
import com.solverex.perk.R;
import com.solverex.perk.activity.home.TabHomeFragment;
import com.solverex.perk.activity.main.TabVipFragment;
import com.solverex.perk.activity.main.shopcart.TabShopCartFragment;
import com.solverex.perk.activity.my.TabPersonCenterFragment;
import com.solverex.perk.common.download.ApkDownloadService;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.simple.eventbus.EventBus;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UiLogicActivityTest extends BackendTest {
    /**
     * Kept so a test can deliver newIntent to, or recreate, the activity it opened.
     */
    private ActivityController<UiLogicActivity> controller;
    private UiLogicActivity main;

    @Before
    public void signInAndOpen() throws Exception {
        signInAs(user);
        open();
    }

    /**
     * Opening again replaces both fields, so a test that reopens the activity works on the new
     * instance.
     */
    private void open() {
        controller = Robolectric.buildActivity(UiLogicActivity.class).setup();
        main = controller.get();
        // Idling for one second of looper time runs messages posted with delays of up to that
        // long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdatePopupWhoseUpdateNowOpensTheInstallerForTheDownload() throws Exception {
        await(BackendTest::noCallRunning); // the first home's replies (its alert) are in before the newer version
        shadowOf(Looper.getMainLooper()).idle();
        // The server's platform version is set to number 99 with the name 9.9. The popup is
        // expected to show the name.
        server.data.getAsJsonObject("platform").addProperty("platformNum", 99);
        server.data.getAsJsonObject("platform").addProperty("platformName", "9.9");
        // Zeroing the stored check time before reopening lets the version check run again on this
        // open.
        MMKV.defaultMMKV().encode("key_version_check_time", 0L);
        open();
        PopupWindow popup = popupWith(R.id.tv_platformNum);
        assertTrue(popup.isShowing());
        assertTrue(((TextView) popup.getContentView().findViewById(R.id.tv_platformNum)).getText().toString().contains("9.9"));

        popup.getContentView().findViewById(R.id.tv_update_now).performClick();
        // Robolectric records a started service without running it. The test therefore builds the
        // service from that intent and delivers the start command itself.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(ApkDownloadService.class, download).create().startCommand(0, 1);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer's data must hold the same bytes the server serves at the platform's
        // download URL, which are read here directly.
        byte[] served;
        try (InputStream in = new URL(server.data.getAsJsonObject("platform").get("download").getAsString()).openStream()) {
            served = in.readAllBytes();
        }
        try (InputStream in = main.getContentResolver().openInputStream(installer.getData())) {
            assertArrayEquals(served, in.readAllBytes());
        }
    }

    @Test
    public void theHomeAlertShowsWhenTheServerSaysSo() throws Exception {
        // The alert popup is recognised by its iv_get view. The server's review user is then
        // marked as having seen it.
        PopupWindow popup = popupWith(R.id.iv_get);
        assertTrue(popup.isShowing());
        assertTrue(server.users.get("review").alertSeen);
    }

    /** Runs the main looper until the latest popup holds this view, for up to 15 s, and returns the latest popup. */
    private static PopupWindow popupWith(int id) throws InterruptedException {
        PopupWindow popup = null;
        for (int i = 0; i < 750 && (popup == null || popup.getContentView().findViewById(id) == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        return popup;
    }

    /**
     * Clicks the tab, lets a second of looper time pass for the fragment switch, and returns the
     * fragment now shown.
     */
    private Fragment tap(int tab) {
        main.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main.getCurrentShowFragment();
    }

    @Test
    public void theFourTabsOpenTheirPagesOnceEachAndBackTwiceLeaves() throws Exception {
        assertTrue(main.getCurrentShowFragment() instanceof TabHomeFragment);
        Fragment vip = tap(R.id.tab_vip);
        assertTrue(vip instanceof TabVipFragment);
        vip.getView().findViewById(R.id.tv_up_vip).performClick();
        // The VIP page's upgrade button opens the rule page at the server's html/rule address.
        assertEquals(BackendServer.BASE + "html/rule", shadowOf(main).getNextStartedActivity().getStringExtra("RULE_URL"));
        assertTrue(tap(R.id.tab_shop_cart) instanceof TabShopCartFragment);
        assertTrue(tap(R.id.tab_person_center) instanceof TabPersonCenterFragment);
        assertTrue(tap(R.id.tab_home) instanceof TabHomeFragment);
        // assertSame shows that the VIP fragment is kept and shown again, not built anew.
        assertSame(vip, tap(R.id.tab_vip));
        assertEquals(View.VISIBLE, main.findViewById(R.id.frame_bottom_bar_container).getVisibility());

        // The first back press leaves EXIT_APP false and the second sets it true, so leaving takes
        // two presses.
        MMKV.defaultMMKV().encode("EXIT_APP", false);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(MMKV.defaultMMKV().decodeBool("EXIT_APP", false));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(MMKV.defaultMMKV().decodeBool("EXIT_APP", false));
    }

    @Test
    public void aFinishedFlowSelectsItsTabAndLoginSuccessShowsTheHiddenTabs() throws Exception {
        // A new intent with select_main_tab switches the running activity to that tab. The
        // cash-success screen sends the same extra.
        controller.newIntent(new Intent(main, UiLogicActivity.class).putExtra("select_main_tab", R.id.tab_person_center));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(main.getCurrentShowFragment() instanceof TabPersonCenterFragment);

        // Both tabs are hidden by hand first, so the check shows that the LOGIN_SUCCESS event sets
        // them visible again.
        main.findViewById(R.id.tab_vip).setVisibility(View.GONE);
        main.findViewById(R.id.tab_shop_cart).setVisibility(View.GONE);
        EventBus.getDefault().post("LOGIN_SUCCESS");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_vip).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_shop_cart).getVisibility());
    }

    @Test
    public void theVipTabIsSelectedAgainWhenTheActivityIsRecreated() {
        tap(R.id.tab_vip);
        // recreate runs the save-and-restore cycle, and the restored activity shows the VIP tab
        // again. main is reassigned because the old instance is gone.
        main = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(main.getCurrentShowFragment() instanceof TabVipFragment);
    }

    @Test
    public void theBottomBarShowsOnlyOnTabPages() {
        assertEquals(View.VISIBLE, main.findViewById(R.id.frame_bottom_bar_container).getVisibility());
        // A fragment that is not a tab hides the bar, and tapping a tab brings it back.
        main.startFragment(BackableFragment.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.frame_bottom_bar_container).getVisibility());
        assertTrue(tap(R.id.tab_vip) instanceof TabVipFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.frame_bottom_bar_container).getVisibility());
    }
}

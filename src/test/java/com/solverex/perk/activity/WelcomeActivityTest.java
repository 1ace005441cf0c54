/*
 * Tests the welcome screen's consent popup and where the app goes after the splash: agreeing,
 * refusing, a protocol link, leaving early, an earlier consent and a signed-in user. Most tests
 * start through AppStart.launch(), so the splash time has passed before they check.
 */
package com.solverex.perk.activity;

import com.solverex.perk.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solverex.perk.AppStart;
import com.solverex.perk.R;
import com.solverex.perk.activity.guide.GuideActivity;
import com.solverex.perk.activity.login.LoginActivity;
import com.solverex.perk.activity.my.HtmlActivity;
import com.solverex.perk.framework.UiLogicActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends BackendTest {

    /**
     * Fails unless the application shadow recorded a popup and it is showing, so each consent test
     * acts on a visible popup.
     */
    private PopupWindow consent() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void agreeingToTheConsentOpensTheGuideOnceThenLoginOnTheNextStart() throws Exception {
        Activity welcome = AppStart.launch();
        consent().getContentView().findViewById(R.id.bt_ok).performClick();
        // getNextStartedActivity removes the intent it returns, and the second launch() builds a
        // fresh welcome activity, which this time goes to login.
        assertEquals(GuideActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), shadowOf(AppStart.launch()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingTheConsentFinishesTheApp() throws Exception {
        Activity welcome = AppStart.launch();
        consent().getContentView().findViewById(R.id.tv_refused_protocol).performClick();
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void leavingTheSplashBeforeItEndsOpensNothing() throws Exception {
        // With the consent flag already stored, no activity may start even after the full two
        // seconds that follow pressing back.
        MMKV.defaultMMKV().encode("KEY_IS_AGREE", true);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void aProtocolLinkOpensItsPage() throws Exception {
        Activity welcome = AppStart.launch();
        TextView text = consent().getContentView().findViewById(R.id.tv_main);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // The consent text must carry exactly two clickable links; the second opens the page at
        // the formal server address plus the private_protocol path.
        assertEquals(2, links.length);
        links[1].onClick(text);
        Intent html = shadowOf(welcome).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), html.getComponent().getClassName());
        assertEquals(welcome.getString(R.string.server_address_formal) + welcome.getString(R.string.private_protocol),
                html.getStringExtra("WEBVIEW_URL"));
        // The URL is then opened for real, and the page must contain the expected title element.
        try (InputStream in = new URL(html.getStringExtra("WEBVIEW_URL")).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>隐私政策</title>"));
        }
    }

    @Test
    public void aLaterStartWithConsentGivenGoesToTheGuideOnceThenToLogin() throws Exception {
        MMKV.defaultMMKV().encode("KEY_IS_AGREE", true);
        // A later start with consent stored opens the guide on the first launch and login on the
        // next, the same order as after agreeing.
        assertEquals(GuideActivity.class.getName(), shadowOf(AppStart.launch()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), shadowOf(AppStart.launch()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSignedInUserGoesToTheMainScreenWithItsFourTabs() throws Exception {
        // Any server user will do; signInAs stores its token and id through AccountManager, so the
        // welcome screen sees a signed-in account.
        BackendServer.User user = server.users.values().iterator().next();
        signInAs(user);
        Activity welcome = AppStart.launch();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(UiLogicActivity.class.getName(), next.getComponent().getClassName());

        UiLogicActivity main = Robolectric.buildActivity(UiLogicActivity.class, next).setup().get();
        // One second of looper time lets the main screen run its posted work before the four tab
        // views are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int tab : new int[]{R.id.tab_home, R.id.tab_vip, R.id.tab_shop_cart, R.id.tab_person_center}) {
            assertNotNull(main.findViewById(tab));
        }
        assertTrue(welcome.isFinishing());
    }
}

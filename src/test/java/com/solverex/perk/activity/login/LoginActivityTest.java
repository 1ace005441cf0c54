/*
 * Drives the login screen's WeChat button against the test backend and checks where each outcome
 * leads. An openId the server has not seen yields a new WeChat record and a hand-off to the
 * phone-binding screen without signing in. An openId matched to an existing user signs in and
 * reaches the main screen. With no active network, the app's own error toast shows and nothing
 * starts. wechatLogin is the click-and-wait step shared by the first two cases.
 */
package com.solverex.perk.activity.login;

import com.solverex.perk.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.framework.UiLogicActivity;
import com.solverex.perk.manager.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends BackendTest {

    /** Taps "WeChat login" and waits for the screen it opens. */
    private Intent wechatLogin(LoginActivity login) throws InterruptedException {
        login.findViewById(R.id.login).performClick();
        // The next started activity is only peeked while waiting, so the wait leaves it queued;
        // getNextStartedActivity then takes it off the queue.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void aNewWechatAccountIsSentToBindAPhone() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = wechatLogin(login);
        assertEquals(LoginAddNumberActivity.class.getName(), next.getComponent().getClassName());
        // LOGIN_TYPE 1 is the mode the binding screen's own tests use for the SMS-code path, and 0
        // is only the fallback if the extra is missing.
        assertEquals(1, next.getIntExtra("LOGIN_TYPE", 0));
        BackendServer.User created = null;
        // The server assigns the new record's id, so the record is found by the openId the login
        // sent; if none matches, created stays null and the next line throws.
        for (BackendServer.User user : server.users.values()) if ("oStandInOpenId0001".equals(user.openId)) created = user;
        assertEquals(created.wechatUserId, next.getStringExtra("WECHATUSER_ID"));
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void aKnownWechatAccountIsLoggedInAndReachesTheMainScreen() throws Exception {
        BackendServer.User user = server.users.get("review");
        // Giving the existing user the openId that the WeChat login sends makes the server treat
        // the account as already known.
        user.openId = "oStandInOpenId0001";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = wechatLogin(login);
        assertEquals(UiLogicActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertTrue(login.isFinishing());
    }

    @Test
    public void withoutNetworkTheAppsOwnMessageShows() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Clearing the active network before the click makes the screen see no connectivity when
        // it handles the tap.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        login.findViewById(R.id.login).performClick();
        // Idling the main looper runs the queued toast before the toast's message view is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        assertEquals(login.getString(R.string.get_data_error), message.getText().toString());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }
}

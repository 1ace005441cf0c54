/*
 * Exercises the phone-binding screen in the two modes it is opened with: LOGIN_TYPE 1 binds a
 * phone to a WeChat record by SMS code, and LOGIN_TYPE 2 signs in with phone and password. Before
 * each test, start puts a fresh WeChat user into the server, and open passes that user's
 * wechatUserId as the extra the screen reads. The SMS tests read the code the server stored for
 * PHONE and type it back. Success is judged by the next started activity, the account state and
 * the user's mobile field.
 */
package com.solverex.perk.activity.login;

import com.solverex.perk.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.framework.UiLogicActivity;
import com.solverex.perk.manager.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginAddNumberActivityTest extends BackendTest {
    private static final String PHONE = "13900000001";
    private BackendServer.User wechatUser;

    @Before
    public void start() throws Exception {
        // A new record per test keeps the bound mobile from leaking between tests; it is stored
        // under its own id so the server can look it up by that key.
        wechatUser = new BackendServer.User();
        wechatUser.openId = "oBind";
        server.users.put(wechatUser.id, wechatUser);
    }

    /**
     * Reads the text of the latest toast's message view, so it throws if no toast has been shown
     * yet.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    private LoginAddNumberActivity open(int loginType) {
        return Robolectric.buildActivity(LoginAddNumberActivity.class, new Intent()
                .putExtra("LOGIN_TYPE", loginType).putExtra("WECHATUSER_ID", wechatUser.wechatUserId)).setup().get();
    }

    private static void type(LoginAddNumberActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void theSmsCodeBindsThePhoneAndReachesTheMainScreen() throws Exception {
        LoginAddNumberActivity screen = open(1);
        type(screen, R.id.et_mobile, PHONE);
        TextView getCode = screen.findViewById(R.id.tv_verify_code);
        getCode.performClick();
        // Advancing the main looper clock by one second lets the countdown take one step; the
        // button is then disabled and shows the label expected after that single second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(getCode.isEnabled());
        assertEquals("59秒", getCode.getText().toString());
        await(() -> server.smsCodes.containsKey(PHONE));
        // The pause and idle after the server has stored the code give the screen's own handling
        // of the reply time to run before the code is typed.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        // The code typed is exactly the one the server generated for PHONE, so the server accepts
        // it and binds PHONE to the WeChat record.
        type(screen, R.id.et_verify_code, server.smsCodes.get(PHONE));
        screen.findViewById(R.id.login).performClick();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(UiLogicActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertEquals(PHONE, wechatUser.mobile);
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndAnEmptyPhoneIsRefused() throws Exception {
        LoginAddNumberActivity screen = open(1);
        // A code is entered but the phone field is empty, so the click is refused with the
        // please-input-phone message.
        type(screen, R.id.et_verify_code, "000000");
        screen.findViewById(R.id.login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.please_input_phone_num), toast());

        type(screen, R.id.et_mobile, PHONE);
        screen.findViewById(R.id.tv_verify_code).performClick();
        await(() -> server.smsCodes.containsKey(PHONE));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // Whatever code the server stored, the typed one differs from it: 000000 in general, and
        // 111111 only when the stored code happens to be 000000.
        type(screen, R.id.et_verify_code, server.smsCodes.get(PHONE).equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.login).performClick();
        // The rejection text comes from the server's reply, so the toast is awaited rather than
        // read after one idle; afterwards no screen starts and the phone stays unbound.
        await(() -> "验证码错误".equals(toast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(wechatUser.mobile);
    }

    @Test
    public void theReviewLoginUsesPhoneAndPassword() throws Exception {
        // Mode 2 uses the password field, so the existing user's stored mobile and password are
        // typed instead of an SMS code.
        LoginAddNumberActivity screen = open(2);
        BackendServer.User review = server.users.get("review");
        type(screen, R.id.et_mobile, review.mobile);
        type(screen, R.id.et_psw, review.password);
        screen.findViewById(R.id.login).performClick();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(UiLogicActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AccountManager.getInstance().isLoggedIn());
    }
}

/*
 * Logs out from the settings screen and checks three results after the dialog is confirmed. The
 * next activity must be login with FLAG_ACTIVITY_CLEAR_TASK set. The account manager must report
 * signed out, and token2 must be the empty string.
 */
package com.solverex.perk.activity.my.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.solverex.perk.BackendTest;
import com.solverex.perk.R;
import com.solverex.perk.activity.login.LoginActivity;
import com.solverex.perk.manager.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingV2ActivityTest extends BackendTest {

    @Test
    public void logoutReturnsToLoginWithTheTokenGone() throws Exception {
        signInAs(user);
        SettingV2Activity settings = Robolectric.buildActivity(SettingV2Activity.class).setup().get();
        settings.findViewById(R.id.tv_logout).performClick();
        // Idling shows the dialog before getLatestDialog reads it; the second idle runs the
        // confirm handler's work before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A bitwise test, because the intent may carry other flags besides CLEAR_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertEquals("", AccountManager.getInstance().getToken2());
    }
}

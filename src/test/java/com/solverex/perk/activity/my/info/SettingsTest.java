/*
 * Walks the settings rows. Contact opens ContactActivity, clear cache confirms and toasts success,
 * and logout goes to login with the task cleared and token2 emptied. The second test opens about
 * to read the version text. It then starts the main UiLogicActivity, switches to the
 * personal-centre tab and follows the name to the profile screen. That screen must show the
 * account's nickname and the user's mobile.
 */
package com.solverex.perk.activity.my.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.activity.login.LoginActivity;
import com.solverex.perk.activity.my.MyTestBase;
import com.solverex.perk.framework.UiLogicActivity;
import com.solverex.perk.manager.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends MyTestBase {
    @Test
    public void rowsOpenTheirScreensClearTheCacheAndLogOut() {
        SettingV2Activity settings = Robolectric.buildActivity(SettingV2Activity.class).setup().get();
        settings.findViewById(R.id.ll_contact).performClick();
        // getNextStartedActivity returns the intent Robolectric recorded for the click; the
        // contact screen itself is never built.
        assertEquals(ContactActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.ll_clear_cache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        // Idling lets the clearing run and post its toast before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("缓存清除成功", toast());

        settings.findViewById(R.id.tv_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Logout must clear the task so back does not return to the signed-in screens.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", AccountManager.getInstance().getToken2());
    }

    @Test
    public void aboutShowsTheVersionAndTheProfileTheTokensUser() throws Exception {
        SettingV2Activity settings = Robolectric.buildActivity(SettingV2Activity.class).setup().get();
        settings.findViewById(R.id.ll_about_shop).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity aboutPage = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // The expected text includes a space between "v" and the version number.
        assertEquals("v 1.0", ((TextView) aboutPage.findViewById(R.id.tv_version)).getText().toString());

        UiLogicActivity main = Robolectric.buildActivity(UiLogicActivity.class).setup().get();
        // Moves the main looper's clock on one second, running tasks scheduled in that window,
        // before the tab is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.tab_person_center).performClick();
        // Idling lets the tab switch build the personal-centre views so tv_name can be found.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_name).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalInfoV2Activity.class.getName(), profile.getComponent().getClassName());
        PersonalInfoV2Activity info = Robolectric.buildActivity(PersonalInfoV2Activity.class, profile).setup().get();
        assertEquals("审核账号", ((TextView) info.findViewById(R.id.tv_nickname)).getText().toString());
        // The profile's mobile must equal the test user's mobile, so the screen shows the token's
        // user and not a fixed value.
        assertEquals(user.mobile, ((TextView) info.findViewById(R.id.tv_mobile)).getText().toString());
    }
}

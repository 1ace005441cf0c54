/*
 * Checks that the guide stores the server's reviewing flag in MMKV under APP_ISAUTH and shows four
 * pages. A click on the last page must open login and finish the guide.
 */
package com.solverex.perk.activity.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.solverex.perk.BackendTest;
import com.solverex.perk.R;
import com.solverex.perk.activity.login.LoginActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest extends BackendTest {

    @Test
    public void fourPagesTheLastOpensLoginAndTheReviewFlagIsStored() throws Exception {
        // The flag starts as the opposite of the server's value, so the await passes only once the
        // guide has written what the server answered.
        MMKV.defaultMMKV().encode("APP_ISAUTH", !server.reviewing);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        await(() -> MMKV.defaultMMKV().decodeBool("APP_ISAUTH", !server.reviewing) == server.reviewing);
        assertEquals(server.reviewing, MMKV.defaultMMKV().decodeBool("APP_ISAUTH", !server.reviewing));

        ViewPager pager = guide.findViewById(R.id.guide_pager);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        View last = null;
        // The loop keeps the last laid-out child that has a click listener, which is expected to
        // be the last page, item 3.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) last = pager.getChildAt(i);
        }
        last.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}

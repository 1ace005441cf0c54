/*
 * Checks, under Robolectric, that clicking the third of three sliding-navigation tabs moves the
 * pager there and selects that tab. It also checks that the selected page keeps its title and
 * index.
 */
package com.lorvono.slidenavigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.solverex.perk.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import base.BaseFragment;

@RunWith(RobolectricTestRunner.class)
public class SlidingTabsTest {

    public static class Page extends BaseFragment {
    }

    @Test
    public void tabClickShowsItsPageWhichKnowsItsIndex() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<Class<?>> pages = new ArrayList<>();
        pages.add(Page.class);
        pages.add(Page.class);
        pages.add(Page.class);
        // Built as the home screen builds it.
        b_2 navigation = b_2.i().h(new String[]{"A", "B", "C"}, pages).p(pages.size()).n(15)
                .k(SlidingShowOrientationEnum.TOP).j(20, 30, 20, 30).o(false)
                .l(R.drawable.sliding_tab_strip_background, R.drawable.image_sliding_block)
                .m(R.color.selector_slide_title);
        // commitNow attaches the fragment at once, and idling the main looper runs what its views
        // posted before the tabs are counted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, navigation).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup tabs = navigation.tabStrip.getTabsLayoutTest();
        assertEquals(3, tabs.getChildCount());
        // Index 2 is the third tab, "C"; the click's work is posted, so the looper is idled again
        // before checking.
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, navigation.viewPager.getCurrentItem());
        // The adapter's current page must be the very object the navigation records as selected,
        // and its fragment must carry param 2.
        assertSame(navigation.adapter.getCurrentPage(), navigation.selectedPage);
        assertEquals("C", navigation.selectedPage.title);
        assertEquals(2, navigation.selectedPage.fragment.getParam());
        assertEquals(true, tabs.getChildAt(2).isSelected());
        assertEquals(false, tabs.getChildAt(0).isSelected());
    }
}

/*
 * Checks three custom widgets' rules through direct calls and synthetic touches. FlowRadioGroup
 * keeps one button checked and wraps buttons to a new row. BorderScrollView reports the bottom
 * once until stopLoadMore re-arms it. HomeCusRefreshableView reports a short pull as a return to
 * the initial state, a long pull as a refresh, and finishRefresh as the end.
 */
package com.solverex.perk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import org.robolectric.RuntimeEnvironment;

import com.solverex.perk.widget.refreshableview.BorderScrollView;
import com.solverex.perk.widget.refreshableview.HomeCusRefreshableView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void flowRadioGroupKeepsOneCheckedAndWrapsRows() {
        // FlowRadioGroup acts as a radio group while laying its buttons out in wrapping rows.
        FlowRadioGroup group = new FlowRadioGroup(context);
        final ArrayList<Integer> reported = new ArrayList<>();
        group.setOnCheckedChangeListener((g, id) -> reported.add(id));
        RadioButton[] buttons = new RadioButton[3];
        for (int i = 0; i < 3; i++) {
            buttons[i] = new RadioButton(context);
            buttons[i].setId(1000010 + i);
            buttons[i].setText("spec " + i);
            // Only the first button starts checked, before the clicks are simulated.
            buttons[i].setChecked(i == 0);
            group.addView(buttons[i]);
        }
        // Clicking the third button must uncheck the first, and the listener's last report must be
        // the third button's id.
        buttons[2].performClick();
        assertFalse(buttons[0].isChecked());
        assertTrue(buttons[2].isChecked());
        assertEquals(1000012, group.getCheckedRadioButtonId());
        assertEquals(Integer.valueOf(1000012), reported.get(reported.size() - 1));

        // Room for two buttons a row: the third starts a second row.
        int buttonWidth = measuredWidth(buttons[0]);
        // The group is exactly 2.5 button widths wide. With buttons 100 wide that gives 250, so
        // two buttons fit and the third, which would end at 300, wraps to x = 0.
        group.measure(View.MeasureSpec.makeMeasureSpec(buttonWidth * 2 + buttonWidth / 2, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Layout has to run after measuring, or the buttons' top and left would stay at 0.
        group.layout(0, 0, group.getMeasuredWidth(), group.getMeasuredHeight());
        assertEquals(buttons[0].getTop(), buttons[1].getTop());
        assertTrue(buttons[2].getTop() >= buttons[0].getBottom());
        assertEquals(0, buttons[2].getLeft());
    }

    /**
     * Measuring without constraints gives the button's natural width.
     */
    private static int measuredWidth(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

    @Test
    public void borderScrollViewReportsTheBottomOnceUntilLoadMoreStops() {
        BorderScrollView scrollView = new BorderScrollView(context);
        View content = new View(context);
        // With 3000 of content in a 500 viewport, the furthest scroll is 2500, which is the
        // bottom.
        content.setMinimumHeight(3000);
        scrollView.addView(content);
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        scrollView.layout(0, 0, 400, 500);
        final int[] bottoms = {0};
        // Only onBottom is counted. The other border events are ignored.
        scrollView.setOnBorderListener(new BorderScrollView.OnBorderListener() {
            @Override public void onBottom() { bottoms[0]++; }
            @Override public void onTop() { }
            @Override public void onScrollOverScreenHeight() { }
            @Override public void onScrollInScreenHeight() { }
        });

        // The first arrival at 2500 reports the bottom. Moving back to 2000 and returning does not
        // report it again while load-more is still running.
        scrollView.scrollTo(0, 2500);
        scrollView.scrollTo(0, 2000);
        scrollView.scrollTo(0, 2500);
        assertEquals(1, bottoms[0]);

        // stopLoadMore re-arms the bottom report, so the next arrival counts as the second.
        scrollView.stopLoadMore();
        scrollView.scrollTo(0, 2000);
        scrollView.scrollTo(0, 2500);
        assertEquals(2, bottoms[0]);
    }

    @Test
    public void pullingFarEnoughRefreshesAndFinishingReportsTheEnd() {
        HomeCusRefreshableView view = new HomeCusRefreshableView(context);
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 800);
        final ArrayList<String> calls = new ArrayList<>();
        view.setRefreshListener(new HomeCusRefreshableView.RefreshListener() {
            @Override public void onRefresh(HomeCusRefreshableView v) { calls.add("refresh"); }
            @Override public void onPulling() { }
            @Override public void onReturnInitState() { calls.add("init"); }
            @Override public void onfinish() { calls.add("finish"); }
        });

        // A 40 px pull is too short, so on release the view only returns to its initial state and
        // reports "init".
        pull(view, 40);
        // A 500 px pull is far enough to start a refresh.
        pull(view, 500);
        view.finishRefresh();
        // The list must be exactly these three in this order. onPulling is never recorded.
        assertEquals(Arrays.asList("init", "refresh", "finish"), calls);
    }

    /**
     * The helper makes one move straight to the full distance and releases at the same point.
     */
    private static void pull(View view, float distance) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 100 + distance, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 100 + distance, 0));
    }
}

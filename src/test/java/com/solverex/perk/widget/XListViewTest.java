/*
 * Checks that XListView calls onRefresh, passing itself, when pulled down, and calls onLoadMore
 * when dragged up at the end, but only while load-more is enabled. Each simulated drag is followed
 * by a stop call, so the next gesture starts from a resting state.
 */
package com.solverex.perk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.solverex.perk.widget.exlistview.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

    /**
     * JUnit makes a new instance for each test, so the recorded calls start empty.
     */
    private final List<String> calls = new ArrayList<>();
    private View caller;

    /**
     * The drag is ten equal moves from fromY to toY, then a release at toY. After each gesture the
     * list is laid out again at the same 480 by 800 bounds.
     */
    private void drag(XListView list, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 10, fromY + (toY - fromY) * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 10, toY, 0));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void pullingDownRefreshesAndPullingUpAtTheEndLoadsMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XListView list = new XListView(activity);
        // Load-more has to be enabled for the upward drag below to ask for more.
        list.setPullLoadEnable(true);
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh(View view) {
                calls.add("refresh");
                caller = view;
            }

            @Override
            public void onLoadMore(View view) {
                calls.add("loadMore");
            }
        });
        // Three rows fill far less than 800, so the list is at its top and its end at the same
        // time.
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b", "c"}));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // Dragging down 400 px triggers exactly one refresh, and the view passed to the listener
        // is the list itself.
        drag(list, 100, 500);
        assertEquals(List.of("refresh"), calls);
        assertSame(list, caller);
        // stopRefresh ends the refresh before the next gesture starts.
        list.stopRefresh();

        // Dragging up by the same 400 px at the end adds exactly one load-more call.
        drag(list, 500, 100);
        assertEquals(List.of("refresh", "loadMore"), calls);
        list.stopLoadMore();

        // With load-more switched off, as after a short page, the same pull asks for nothing.
        list.setPullLoadEnable(false);
        drag(list, 500, 100);
        // The count stays at two: with load-more off, the drag adds no call.
        assertEquals(2, calls.size());
    }
}

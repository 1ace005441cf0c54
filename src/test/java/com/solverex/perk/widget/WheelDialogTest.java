/*
 * Checks SingleSelectWheelDialog with three items. A simulated one-row upward drag on its
 * WheelView, followed by OK, must report the move from index 0 to index 1 to the listener.
 */
package com.solverex.perk.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.solverex.perk.R;
import com.solverex.perk.widget.dialog.SingleSelectWheelDialog;
import com.solverex.perk.widget.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WheelDialogTest {

    @Test
    public void draggingTheWheelUpOneRowSelectsTheNextItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // picked[0] receives the old index and picked[1] the new one.
        final int[] picked = new int[2];
        SingleSelectWheelDialog dialog = new SingleSelectWheelDialog(activity)
                .setData(new String[]{"男", "女", "保密"}, 0, (oldIndex, newIndex) -> {
                    picked[0] = oldIndex;
                    picked[1] = newIndex;
                });
        dialog.show();
        // Idling lets the shown dialog lay out, so the wheel has a real height for the touch
        // positions below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, dialog.adapter.getItemsCount());
        assertEquals("保密", dialog.adapter.getItemText(2));

        WheelView wheel = dialog.findViewById(R.id.wheel);
        // A fifth of the wheel's height is taken as one row. For a height of 500, row is 100.
        int row = wheel.getHeight() / 5;
        long t = SystemClock.uptimeMillis();
        // The finger goes down at 3 rows (300 in the example) and moves up in ten steps of a tenth
        // of a row each.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 3 * row, 0));
        for (int i = 1; i <= 10; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 10, 3 * row - i * row / 10f, 0));
        }
        // The finger is released one full row above the start (200), which moves the selection to
        // the next item.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 2 * row, 0));
        // Idling lets the wheel settle on an item before OK reads the selection.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.dialog_button_ok).performClick();

        assertEquals(0, picked[0]);
        assertEquals(1, picked[1]);
    }
}

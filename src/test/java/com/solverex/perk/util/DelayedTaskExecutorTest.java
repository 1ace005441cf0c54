/*
 * Checks that DelayedTaskExecutor, given a 500 ms delay, posts its task to the main looper and
 * runs it no sooner than the full delay.
 */
package com.solverex.perk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DelayedTaskExecutorTest {

    @Test
    public void theTaskRunsOnTheMainThreadOnlyAfterItsDelay() {
        final List<Looper> ranOn = new ArrayList<>();
        DelayedTaskExecutor.getInstance().withDelay(500).execute(new Runnable() {
            @Override
            public void run() {
                // The task records the looper of the thread it runs on, which proves where it was
                // executed.
                ranOn.add(Looper.myLooper());
            }
        });
        // Robolectric's main looper advances only when idled. Idling 499 ms leaves the task
        // pending, and the extra 1 ms reaches 500 and runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(0, ranOn.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, ranOn.size());
        assertSame(Looper.getMainLooper(), ranOn.get(0));
    }
}

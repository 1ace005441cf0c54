/*
 * Posts a task to the main thread after a delay set beforehand. Each getInstance or builder call
 * makes a new object, so one caller's delay never leaks to another. The scheduler is separate: a
 * lazily made single-thread executor shared by all instances.
 */
package com.solverex.perk.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Runs a task on the main thread after a delay: getInstance().delay(ms).execute(task).
 */
public class DelayedTaskExecutor {

    /**
     * Static, so every instance posts to one handler on the main looper, and tasks run on the main
     * thread whatever thread calls execute.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static ScheduledExecutorService scheduler;

    /**
     * Defaults to 0, so calling execute without delay runs the task as soon as the main thread is
     * free.
     */
    private int delayMillis;

    public static DelayedTaskExecutor getInstance() {
        return new DelayedTaskExecutor();
    }

    public static DelayedTaskExecutor builder() {
        return getInstance();
    }

    public DelayedTaskExecutor delay(int millis) {
        delayMillis = millis;
        return this;
    }

    /**
     * withDelay and setDelay are other names for delay that return the same object for chaining.
     */
    public DelayedTaskExecutor withDelay(int millis) {
        return delay(millis);
    }

    public DelayedTaskExecutor setDelay(int millis) {
        return delay(millis);
    }

    public void execute(Runnable task) {
        mainHandler.postDelayed(task, delayMillis);
    }

    /**
     * synchronized ensures concurrent first callers create only one executor.
     */
    public synchronized ScheduledExecutorService getScheduler() {
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        return scheduler;
    }
}

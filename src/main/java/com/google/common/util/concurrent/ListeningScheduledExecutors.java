package com.google.common.util.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Static forwarders onto ListeningScheduledExecutorService; each overload maps to a numbered
 * method, so the Runnable and Callable versions of schedule reach different targets.
 */
public final class ListeningScheduledExecutors {
    public static ScheduledFuture schedule(ListeningScheduledExecutorService _this, Runnable runnable, long j, TimeUnit timeUnit) {
        return _this.schedule_3(runnable, j, timeUnit);
    }

    public static ScheduledFuture schedule(ListeningScheduledExecutorService _this, Callable callable, long j, TimeUnit timeUnit) {
        return _this.schedule_2(callable, j, timeUnit);
    }

    /**
     * j is the initial delay and j2 the period, both measured in timeUnit.
     */
    public static ScheduledFuture scheduleAtFixedRate(ListeningScheduledExecutorService _this, Runnable runnable, long j, long j2, TimeUnit timeUnit) {
        return _this.scheduleAtFixedRate_2(runnable, j, j2, timeUnit);
    }

    /**
     * j is the initial delay and j2 the gap between the end of one run and the start of the next.
     */
    public static ScheduledFuture scheduleWithFixedDelay(ListeningScheduledExecutorService _this, Runnable runnable, long j, long j2, TimeUnit timeUnit) {
        return _this.scheduleWithFixedDelay_2(runnable, j, j2, timeUnit);
    }
}

package com.google.common.util.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Static forwarders onto ListeningScheduledExecutorService; each overload reaches the method of the
 * same form, so the Runnable and Callable versions of schedule reach different targets.
 */
public final class ListeningScheduledExecutors {
    public static ScheduledFuture schedule(ListeningScheduledExecutorService _this, Runnable runnable, long j, TimeUnit timeUnit) {
        return _this.schedule(runnable, j, timeUnit);
    }

    public static ScheduledFuture schedule(ListeningScheduledExecutorService _this, Callable callable, long j, TimeUnit timeUnit) {
        return _this.schedule(callable, j, timeUnit);
    }

    /**
     * j is the initial delay and j2 the period, both measured in timeUnit.
     */
    public static ScheduledFuture scheduleAtFixedRate(ListeningScheduledExecutorService _this, Runnable runnable, long j, long j2, TimeUnit timeUnit) {
        return _this.scheduleAtFixedRate(runnable, j, j2, timeUnit);
    }

    /**
     * j is the initial delay and j2 the gap between the end of one run and the start of the next.
     */
    public static ScheduledFuture scheduleWithFixedDelay(ListeningScheduledExecutorService _this, Runnable runnable, long j, long j2, TimeUnit timeUnit) {
        return _this.scheduleWithFixedDelay(runnable, j, j2, timeUnit);
    }
}

package com.google.common.util.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Static forwarders onto ListeningScheduledExecutorService; each overload reaches the method of the
 * same form, so the Runnable and Callable versions of schedule reach different targets.
 */
public final class ListeningScheduledExecutors {
    public static ScheduledFuture schedule(ListeningScheduledExecutorService executor, Runnable runnable, long delay, TimeUnit timeUnit) {
        return executor.schedule(runnable, delay, timeUnit);
    }

    public static ScheduledFuture schedule(ListeningScheduledExecutorService executor, Callable callable, long delay, TimeUnit timeUnit) {
        return executor.schedule(callable, delay, timeUnit);
    }

    /**
     * Both initialDelay and period are measured in timeUnit.
     */
    public static ScheduledFuture scheduleAtFixedRate(ListeningScheduledExecutorService executor, Runnable runnable, long initialDelay, long period, TimeUnit timeUnit) {
        return executor.scheduleAtFixedRate(runnable, initialDelay, period, timeUnit);
    }

    /**
     * delay is the gap between the end of one run and the start of the next.
     */
    public static ScheduledFuture scheduleWithFixedDelay(ListeningScheduledExecutorService executor, Runnable runnable, long initialDelay, long delay, TimeUnit timeUnit) {
        return executor.scheduleWithFixedDelay(runnable, initialDelay, delay, timeUnit);
    }
}

/*
 * Checks the forwarder helpers against live Guava objects. The graph test builds a one-edge
 * directed graph and a directed value graph and compares predecessor and successor sets. The
 * scheduling test runs one-shot, callable, fixed-rate and fixed-delay tasks on a two-thread
 * scheduled executor, bounding each wait at five seconds with latches or futures.
 */
package com.google.common.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.ImmutableSet;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.google.common.util.concurrent.ListeningScheduledExecutors;
import com.google.common.util.concurrent.MoreExecutors;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Each forwarder reaches the method of the same form on a real Guava instance.
 */
public class GuavaForwardersTest {

    @Test
    public void graphNeighboursFollowEdgeDirection() {
        MutableGraph<String> graph = GraphBuilder.directed().build();
        graph.putEdge("a", "b");
        // copyOf turns the returned set into an ImmutableSet, so only the elements are compared.
        assertEquals(ImmutableSet.of("a"), ImmutableSet.copyOf(GraphNeighbors.predecessors(graph, "b")));
        assertEquals(ImmutableSet.of("b"), ImmutableSet.copyOf(GraphNeighbors.successors(graph, "a")));

        MutableValueGraph<String, Integer> valueGraph = ValueGraphBuilder.directed().build();
        valueGraph.putEdgeValue("a", "b", 1);
        assertEquals(ImmutableSet.of("a"), ImmutableSet.copyOf(ValueGraphNeighbors.predecessors(valueGraph, "b")));
        assertEquals(ImmutableSet.of("b"), ImmutableSet.copyOf(ValueGraphNeighbors.successors(valueGraph, "a")));
    }

    @Test
    public void schedulingForwardersRunOnTheExecutor() throws Exception {
        ListeningScheduledExecutorService executor = MoreExecutors.listeningDecorator(Executors.newScheduledThreadPool(2));
        try {
            CountDownLatch once = new CountDownLatch(1);
            // The cast picks the Runnable form of schedule rather than the Callable one.
            ListeningScheduledExecutors.schedule(executor, (Runnable) once::countDown, 1, TimeUnit.MILLISECONDS);
            assertTrue(once.await(5, TimeUnit.SECONDS));

            ScheduledFuture<?> value = ListeningScheduledExecutors.schedule(executor, () -> "done", 1, TimeUnit.MILLISECONDS);
            assertEquals("done", value.get(5, TimeUnit.SECONDS));

            CountDownLatch rate = new CountDownLatch(3);
            // A latch of 3 opens only after at least three runs, which proves the task repeats.
            ScheduledFuture<?> fixedRate = ListeningScheduledExecutors.scheduleAtFixedRate(executor, rate::countDown, 0, 5, TimeUnit.MILLISECONDS);
            assertTrue(rate.await(5, TimeUnit.SECONDS));
            // Cancelled before the next case so its repeats do not keep running alongside it.
            fixedRate.cancel(true);

            CountDownLatch delay = new CountDownLatch(3);
            ScheduledFuture<?> fixedDelay = ListeningScheduledExecutors.scheduleWithFixedDelay(executor, delay::countDown, 0, 5, TimeUnit.MILLISECONDS);
            assertTrue(delay.await(5, TimeUnit.SECONDS));
            fixedDelay.cancel(true);
        } finally {
            // Runs even when an assertion fails, so the pool's threads are stopped.
            executor.shutdownNow();
        }
    }
}

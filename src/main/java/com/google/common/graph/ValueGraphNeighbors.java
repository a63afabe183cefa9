package com.google.common.graph;

/**
 * Static helpers that forward neighbour queries on a ValueGraph to its predecessors and
 * successors methods.
 */
public final class ValueGraphNeighbors<N, V> {
    public static Iterable predecessors(ValueGraph graph, Object node) {
        return graph.predecessors(node);
    }

    public static Iterable successors(ValueGraph graph, Object node) {
        return graph.successors(node);
    }
}

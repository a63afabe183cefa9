package com.google.common.graph;

/**
 * Static helpers that forward neighbour queries on a ValueGraph to its predecessors and
 * successors methods.
 */
public final class ValueGraphNeighbors<N, V> {
    public static Iterable predecessors(ValueGraph _this, Object obj) {
        return _this.predecessors(obj);
    }

    public static Iterable successors(ValueGraph _this, Object obj) {
        return _this.successors(obj);
    }
}

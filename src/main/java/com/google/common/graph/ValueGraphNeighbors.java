package com.google.common.graph;

/**
 * Static helpers that forward neighbour queries on a ValueGraph to its predecessors_2 and
 * successors_2 methods.
 */
public final class ValueGraphNeighbors<N, V> {
    public static Iterable predecessors(ValueGraph _this, Object obj) {
        return _this.predecessors_2(obj);
    }

    public static Iterable successors(ValueGraph _this, Object obj) {
        return _this.successors_2(obj);
    }
}

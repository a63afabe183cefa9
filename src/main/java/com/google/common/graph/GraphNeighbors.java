package com.google.common.graph;

/**
 * Static helpers that forward neighbour queries on a Graph to its predecessors and successors
 * methods.
 */
public final class GraphNeighbors<N> {
    public static Iterable predecessors(Graph _this, Object obj) {
        return _this.predecessors(obj);
    }

    public static Iterable successors(Graph _this, Object obj) {
        return _this.successors(obj);
    }
}

package com.google.common.graph;

/**
 * Static helpers that forward neighbour queries on a Graph to its predecessors_2 and successors_2
 * methods.
 */
public final class GraphNeighbors<N> {
    public static Iterable predecessors(Graph _this, Object obj) {
        return _this.predecessors_2(obj);
    }

    public static Iterable successors(Graph _this, Object obj) {
        return _this.successors_2(obj);
    }
}

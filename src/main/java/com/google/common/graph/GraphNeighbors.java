package com.google.common.graph;

/**
 * Static helpers that forward neighbour queries on a Graph to its predecessors and successors
 * methods.
 */
public final class GraphNeighbors<N> {
    public static Iterable predecessors(Graph graph, Object node) {
        return graph.predecessors(node);
    }

    public static Iterable successors(Graph graph, Object node) {
        return graph.successors(node);
    }
}

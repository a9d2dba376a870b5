package com.nornera.android.location.private_;

/**
 * Interface that gives the cost of nodes to guide search
 *
 * @param <T> The type of data (value) associated to each node.
 */
public interface CostFunction<T> {
    /**
     * Heuristic distance from node to target, added to the cost travelled so far to order the A*
     * search.
     */
    double estimateCost(GraphNode<T> node, GraphNode<T> target);
}

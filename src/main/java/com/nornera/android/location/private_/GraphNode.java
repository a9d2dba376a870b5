package com.nornera.android.location.private_;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Represents a graph node.
 *
 * @param <T> The type of data (value) associated to this node.
 */
public class GraphNode<T> implements Serializable {
    // Edges to other nodes
    private ArrayList<GraphEdge<T>> edges;
    private T value;


    /**
     * Each node owns a mutable edge list; edges are one-way and are added by callers.
     */
    public GraphNode(T value) {
        this.value = value;
        edges = new ArrayList<>();
    }


    public ArrayList<GraphEdge<T>> getEdges() {
        return edges;
    }

    public void addEdge(GraphEdge<T> edge) {
        edges.add(edge);
    }

    public void removeEdgeTo(GraphNode<T> to) {
        for (GraphEdge<T> ge : edges)
            if (ge.getTarget() == to) {
                // Only the first edge to the given node is removed; the break also avoids
                // modifying the list while iterating over it.
                edges.remove(ge);
                break;
            }
    }

    public T getValue() {
        return value;
    }
}

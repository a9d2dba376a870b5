package com.nornera.android.location.private_;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.PriorityQueue;

/**
 * Finds shortest paths between nodes of a graph using the A* algorithm.
 * <br/>
 * The search state is kept between calls, so paths to several targets can be
 * computed from the same start node.
 *
 * @param <T> The type of data (value) associated to each node.
 */
public class ShortestPathFinder<T> {

    /**
     * Represents a priority queue entry.
     * Entries are compared by the total cost of their search state.
     *
     * @param <T> The type of data (value) associated to the node.
     */
    private static class QueueEntry<T> implements Comparable {

        /**
         * Each entry carries its own search state, so a node's costs, parent and visited flag live
         * here and are looked up through searchStates.
         */
        private final GraphNode<T> node;
        private final NodeSearchState<T> state;

        QueueEntry(GraphNode<T> node) {
            this.node = node;
            state = new NodeSearchState<>();
        }

        public GraphNode<T> getNode() {
            return node;
        }

        public int compareCost(@NonNull QueueEntry<T> other) {
            // Only the sign of the cost difference is kept, so a difference of 0.4 compares as 1
            // rather than being truncated to 0 by the int cast.
            return (int) Math.signum(state.getBestEstimate() - other.state.getBestEstimate());
        }

        @Override
        public int hashCode() {
            // The hash is derived from the state object, as is equality.
            return state.hashCode() + 31;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (!(obj instanceof QueueEntry))
                return false;

            QueueEntry<T> other = (QueueEntry<T>) obj;

            // Equality rests on the search state, so PriorityQueue.remove takes out this entry only.
            if (state != other.state)
                return false;
            return true;
        }

        @Override
        public int compareTo(@NonNull Object o) {
            return compareCost((QueueEntry<T>) o);
        }
    }

    // all nodes in the graph
    private final List<GraphNode<T>> nodes;

    // nodes reached during the search
    private LinkedList<GraphNode<T>> pendingNodes;

    // guides the traversal
    private CostFunction<T> costFunction;

    // open set, ordered by total cost
    private PriorityQueue<QueueEntry<T>> openQueue;

    // track state of nodes during search so the algorithm can be started and stopped
    private final HashMap<GraphNode<T>, QueueEntry<T>> searchStates;


    public ShortestPathFinder(Graph<T> graph) {
        // The node list is the reachability universe: a start or target reachable from none of
        // these nodes is never searched.
        nodes = graph.getNodes();

        openQueue = new PriorityQueue<>();
        pendingNodes = new LinkedList<>();
        searchStates = new HashMap<>();
    }

    /**
     * Starts a new search from the given node and sets the search heuristic
     *
     * @param start        the starting node
     * @param costFunction heuristic used to guide search
     */
    public void initialize(GraphNode<T> start, CostFunction<T> costFunction) {
        // A fresh queue and pending list start each search; searchStates is kept, so states left
        // by an earlier search stay until reset is called.
        openQueue = new PriorityQueue<>();
        pendingNodes = new LinkedList<>();

        // Without a reachable start, the queue stays empty and later searches find nothing.
        if (isReachable(start, nodes)) {
            QueueEntry<T> entry = new QueueEntry<>(start);
            entry.state.setOrigin();
            openQueue.add(entry);
            searchStates.put(start, entry);
        }

        // The cost function is stored even when the start was not added.
        this.costFunction = costFunction;
    }

    /**
     * Clears the search state of all nodes.
     */
    public void reset() {
        // searchStates is cleared only while pendingNodes is non-null, so a second reset in a row
        // leaves the map untouched.
        if (pendingNodes != null) {
            searchStates.clear();
        }

        // clean up, as necessary
        openQueue = null;
        // After reset, initialize must run again before findPath, which dereferences pendingNodes
        // and openQueue.
        pendingNodes = null;
    }

    /**
     * @param target the destination node. Must not be null.
     * @return the path (list of nodes) from the destination back to the source.
     * If the destination is not reachable, returns null.
     */
    public ArrayList<GraphNode<T>> findPath(GraphNode<T> target) {
        ArrayList<GraphNode<T>> path = null;

        if (isReachable(target, nodes)) {
            GraphNode<T> reached;
            // A depth of 1 checks whether the target, or one of its direct neighbours, is already
            // among the nodes reached so far.
            reached = findReachable(target, pendingNodes, 1);

            if (reached == null) {
                // Queued estimates were computed for the previous target, so they are recalculated
                // for this one before the search resumes.
                updateQueuedCosts(target);
                path = computePaths(target);
            } else {
                // The path starts from the matched pending node, which may be a neighbour of the
                // target rather than the target itself.
                path = buildPath(reached);
            }
        }

        return path;
    }

    /**
     * Attempts to walk all edges of a node and test if it's reachable
     *
     * @param target    the node to find
     * @param allNodes  list of nodes to search
     * @return          true if the node can be reached
     */
    private boolean isReachable(GraphNode<T> target, List<GraphNode<T>> allNodes) {
        // A negative depth never reaches 0, so the walk is unbounded; a cycle of edges that never
        // hits a listed node would recurse without end.
        return findReachable(target, allNodes, -1) != null;
    }

    /**
     * Attempts to walk all edges of a node and test if it's reachable, with limited depth
     *
     * @param target    the node to find
     * @param nodes     list of nodes to search
     * @param depth     maximum depth to search, negative number for infinite depth
     * @return          the node, if found. If not, null
     */
    private GraphNode<T> findReachable(GraphNode<T> target, List<GraphNode<T>> nodes, long depth) {
        // contains uses equals, which GraphNode does not override, so this matches by identity.
        if (nodes.contains(target)) {
            return target;
        } else if (depth == 0) {
            return null;
        } else {
            for (GraphEdge<T> edge : target.getEdges()) {
                GraphNode<T> reached = findReachable(edge.getTarget(), nodes, depth - 1);
                if (reached != null) {
                    return reached;
                }
            }

            return null;
        }
    }

    /**
     * Recompute all costs in priority queue
     *
     * @param target the destination node.
     */
    private void updateQueuedCosts(GraphNode<T> target) {
        // rebuild the queue so its order reflects the updated costs
        PriorityQueue<QueueEntry<T>> tempQueue = new PriorityQueue<>();
        NodeSearchState<T> nodeState;

        for (QueueEntry<T> queueEntry : openQueue) {
            nodeState = queueEntry.state;
            // The heuristic depends on the target, so every queued node is re-estimated whenever
            // the target changes.
            nodeState.setEstimate(costFunction.estimateCost(queueEntry.getNode(), target));
            nodeState.setBestEstimate(nodeState.getDistance() + nodeState.getEstimate());
            // Entries are re-added, not mutated in place, because PriorityQueue does not reorder
            // after cost changes.
            tempQueue.add(queueEntry);
        }

        openQueue = tempQueue;
    }

    /**
     * Expand the search until the destination node is reached
     *
     * @param target the destination node.
     */
    private ArrayList<GraphNode<T>> computePaths(GraphNode<T> target) {
        QueueEntry<T> currentEntry = null;

        while (!openQueue.isEmpty()) {
            // Polls the cheapest total cost; with an admissible estimate, the first time the
            // target is polled its path is shortest.
            currentEntry = openQueue.poll();
            currentEntry.state.markVisited();

            // Identity comparison: the target must be the same node instance that is held in the
            // graph.
            if (currentEntry.getNode() == target) {
                // found what we're looking for
                break;
            } else {
                for (GraphEdge<T> edge : currentEntry.getNode().getEdges()) {
                    GraphNode<T> edgeNode = edge.getTarget();
                    QueueEntry<T> edgeEntry = searchStates.get(edgeNode);

                    if (edgeEntry == null) {
                        edgeEntry = new QueueEntry<>(edgeNode);
                        searchStates.put(edgeNode, edgeEntry);
                    } else if (edgeEntry.state.isVisited()) {
                        // already visited this node, so skip
                        continue;
                    }

                    // Cost to the neighbour through the current node, for example 5.0 already
                    // travelled plus an edge of weight 3 gives 8.0.
                    double cost = currentEntry.state.getDistance() + edge.getWeight();

                    if (!edgeEntry.state.isExpanded()) {
                        // first time visit this
                        edgeEntry.state.markExpanded(); // mark as expanded
                        // The estimate is computed once per node for the current target and
                        // refreshed only through updateQueuedCosts.
                        edgeEntry.state.setEstimate(costFunction.estimateCost(edgeNode, target));
                    } else if (cost < edgeEntry.state.getDistance()) {
                        // found better path to this node
                        openQueue.remove(edgeEntry);
                    } else {
                        // A path that is not cheaper than the one already known is ignored.
                        continue;
                    }

                    edgeEntry.state.setDistance(cost);
                    edgeEntry.state.setBestEstimate(edgeEntry.state.getDistance() + edgeEntry.state.getEstimate());
                    edgeEntry.state.setNode(currentEntry.getNode());
                    openQueue.add(edgeEntry);
                    // Every reached or improved node is recorded, so a node can appear in the list
                    // more than once.
                    pendingNodes.add(edgeNode);
                }
            }
        }

        // If the queue empties without finding the target, there is no path.
        return currentEntry != null && currentEntry.getNode() == target ? buildPath(target) : null;
    }

    /**
     * Retraces the shortest path found from search nodes previously computed
     *
     * @param last node to reach
     * @return shortest path from last searched node back to the start node
     */
    private ArrayList<GraphNode<T>> buildPath(GraphNode<T> last) {
        ArrayList<GraphNode<T>> path = new ArrayList<>();

        path.add(last);
        QueueEntry<T> currentEntry = searchStates.get(last);

        // Follows parent links back to the start, whose parent is null; every node on the chain
        // must have a state in searchStates.
        while (currentEntry.state.getNode() != null) {
            path.add(currentEntry.state.getNode());
            currentEntry = searchStates.get(currentEntry.state.getNode());
        }

        return path;
    }
}

package com.nornera.android.location.private_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ShortestPathFinderTest {

    private static final CostFunction<String> NO_ESTIMATE = new CostFunction<String>() {
        @Override
        public double estimateCost(GraphNode<String> node, GraphNode<String> target) {
            return 0;
        }
    };

    private static void link(GraphNode<String> from, GraphNode<String> to, double weight) {
        from.addEdge(new GraphEdge<>(to, weight));
    }

    private static List<String> values(List<GraphNode<String>> path) {
        List<String> names = new ArrayList<>();
        for (GraphNode<String> node : path) {
            names.add(node.getValue());
        }
        return names;
    }

    @Test
    public void findsTheCheapestPathAndNullForAnUnreachableTarget() {
        GraphNode<String> a = new GraphNode<>("a"), b = new GraphNode<>("b"), c = new GraphNode<>("c"),
                d = new GraphNode<>("d"), e = new GraphNode<>("e"), island = new GraphNode<>("island");
        link(a, b, 1);
        link(a, c, 3);
        link(a, d, 3);
        link(b, c, 1);
        link(d, e, 1);
        ShortestPathFinder<String> finder = new ShortestPathFinder<>(new Graph<>(Arrays.asList(a, b, c, d, e, island)));
        finder.initialize(a, NO_ESTIMATE);

        // c is cheaper through b; d, which ties with c's first cost, stays queued on the way to e
        assertEquals(Arrays.asList("c", "b", "a"), values(finder.findPath(c)));
        assertEquals(Arrays.asList("e", "d", "a"), values(finder.findPath(e)));
        assertNull(finder.findPath(island));
    }
}

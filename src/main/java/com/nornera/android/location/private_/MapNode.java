package com.nornera.android.location.private_;

import android.annotation.SuppressLint;

import com.nornera.android.core.exception.InvalidMappingException;
import com.nornera.android.core.serialization.json.JsonReflector;
import com.nornera.android.core.serialization.json.JsonableModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Information for a point in the map.
 */
@SuppressWarnings({"unused", "CanBeFinal"})
public class MapNode extends JsonableModel {
    private static final String X_KEY = "x";
    private static final String Y_KEY = "y";
    private static final String Z_KEY = "z";
    private static final String STRING_ID_KEY = "s_id";
    private static final String SVG_ID_KEY = "svg_id";
    private static final String EDGES_KEY = "e";

    @JsonField(key = X_KEY)
    private float positionX;

    @JsonField(key = Y_KEY)
    private float positionY;

    @JsonField(key = Z_KEY)
    private int level;

    @JsonField(key = STRING_ID_KEY)
    private String stringId;

    @JsonField(key = SVG_ID_KEY)
    private String svgId;

    @JsonField(key = EDGES_KEY)
    private List<SerializedEdge> edges;

    public MapNode() {
    }

    public float getPositionX() {
        return positionX;
    }

    public void setPositionX(float positionX) {
        this.positionX = positionX;
    }

    public float getPositionY() {
        return positionY;
    }

    public void setPositionY(float positionY) {
        this.positionY = positionY;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getStringId() {
        return stringId;
    }

    public void setStringId(String stringId) {
        this.stringId = stringId;
    }

    public String getSvgId() {
        return svgId;
    }

    public void setSvgId(String svgId) {
        this.svgId = svgId;
    }

    /**
     * Builds a directed graph from the serialized edges of each node.
     *
     * @param nodes the list of MapPoints serialized from JSON array.
     * @return the graph containing all the nodes specified.
     */
    public static List<GraphNode<MapNode>> buildGraph(List<MapNode> nodes) {
        // List order defines node indices: SerializedEdge.nodeIndex refers to positions in this
        // list.
        List<GraphNode<MapNode>> graph = new ArrayList<>(nodes.size());
        for (MapNode node : nodes) {
            graph.add(new GraphNode<>(node));
        }

        GraphNode<MapNode> from;
        GraphNode<MapNode> to;
        for (GraphNode<MapNode> node : graph) {
            // A node whose JSON lacked "e" leaves edges null and throws here.
            for (SerializedEdge edge : node.getValue().edges) {
                // An index outside 0 to size minus 1 throws IndexOutOfBoundsException.
                to = graph.get(edge.getNodeIndex());
                from = node;

                // Edges are directed; a two-way link needs an entry in each node.
                from.addEdge(new GraphEdge<>(to, edge.getWeight()));
            }
        }

        return graph;
    }

    /**
     * Creates the list of nodes from the root JSON object.
     *
     * @param jsonObject the root JSON object.
     * @return the list of nodes parsed from root JSON object.
     * @throws InvalidMappingException if any error occurs with parsing or mapping.
     */
    public static List<MapNode> parseNodes(JSONObject jsonObject) throws InvalidMappingException {
        // Reads the array under the key "nodes" of the root object.
        return JsonReflector.parseCollectionFromJSON(jsonObject, MapNode.class, "nodes", new ArrayList<MapNode>());
    }

    @SuppressLint("DefaultLocale")
    @Override
    public String toString() {
        // A fixed locale keeps the decimal separator as a period regardless of device settings.
        return String.format(Locale.ENGLISH,
                "x: %f, y: %f, z:%d, svgId:%s", positionX, positionY, level, svgId);
    }
}

/*
 * Holds one edge read from JSON: key "n" is the target's index in the parsed node list, used by
 * MapNode.buildGraph, and "w" is its integer weight.
 */
package com.nornera.android.location.private_;

import com.nornera.android.core.serialization.json.JsonableModel;

@SuppressWarnings("CanBeFinal")
public class SerializedEdge extends JsonableModel {
    private static final String WEIGHT_KEY = "w";
    private static final String NODE_INDEX_KEY = "n";

    @JsonField(key = WEIGHT_KEY)
    private int weight;
    @JsonField(key = NODE_INDEX_KEY)
    private int nodeIndex;

    int getWeight() {
        return weight;
    }

    int getNodeIndex() {
        return nodeIndex;
    }
}

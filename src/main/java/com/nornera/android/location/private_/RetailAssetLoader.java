/*
 * Loads data for one retail id from the app's bundled assets: stores, a node graph and map lists
 * from JSON files, and map images from SVG files. All of these live under a folder named after
 * retailId. Each load method builds its path, opens the asset through open, parses it, and returns
 * null if the asset is missing, is not valid JSON or fails mapping, because every such exception
 * is swallowed.
 */
package com.nornera.android.location.private_;

import android.content.Context;
import android.content.res.AssetManager;

import com.nornera.android.core.exception.InvalidMappingException;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.util.StreamHelper;
import com.nornera.android.location.exception.MapInvalidImageException;
import com.nornera.android.location.models.RetailMap;
import com.nornera.android.location.models.RetailMapImage;
import com.nornera.android.location.models.Store;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RetailAssetLoader
{

    private final static String TAG = Logger.makeTag(RetailAssetLoader.class);

    private final String retailId;

    private final AssetManager assets;

    public RetailAssetLoader(Context context, String retailId)
    {
        // Only the AssetManager of the application context is kept, not the Context that was
        // passed in.
        this.assets = context.getApplicationContext().getAssets();
        this.retailId = retailId;
    }

    public List<Store> loadStores()
    {
        List<Store> stores = null;
        final JSONObject json = readJson(buildStoresPath());
        if (json != null)
        {
            try
            {
                stores = Store.parseListFromJSON(json);
            }
            catch (InvalidMappingException ignored)
            {
            }
        }

        return stores;
    }

    public Graph<MapNode> loadGraph()
    {
        Graph<MapNode> graph = null;
        final JSONObject json = readJson(buildGraphPath());
        if (json != null)
        {
            try
            {
                // Parses the raw nodes first, then links them into graph nodes before they are
                // wrapped in a Graph.
                final List<GraphNode<MapNode>> store = MapNode.buildGraph(MapNode.parseNodes(json));
                graph = new Graph<>(store);
            }
            catch (InvalidMappingException ignored)
            {
            }
        }
        return graph;
    }

    public List<RetailMap> loadRetailMaps()
    {
        List<RetailMap> retailMaps = null;
        final JSONObject json = readJson(buildRetailMapsPath());
        if (json != null)
        {
            try
            {
                retailMaps = RetailMap.parseListFromJSON(json);
            }
            catch (InvalidMappingException ignored)
            {
            }
        }
        return retailMaps;
    }

    public RetailMapImage loadMapImage(String mapId)
    {
        // A null stream means the SVG asset could not be opened, so null is returned.
        final InputStream inputStream = open(buildMapPath(mapId));
        RetailMapImage mapImage = null;
        if (inputStream != null){
            try {
                mapImage = new RetailMapImage(inputStream);
            } catch (MapInvalidImageException ignored) {
            }
        }
        return mapImage;
    }

    private JSONObject readJson(String assetFile)
    {
        JSONObject json = null;
        try
        {
            final InputStream file = open(assetFile);
            if (file != null)
            {
                // Reads the whole asset into a string before parsing it as a single JSON object.
                json = new JSONObject(StreamHelper.toString(file));
            }
        }
        catch (JSONException | IOException ignored)
        {
        }
        return json;
    }

    private InputStream open(String path)
    {
        InputStream inputStream = null;
        try
        {
            // A missing asset raises IOException here, which becomes a null return that every
            // caller checks.
            inputStream = assets.open(path);
        }
        catch (IOException e)
        {
        }
        return inputStream;
    }

    private String buildStoresPath()
    {
        // For retailId "42" this gives "retail#42/stores.json".
        return String.format("retail#%s/stores.json", retailId);
    }

    private String buildGraphPath()
    {
        return String.format("retail#%s/graph.json", retailId);
    }

    private String buildRetailMapsPath()
    {
        return String.format("retail#%s/retail_maps.json", retailId);
    }


    private String buildMapPath(String mapId)
    {
        // For retailId "42" and mapId "1" this gives "retail#42/retail_map#1.svg".
        return String.format("retail#%s/retail_map#%s.svg", retailId, mapId);
    }

}

package com.nornera.android.location.maps;

import com.nornera.android.core.exception.NorneRaAPIException;
import com.nornera.android.location.models.Retail;
import com.nornera.android.location.models.RetailMap;

import java.util.List;

/**
 * Callbacks for retail and map loading; the presenter posts each one to the main thread.
 */
public interface MapViewLoadListener
{

    /**
     * Receives the maps already sorted by floor, and only when the list is non-empty.
     */
    void onRetailLoadFinished(Retail retail, List<RetailMap> retailMaps);

    /**
     * Runs after the view has drawn the map image, and currentMap is already updated at that
     * point.
     */
    void onRetailMapLoadFinished(RetailMap retailMap);

    /**
     * Called whenever an error is encountered while loading the retail or its data.
     */
    void onLoadError(NorneRaAPIException e);
}

/*
 * Callback contract for a retail maps request, receiving the fetched list of maps on success or an
 * API exception on failure.
 */
package com.nornera.android.location.core.communication.listeners;

import com.nornera.android.core.exception.NorneRaAPIException;
import com.nornera.android.location.models.RetailMap;

import java.util.List;

public interface RetailMapsRequestListener
{

    void onRequestFinished(List<RetailMap> maps);

    void onRequestFailed(NorneRaAPIException apiError);

}

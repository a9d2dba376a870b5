/*
 * Callback contract for a stores request, receiving the list of stores on success or an API
 * exception on failure.
 */
package com.nornera.android.location.core.communication.listeners;

import com.nornera.android.core.exception.NorneRaAPIException;
import com.nornera.android.location.models.Store;

import java.util.List;

public interface StoresRequestListener
{

    void onRequestFinished(List<Store> stores);

    void onRequestFailed(NorneRaAPIException apiError);

}

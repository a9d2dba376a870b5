/*
 * Callback contract for a retails request, receiving the list of retails on success or an API
 * exception on failure.
 */
package com.nornera.android.location.core.communication.listeners;

import com.nornera.android.core.exception.NorneRaAPIException;
import com.nornera.android.location.models.Retail;

import java.util.List;

public interface RetailsRequestListener
{

    void onRequestFinished(List<Retail> retails);

    void onRequestFailed(NorneRaAPIException apiError);

}

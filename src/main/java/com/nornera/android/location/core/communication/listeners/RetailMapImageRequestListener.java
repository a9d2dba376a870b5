/*
 * Callback contract for a retail map image request, receiving either the loaded image or the API
 * exception that describes the failure.
 */
package com.nornera.android.location.core.communication.listeners;

import com.nornera.android.core.exception.NorneRaAPIException;
import com.nornera.android.location.models.RetailMapImage;

public interface RetailMapImageRequestListener
{

    void onRequestFinished(RetailMapImage retailMapImage);

    void onRequestFailed(NorneRaAPIException apiError);

}

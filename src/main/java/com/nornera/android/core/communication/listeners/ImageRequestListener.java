package com.nornera.android.core.communication.listeners;

import android.graphics.Bitmap;

import com.nornera.android.core.exception.NorneRaAPIException;

/**
 * Public listener of an image request.
 */
public interface ImageRequestListener
{
    void onRequestFinished(Bitmap bitmap);

    void onRequestFailed(NorneRaAPIException e);
}

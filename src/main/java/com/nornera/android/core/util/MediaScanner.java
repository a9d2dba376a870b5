package com.nornera.android.core.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Adds one file to the media store.
 */
public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient
{
    private final String filePath;
    private final MediaScannerConnection connection;
    private OnMediaScanListener listener;

    public MediaScanner(Context context, String filePath)
    {
        this.filePath = filePath;
        this.connection = new MediaScannerConnection(context, this);
    }

    public void scan(OnMediaScanListener listener)
    {
        this.listener = listener;
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected()
    {
        try
        {
            connection.scanFile(filePath, null);
        }
        catch (Throwable t)
        {
            connection.disconnect();
            if (listener != null)
            {
                listener.onFailure();
            }
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri)
    {
        connection.disconnect();
        if (listener != null)
        {
            if (uri != null)
            {
                listener.onMediaScanned(path);
            }
            else
            {
                listener.onFailure();
            }
        }
    }

    public interface OnMediaScanListener
    {
        void onMediaScanned(String filePath);

        void onFailure();
    }
}

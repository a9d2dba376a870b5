// Stand-in for Google Play services' GoogleApiClient: a connection to the device's Play services,
// which this stand-in always has.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GoogleApiClient
{
    public interface ConnectionCallbacks
    {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener
    {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private volatile boolean connected;

    private GoogleApiClient(Builder builder)
    {
        this.context = builder.context;
        this.callbacks = builder.callbacks;
    }

    public Context getContext()
    {
        return context;
    }

    public ConnectionResult blockingConnect(long timeout, TimeUnit unit)
    {
        connected = true;
        for (ConnectionCallbacks callback : callbacks)
        {
            callback.onConnected(null);
        }
        return new ConnectionResult(ConnectionResult.SUCCESS);
    }

    public boolean isConnected()
    {
        return connected;
    }

    public boolean isConnecting()
    {
        return false;
    }

    public void disconnect()
    {
        connected = false;
    }

    public static final class Builder
    {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();

        public Builder(Context context)
        {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks)
        {
            this.callbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener)
        {
            return this;
        }

        public Builder addApi(Api api)
        {
            return this;
        }

        public GoogleApiClient build()
        {
            return new GoogleApiClient(this);
        }
    }
}

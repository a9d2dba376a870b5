/*
 * Contract a configuration source fulfils for ConfigManager: it supplies a unique name, builds
 * each request body, turns response bytes into a ConfigurationModel, and reports errors through
 * the listener it is given.
 */
package com.nornera.android.core.config;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.data.remote.SerializedData;

public interface ConfigHandler
{
    @NonNull
    String getUniqueName();

    /**
     * Returning null makes ConfigManager skip sending anything for that reload cycle.
     */
    @Nullable
    SerializedData generateRequestData( @NonNull Context context, @NonNull RequestListener<ConfigurationModel> listener );

    void processReceivedData( @NonNull Context context, byte[] receivedData, @NonNull RequestListener<ConfigurationModel> listener );

    void onError( @NonNull Throwable e,  @NonNull RequestListener<ConfigurationModel> listener );
}

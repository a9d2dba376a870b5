/*
 * Event store contract: insert values under an event id, trim to a limit, clean everything, and
 * dump all entries grouped by id, possibly as null.
 */
package com.nornera.android.core.data.local;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import java.io.Serializable;
import java.util.Map;

public interface Storage
{
    boolean insert( int eventId, @NonNull Map<String, Serializable> eventValues );

    void trim();

    void clean();

    @Nullable
    SparseArray<StorageEntry> dump();
}

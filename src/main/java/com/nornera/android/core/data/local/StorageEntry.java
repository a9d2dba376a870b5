package com.nornera.android.core.data.local;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stored value maps of one event id, each with the time it was added.
 */
public class StorageEntry
{
    private final List<Map<String, Serializable>> valuesList = new ArrayList<>();
    private final Map<Map<String, Serializable>, Long> timestamps = new IdentityHashMap<>();

    public void add(long timestamp, Map<String, Serializable> values)
    {
        valuesList.add(values);
        timestamps.put(values, timestamp);
    }

    public List<Map<String, Serializable>> getValuesList()
    {
        return valuesList;
    }

    public long getTimestampFromValues(Map<String, Serializable> values)
    {
        Long timestamp = timestamps.get(values);
        return timestamp != null ? timestamp : 0L;
    }
}

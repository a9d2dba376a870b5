package com.nornera.android.core.util;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for maps of lists.
 */
public final class HashUtils
{
    private HashUtils()
    {
    }

    /**
     * Appends the value to the list of the key, creating the list when needed.
     */
    public static <V> void put(SparseArray<List<V>> map, int key, V value)
    {
        List<V> list = map.get(key);
        if (list == null)
        {
            list = new ArrayList<>();
            map.put(key, list);
        }
        list.add(value);
    }
}

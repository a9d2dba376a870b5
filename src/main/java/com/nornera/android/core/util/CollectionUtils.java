package com.nornera.android.core.util;

import java.util.Collection;

/**
 * Collection helpers.
 */
public final class CollectionUtils
{
    private CollectionUtils()
    {
    }

    /**
     * Adds the item unless it is null.
     */
    public static <T> boolean addIgnoreNull(Collection<T> collection, T item)
    {
        return item != null && collection.add(item);
    }
}

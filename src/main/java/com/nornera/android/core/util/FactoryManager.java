package com.nornera.android.core.util;

import com.nornera.android.core.annotations.VisibleForTesting;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Replaceable constructors: a class looks up its factory here and falls back to new when none is
 * registered.
 */
public final class FactoryManager
{
    private static final ConcurrentHashMap<Class<?>, ConstructorFactory> factories = new ConcurrentHashMap<>();

    private FactoryManager()
    {
    }

    public static ConstructorFactory getFactory(Class<?> type)
    {
        return factories.get(type);
    }

    @VisibleForTesting
    public static void setFactory(Class<?> type, ConstructorFactory factory)
    {
        if (factory == null)
        {
            factories.remove(type);
        }
        else
        {
            factories.put(type, factory);
        }
    }
}

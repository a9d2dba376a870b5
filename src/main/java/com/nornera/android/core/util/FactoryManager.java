package com.nornera.android.core.util;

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
}

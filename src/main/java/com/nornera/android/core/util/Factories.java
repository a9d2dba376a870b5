package com.nornera.android.core.util;

import android.content.Context;

/**
 * The shapes of the factories registered in FactoryManager.
 */
public final class Factories
{
    private Factories()
    {
    }

    public interface EmptyConstructor extends ConstructorFactory
    {
        Object newInstance();
    }

    public interface ContextAndHandlerConstructor extends ConstructorFactory
    {
        Object newInstance(Context context, Thread.UncaughtExceptionHandler handler);
    }
}

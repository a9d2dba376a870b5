package com.nornera.android.core.util;

/**
 * Marks a factory that FactoryManager hands out in place of a constructor.
 */
public interface ConstructorFactory
{
}

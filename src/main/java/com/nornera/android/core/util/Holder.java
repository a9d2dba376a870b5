package com.nornera.android.core.util;

/**
 * A mutable reference shared between threads.
 */
public class Holder<T>
{
    private volatile T value;

    public T get()
    {
        return value;
    }

    public void set(T value)
    {
        this.value = value;
    }
}

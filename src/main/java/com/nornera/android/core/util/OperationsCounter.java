package com.nornera.android.core.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * This class is intent to count {@link Operation} running in parallel. After all operations have been executed the method
 * {@link OperationsCounter#onOperationsFinished()} is triggered.
 * <p/>
 * Use {@link OperationsCounter#setAmountOfOperations(int)} to set the number of Operations that will be performed in
 * parallel.
 * <p/>
 * When an operation finished his job you must call {@link OperationsCounter#finishOperation()} this will substract the operations count
 * by 1. At the end when the last finish operation is met the method {@link OperationsCounter#onOperationsFinished()} is called.
 */
public abstract class OperationsCounter
{
    /**
     * Null until setAmountOfOperations is called, which must happen before any finishOperation.
     */
    private AtomicInteger remainingOperations;

    protected OperationsCounter(){}

    /**
     * Substracts the operations count by 1. At the end when the last finish operation is met the method
     * {@link OperationsCounter#onOperationsFinished()} is called.
     */
    public void finishOperation()
    {
        // Fires only on the exact step to zero, on the thread making that call. Extra calls go
        // negative and never fire again. An amount of 0 never fires, since the first call yields
        // -1.
        if( remainingOperations.decrementAndGet() == 0 )
        {
            onOperationsFinished();
        }
    }

    /**
     * Sets the operations count.
     */
    public void setAmountOfOperations( int amountOfOperations )
    {
        // Replaces the counter, discarding any progress already counted.
        remainingOperations = new AtomicInteger( amountOfOperations );
    }

    /**
     * Method that is called when the amount of operations set to this class are finished.
     */
    protected abstract void onOperationsFinished();
}

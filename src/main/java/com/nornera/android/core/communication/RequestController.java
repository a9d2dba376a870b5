/*
 * Holds one request's builder, its HttpRequest and its Future, and tracks a LoadState under the
 * object's lock. The state starts null and counts as active until finish or cancel. CANCELED is
 * sticky, because finish and markRunning never overwrite it.
 */
package com.nornera.android.core.communication;

import com.nornera.android.core.communication.builders.HttpRequestBuilder;
import com.nornera.android.core.communication.requests.HttpRequest;
import com.nornera.android.core.communication.util.LoadState;

import java.util.concurrent.Future;

public final class RequestController<T>
{

    private LoadState state;
    private HttpRequest httpRequest;
    private Future<T> future;
    private final HttpRequestBuilder<T> builder;

    RequestController(HttpRequestBuilder<T> builder)
    {
        this.builder = builder;
    }

    public synchronized void finish()
    {
        if (state != LoadState.CANCELED)
        {
            state = LoadState.FINISHED;
        }
        // Finishing also cancels an HttpRequest that hasn't finished, for example when a
        // synchronous call times out.
        if (httpRequest != null && !httpRequest.isFinished())
        {
            httpRequest.cancel();
        }
    }

    public synchronized boolean isActive()
    {
        return state != LoadState.CANCELED && state != LoadState.FINISHED;
    }

    /**
     * The check and the finish happen under one lock, so among several callers only the first sees
     * true; Communication relies on this to report to a listener at most once.
     */
    synchronized boolean finishIfActive()
    {
        boolean active = isActive();
        if (active)
        {
            finish();
        }
        return active;
    }

    public synchronized void markRunning()
    {
        if (state != LoadState.CANCELED)
        {
            state = LoadState.RUNNING;
        }
    }

    /**
     * Interrupts the worker through its Future, cancels the HttpRequest and wakes any thread
     * waiting on this object's monitor.
     */
    public void cancel()
    {
        synchronized (this)
        {
            state = LoadState.CANCELED;
            if (future != null)
            {
                future.cancel(true);
            }
            if (httpRequest != null)
            {
                httpRequest.cancel();
            }
            synchronized (this)
            {
                notifyAll();
            }
        }
    }

    public HttpRequestBuilder<T> getBuilder()
    {
        return builder;
    }

    HttpRequest getHttpRequest()
    {
        return httpRequest;
    }

    synchronized void setHttpRequest(HttpRequest httpRequest)
    {
        this.httpRequest = httpRequest;
    }

    void setFuture(Future<T> future)
    {
        this.future = future;
    }
}

/*
 * Runs HttpRequestBuilder requests either on the calling thread or on ThreadPool, and gives each
 * one a RequestController that records its state and lets it be cancelled. Every entry point ends
 * in executeRequest, which authenticates when needed, sends the request, converts the reply and
 * reports a RequestOverview to the builder. Asynchronous calls report to a RequestListener at most
 * once, guarded by finishIfActive. That report comes either from the worker itself or, when a
 * timeout is set, from a separate watcher task. Every failure that reaches a caller or listener is
 * first mapped to a NorneRaException by toNorneRaException.
 */
package com.nornera.android.core.communication;

import android.content.Context;
import android.os.SystemClock;

import com.nornera.android.core.communication.builders.BaseAuthenticationRequestBuilder;
import com.nornera.android.core.communication.builders.HttpRequestBuilder;
import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.communication.requests.HttpRequest;
import com.nornera.android.core.communication.requests.params.HttpRequestParams;
import com.nornera.android.core.communication.responses.UrlResponse;
import com.nornera.android.core.communication.util.HttpClientFactory;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.exception.NorneRaUnhandledException;
import com.nornera.android.core.util.ThreadPool;
import com.nornera.android.core.util.Validator;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public final class Communication
{

    private Communication()
    {
    }

    public static <T> T executeSync(final HttpRequestBuilder<T> builder)
            throws
            NorneRaException
    {
        // A timeout of 0 runs the request on the calling thread with no time limit.
        return executeSyncWithTimeout(builder, 0);
    }

    /**
     * With a positive timeout the request runs on ThreadPool and the caller blocks for up to that
     * many milliseconds; a TimeoutException from Future.get becomes the library's
     * TimeoutException. The worker keeps running after a timeout, but finish cancels its
     * HttpRequest if that request is still unfinished.
     */
    static <T> T executeSyncWithTimeout(final HttpRequestBuilder<T> builder, long timeout)
            throws
            NorneRaException
    {
        final RequestController<T> request = new RequestController<T>(builder);
        Callable<T> callable = new Callable<T>()
        {
            @Override
            public T call()
                    throws
                    Exception
            {
                return executeRequest(request);
            }
        };
        try
        {
            T data;
            if (timeout == 0)
            {
                data = callable.call();
            }
            else
            {
                Future<T> future = ThreadPool.submit(callable);
                data = future.get(timeout, TimeUnit.MILLISECONDS);
            }
            request.finish();
            return data;
        }
        catch (Throwable exception)
        {
            // finish also runs on failure, so an HttpRequest still in flight after a timeout is
            // cancelled.
            request.finish();
            throw Communication.toNorneRaException(exception);
        }
    }

    public static <T> RequestController<T> executeAsync(final HttpRequestBuilder<T> builder,
            RequestListener<T> listener)
    {
        return executeAsyncInternal(builder, listener, 0, false);
    }

    public static <T> RequestController<T> executeAsync(final HttpRequestBuilder<T> builder,
            RequestListener<T> listener, long timeoutMillis)
    {
        return executeAsyncInternal(builder, listener, timeoutMillis, false);
    }

    public static <T> RequestController<T> executeAsync(final HttpRequestBuilder<T> builder,
            RequestListener<T> listener, long timeout, TimeUnit timeUnit)
    {
        // Converts to milliseconds; for example, 3 with TimeUnit.SECONDS becomes 3000 ms.
        long timeoutMillis = timeUnit != TimeUnit.MILLISECONDS
                ? timeUnit.toMillis(timeout)
                : timeout;
        return executeAsync(builder, listener, timeoutMillis);
    }

    /**
     * Same as executeAsync with no timeout, except that ThreadPool.submit receives useQueue =
     * true.
     */
    public static <T> RequestController executeWithThreadLimit(final HttpRequestBuilder<T> builder,
            RequestListener<T> listener)
    {
        return executeAsyncInternal(builder, listener, 0, true);
    }

    /**
     * When callbackTimeoutMillis is 0, the worker calls the listener itself. When it is positive,
     * only a watcher task on ThreadPool calls it, after waiting up to that long for the worker's
     * Future. In both cases finishIfActive lets only the first path that finds the controller
     * active do the reporting, and nothing is reported once cancel has run.
     */
    private static <T> RequestController<T> executeAsyncInternal(final HttpRequestBuilder<T> builder,
            final RequestListener<T> listener, final long callbackTimeoutMillis, boolean useQueue)
    {
        final RequestController<T> requestController = new RequestController<T>(builder);
        try
        {
            final Future<T> task = ThreadPool.submit(new Callable<T>()
            {
                @Override
                public T call()
                        throws
                        Exception
                {
                    NorneRaException exception = null;
                    T object = null;
                    try
                    {
                        // executeRequest wraps every Throwable into a NorneRaException, so this
                        // catch sees all request failures.
                        object = executeRequest(requestController);
                    }
                    catch (NorneRaException e)
                    {
                        exception = Communication.toNorneRaException(e);
                    }
                    if (callbackTimeoutMillis == 0 && requestController.finishIfActive() && listener != null)
                    {
                        if (exception == null)
                        {
                            listener.onRequestFinished(object);
                        }
                        else
                        {
                            listener.onRequestFailed(exception);
                        }
                    }
                    // The exception is still thrown here so the Future completes with it; the
                    // watcher then receives it inside an ExecutionException, which
                    // toNorneRaException unwraps.
                    if (exception != null)
                    {
                        throw exception;
                    }
                    return object;
                }
            }, useQueue);
            // Stored so that cancel can interrupt the worker through Future.cancel(true).
            requestController.setFuture(task);
            if (callbackTimeoutMillis > 0)
            {
                ThreadPool.execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            // On timeout the listener gets the library's TimeoutException, and
                            // finishIfActive cancels the in-flight HttpRequest. After cancel,
                            // Future.get throws, but the controller is no longer active, so
                            // nothing is reported.
                            T object = task.get(callbackTimeoutMillis, TimeUnit.MILLISECONDS);
                            if (requestController.finishIfActive() && listener != null)
                            {
                                listener.onRequestFinished(object);
                            }
                        }
                        catch (Throwable throwable)
                        {
                            if (requestController.finishIfActive() && listener != null)
                            {
                                listener.onRequestFailed(Communication.toNorneRaException(throwable));
                            }
                        }
                    }
                });
            }
        }
        catch (Throwable throwable)
        {
            // If ThreadPool rejects the task, the listener is told on the calling thread before
            // the controller is returned.
            if (requestController.finishIfActive() && listener != null)
            {
                listener.onRequestFailed(toNorneRaException(throwable));
            }
        }
        return requestController;
    }

    /**
     * Runs one request on the current thread. When auth is enabled and the token text is empty, it
     * authenticates first; it then builds the params, attaches the token and runs the HttpRequest.
     * On an unauthorized reply it authenticates and calls itself again. Each retry comes after
     * authenticate, which calls disableAuth on the builder before returning.
     */
    private static <T> T executeRequest(final RequestController<T> requestController)
            throws
            NorneRaException
    {
        try
        {
            long startTimestamp = SystemClock.elapsedRealtime();
            // markRunning leaves a cancelled controller cancelled.
            requestController.markRunning();
            AuthRequestBuilder<?> authenticationBuilder = requestController.getBuilder().getAuthenticationBuilder();
            if (requestController.getBuilder().isAuthEnabled())
            {
                AuthenticationToken authenticationToken = requestController.getBuilder().getAuthenticationBuilder().getAuthenticationToken();
                // A null token skips this pre-check and goes straight to the request.
                if (authenticationToken != null && Validator.isNullOrEmpty(authenticationToken.getToken()))
                {
                    authenticate(authenticationBuilder, requestController);
                    return executeRequest(requestController);
                }
            }
            // The params are built after the pre-check, so the token added below comes after any
            // authentication just done.
            HttpRequestParams requestParams = requestController.getBuilder().build();
            if (authenticationBuilder != null)
            {
                authenticationBuilder.addTokenToRequest(requestParams);
            }
            HttpRequest httpRequest = HttpClientFactory.newHttpClientRequest(requestParams, requestController.getBuilder().getErrorHandler());
            // Stored on the controller so that finish and cancel can cancel this HttpRequest while
            // it runs.
            requestController.setHttpRequest(httpRequest);
            UrlResponse response = requestController.getHttpRequest().run();
            T object = null;
            // An unauthorized reply is only trusted as final when no auth builder exists or auth is
            // disabled on the request builder; otherwise the client authenticates and retries.
            if (!response.isUnauthorized() || authenticationBuilder == null || !requestController.getBuilder().isAuthEnabled())
            {
                if (response.isSuccessful())
                {
                    try
                    {
                        object = requestController.getBuilder().convert(response.getData());
                    }
                    catch (Throwable t)
                    {
                        // When the response can't be converted, it is removed from the cache so
                        // later requests don't reuse it, and the call is treated as failed. A
                        // library exception thrown by convert is kept as it is.
                        requestController.getHttpRequest().removeCached();
                        response.setErrorReceived(t instanceof NorneRaException ? (NorneRaException) t : new NorneRaUnhandledException(t));
                    }
                }
                // Measured from the start of this call, so it includes conversion time; for
                // example, a start of 1000 ms and 1350 ms here give 350. A retried call reports
                // its own overview, measured from its own start.
                long executionTime = SystemClock.elapsedRealtime() - startTimestamp;

                RequestOverview requestOverview = new RequestOverview(requestParams, response, executionTime);
                // The overview is reported for failures as well as successes, before the error is
                // thrown.
                requestController.getBuilder().handleRequestOverview(requestOverview);
                if (!response.isSuccessful())
                {
                    throw response.getErrorReceived();
                }
            }
            else
            {
                authenticate(authenticationBuilder, requestController);
                return executeRequest(requestController);
            }
            return object;
        }
        catch (NorneRaException e)
        {
            // Library exceptions pass through unchanged; any other Throwable is wrapped in a
            // NorneRaUnhandledException.
            throw e;
        }
        catch (Throwable throwable)
        {
            throw new NorneRaUnhandledException(throwable);
        }
    }

    /**
     * Builds a BaseAuthenticationRequestBuilder for the given context and token.
     */
    public static AuthRequestBuilder<JSONObject> getBaseAuthenticationBuilder(
            Context context,
            AuthenticationToken token)
    {
        final AuthRequestBuilder<JSONObject> authRequestBuilder =
                new BaseAuthenticationRequestBuilder(context, token);
        return authRequestBuilder;
    }

    /**
     * Runs the authentication request synchronously with its own RequestController and shares the
     * caller's error handler, so cancelling the original controller does not reach this request.
     * Auth is disabled on the original builder before onAuthCompleted receives the result. If
     * authentication fails, it throws before either of these happens.
     */
    private static <T> void authenticate(AuthRequestBuilder<T> builder, RequestController<?> controller)
            throws
            NorneRaException
    {
        builder.setErrorHandlerManager(controller.getBuilder().getErrorHandler());
        RequestController<T> authController = new RequestController(builder);
        T authToken = executeRequest(authController);
        controller.getBuilder().disableAuth();
        builder.onAuthCompleted(authToken);
    }

    /**
     * Maps any Throwable to a NorneRaException. A rejection by ThreadPool gets a message, and a
     * timeout or interrupt becomes the library's TimeoutException without the cause. An
     * ExecutionException is unwrapped to its cause: one around an IOException becomes
     * NorneRaUnhandledException(IOException), while one around a NorneRaException returns that
     * exception.
     */
    private static NorneRaException toNorneRaException(Throwable e)
    {
        NorneRaException exception;
        if (e instanceof RejectedExecutionException)
        {
            exception = new NorneRaException("Communication ThreadPool rejected request", e);
        }
        else if (e instanceof TimeoutException | e instanceof InterruptedException)
        {
            exception = new com.nornera.android.core.communication.exception.TimeoutException("Request reached timeout");
        }
        else if (e instanceof NorneRaException)
        {
            exception = (NorneRaException) e;
        }
        else if (e instanceof ExecutionException)
        {
            // An ExecutionException without a cause is wrapped itself.
            Throwable throwable = e.getCause() != null ? e.getCause() : e;
            if (throwable instanceof NorneRaException)
            {
                exception = (NorneRaException) throwable;
            }
            else
            {
                exception = new NorneRaUnhandledException(throwable);
            }
        }
        else
        {
            exception = new NorneRaUnhandledException(e);
        }
        return exception;
    }
}

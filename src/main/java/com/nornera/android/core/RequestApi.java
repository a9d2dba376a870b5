/*
 * Issues HTTP requests through Communication: images decoded into bitmaps, pages decoded as text,
 * and URL hits whose response bodies are discarded, singly or in batches. Static entry points go
 * through a lazily created shared instance, whose constructor stores the context in AppContext,
 * and delegate to instance methods. Each instance method builds an anonymous request builder whose
 * build() validates the URL and fills HttpRequestParams, and whose convert() turns the response
 * bytes into the result. The value returned by Communication is wrapped with Request.get for the
 * caller, while results and errors go to the RequestListener.
 */
package com.nornera.android.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.VisibleForTesting;

import com.nornera.android.core.annotations.AccessedByTests;
import com.nornera.android.core.communication.AuthRequestBuilder;
import com.nornera.android.core.communication.AuthenticationToken;
import com.nornera.android.core.communication.Communication;
import com.nornera.android.core.communication.Request;
import com.nornera.android.core.communication.builders.HttpRequestBuilder;
import com.nornera.android.core.communication.builders.SimpleHttpRequestBuilder;
import com.nornera.android.core.communication.exception.NetworkUnavailableException;
import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.communication.requests.params.HttpRequestParams;
import com.nornera.android.core.communication.util.CacheConfig;
import com.nornera.android.core.communication.util.HttpUtils;
import com.nornera.android.core.communication.util.NetworkAccessTools;
import com.nornera.android.core.exception.ErrorHandlerManager;
import com.nornera.android.core.exception.NorneRaAPIException;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.util.Holder;
import com.nornera.android.core.util.ImageHelper;
import com.nornera.android.core.util.ImageRequest;
import com.nornera.android.core.util.ThreadPool;
import com.nornera.android.core.util.Validator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestApi
{

    private static final String tag = Logger.makeTag(RequestApi.class);

    @AccessedByTests
    private static RequestApi instance;

    /**
     * Static, so every builder created here shares this one ErrorHandlerManager, even across
     * reset().
     */
    private final static ErrorHandlerManager errorHandler = new ErrorHandlerManager();

    public static Request requestBitmap(Context context, String url, RequestListener<Bitmap> callback)
    {
        // The URL doubles as the cache key, with no auth token and no ImageRequest size limits.
        return getInstance(context).requestBitmap(url, callback, url, null, null);
    }

    public static Request requestBitmap(Context context, String url, RequestListener<Bitmap> callback, String cacheKey, AuthenticationToken authToken)
    {
        return getInstance(context).requestBitmap(url, callback, cacheKey, authToken, null);
    }

    public static Request requestBitmap(Context context, String url, RequestListener<Bitmap> callback, String cacheKey, ImageRequest imageRequest)
    {
        return getInstance(context).requestBitmap(url, callback, cacheKey, null, imageRequest);
    }

    /**
     * Only image requests go through executeWithThreadLimit; the page and register requests use
     * executeAsync.
     */
    public Request requestBitmap(final String url, RequestListener<Bitmap> callback, final String cacheKey, final AuthenticationToken authToken,
                                 final ImageRequest imageRequest)
    {
        return Request.get(Communication.executeWithThreadLimit(new SimpleHttpRequestBuilder<Bitmap>(errorHandler)
        {

            @Override
            public Bitmap convert(byte[] response) throws Throwable
            {
                return decodeBitmap(response);
            }

            @Override
            public HttpRequestParams build() throws Throwable
            {
                // Validation happens inside build(), when the builder is built, not when
                // requestBitmap is called.
                Validator.notNullNorEmpty(url, "url");

                if (authToken != null)
                {
                    // A token is checked only when one is given; without one,
                    // getAuthenticationBuilder below returns null.
                    Validator.tokenAccess(authToken);
                }

                HttpRequestParams params = new HttpRequestParams(AppContext.get(), url);
                // Image requests use the generic header group, while requestHtml uses the HTML
                // group, which also takes the context.
                params.setHeaders(HttpUtils.getHeaderGroupForAnything());
                // The cache is keyed by cacheKey, which callers of the five-argument overloads may
                // set apart from the URL.
                params.setCacheConfig(new CacheConfig(cacheKey, CacheConfig.Type.DEFAULT));

                return params;
            }

            Bitmap decodeBitmap(byte[] response) throws Throwable
            {
                // A null body becomes an API exception that names the URL, instead of being passed
                // to the decoder.
                if (response == null)
                {
                    throw new NorneRaAPIException("Null response for image request at url " + url);
                }
                Bitmap bitmap;
                // Without an ImageRequest, the decoder gets no view and zero bounds; with one, its
                // view and its maximum width and height are passed.
                if (imageRequest == null)
                {
                    bitmap = ImageHelper.decode(response, null, 0, 0);
                }
                else
                {
                    bitmap = ImageHelper.decode(response, imageRequest.getImageView(), imageRequest.getMaxWidth(), imageRequest.getMaxHeight());
                }
                // A decode that yields null or a bitmap of zero bytes counts as a failure, so
                // convert only returns a non-empty bitmap.
                if (bitmap == null || bitmap.getByteCount() == 0)
                {
                    throw new NorneRaAPIException("The bitmap could not be decoded for url " + url);
                }
                return bitmap;
            }

            @Override
            public AuthRequestBuilder<?> getAuthenticationBuilder()
            {
                return (authToken != null) ? Communication.getBaseAuthenticationBuilder(AppContext.get(), authToken) : null;
            }

        }, callback));
    }

    public static Request requestHtml(Context context, String url, RequestListener<String> callback)
    {
        return getInstance(context).requestHtml(url, callback);
    }

    public Request requestHtml(final String url, RequestListener<String> callback)
    {
        return Request.get(Communication.executeAsync(new SimpleHttpRequestBuilder<String>(errorHandler)
        {

            @Override
            public String convert(byte[] bytes) throws Throwable
            {
                return decodeHtml(bytes);
            }

            @Override
            public HttpRequestParams build() throws Throwable
            {
                Validator.notNullNorEmpty(url, "url");
                HttpRequestParams params = new HttpRequestParams(AppContext.get(), url);
                params.setHeaders(HttpUtils.getHeaderGroupForHtml(AppContext.get()));
                // For pages, the URL itself is the cache key.
                params.setCacheConfig(new CacheConfig(url, CacheConfig.Type.DEFAULT));
                return params;
            }

            String decodeHtml(byte[] bytes) throws Throwable
            {
                // The bytes are always read as UTF-8, whatever charset the response declares.
                return new String(bytes, "UTF-8");
            }
        }, callback));
    }

    public static Request registerUrl(Context context, String url, RequestListener<Void> callback)
    {
        return getInstance(context).registerUrl(url, callback);
    }

    public Request registerUrl(final String url, RequestListener<Void> callback)
    {
        return Request.get(Communication.executeAsync(new SimpleHttpRequestBuilder<Void>(errorHandler)
        {
            @Override
            public Void convert(byte[] bytes) throws Throwable
            {
                return parseVoid(bytes);
            }

            @Override
            public HttpRequestParams build() throws Throwable
            {
                // Only null is rejected here; unlike the image and page requests, an empty URL
                // passes this check.
                Validator.notNull(url, "Register url");

                // No headers or cache settings are set, and convert discards the body, so a
                // success delivers null.
                return new HttpRequestParams(AppContext.get(), url);
            }

            Void parseVoid(byte[] bytes) throws Throwable
            {
                return null;
            }
        }, callback));
    }

    public static List<Request> registerUrls(Context context, Collection<String> urls, RequestListener<Void> callback)
    {
        return getInstance(context).registerAll(urls, callback);
    }

    /**
     * Sends one request per URL and merges their outcomes into the single callback once every
     * request has ended. With an empty collection and the network up, no request is made and the
     * callback is never called.
     */
    private List<Request> registerAll(Collection<String> urls, final RequestListener<Void> callback)
    {
        // Counts the requests still pending; each finish or failure decrements it, and whichever
        // brings it to zero reports.
        final AtomicInteger numTasks = new AtomicInteger(urls.size());
        // Keeps the latest failure, so a batch whose last request succeeds still reports an error
        // if an earlier one failed.
        final Holder<NorneRaException> savedError = new Holder<>();


        /*
         * Check NETWORK before starting the requests.
         */

        List<Request> requestList = new ArrayList<>();

        // The network is checked once, before any request. If it is down, the list comes back
        // empty and the callback, when given, is called on the pool.
        if (!NetworkAccessTools.isNetworkAvailable(AppContext.get()))
        {
            ThreadPool.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    if (callback != null)
                    {
                        callback.onRequestFailed(new NetworkUnavailableException());
                    }
                }
            });
        }
        else
        {
            for (final String url : urls)
            {
                // Unlike registerUrl, this uses HttpRequestBuilder rather than
                // SimpleHttpRequestBuilder.
                Request currentRequest = Request.get(Communication.executeAsync(new HttpRequestBuilder<Void>(errorHandler)
                {

                    @Override
                    public Void convert(byte[] bytes) throws Throwable
                    {
                        return parseVoid(bytes);
                    }

                    @Override
                    public HttpRequestParams build() throws Throwable
                    {
                        Validator.notNull(url, "Register url");

                        return new HttpRequestParams(AppContext.get(), url);
                    }

                    Void parseVoid(byte[] bytes) throws Throwable
                    {
                        return null;
                    }
                }, new RequestListener<Void>()
                {
                    @Override
                    public void onRequestFinished(Void result)
                    {
                        onSingleFinished(result);
                    }

                    void onSingleFinished(Void result)
                    {
                        // With no callback, nothing is counted and nothing is reported.
                        if (callback != null)
                        {
                            // Example with three URLs where the second fails: the first success
                            // takes the count from 3 to 2, the failure saves its error and takes
                            // it to 1, and the last success takes it to 0, finds the saved error
                            // and calls onRequestFailed.
                            if (numTasks.decrementAndGet() == 0)
                            {
                                NorneRaException error = savedError.get();
                                if (error == null)
                                {
                                    callback.onRequestFinished(null);
                                }
                                else
                                {
                                    callback.onRequestFailed(error);
                                }
                            }
                        }
                    }

                    @Override
                    public void onRequestFailed(NorneRaException e)
                    {
                        if (callback != null)
                        {
                            savedError.set(e);
                            // When a failure ends the batch, it reports its own exception, which
                            // is also the one it just saved.
                            if (numTasks.decrementAndGet() == 0)
                            {
                                callback.onRequestFailed(e);
                            }
                        }
                    }
                }));

                // The list holds one Request per URL, in the collection's iteration order.
                requestList.add(currentRequest);

            }

        }

        return requestList;


    }

    /**
     * Synchronized so that concurrent first calls create a single instance; once it exists, the
     * context passed on later calls is ignored.
     */
    public synchronized static RequestApi getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new RequestApi(context);
        }
        return instance;
    }

    public RequestApi(Context context)
    {
        // Each builder reads this context back through AppContext.get() inside build().
        AppContext.set(context);
    }

    @VisibleForTesting
    public static void reset()
    {
        // Clearing the instance makes the next getInstance call build a new one and store its
        // context again.
        instance = null;
    }
}

/*
 * Performs a request over HttpURLConnection. It builds the URL and answers from the disk cache
 * when caching is on and an entry exists. Otherwise it checks connectivity, sends headers and
 * body, reads status, headers and body, and maps any failure into an error response. Cancellation
 * is polled between steps and while the body is read, and a canceled request returns null. The
 * connection field is shared by run, readResponse and shutdown, and it is disconnected in a
 * finally block after each run.
 */
package com.nornera.android.core.communication.requests;

import android.util.Log;

import com.nornera.android.core.Environment;
import com.nornera.android.core.communication.cache.CacheManager;
import com.nornera.android.core.communication.requests.params.HttpRequestParams;
import com.nornera.android.core.communication.responses.HttpUrlConnectionResponse;
import com.nornera.android.core.communication.responses.UrlResponse;
import com.nornera.android.core.communication.util.CacheConfig;
import com.nornera.android.core.communication.util.HttpUtils;
import com.nornera.android.core.communication.util.LoadState;
import com.nornera.android.core.communication.util.NetworkAccessTools;
import com.nornera.android.core.exception.ErrorHandlerManager;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.util.OperationTimer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Map;

public class HttpUrlConnectionRequest extends HttpRequest
{

  private static final String LOG_TAG = Logger.makeTag(HttpUrlConnectionRequest.class.getSimpleName());

  /**
   * Set only when a network call is made. It stays null on a cache hit, so shutdown then has
   * nothing to disconnect.
   */
  private HttpURLConnection connection;

  public HttpUrlConnectionRequest(HttpRequestParams baseParams, ErrorHandlerManager errorHandler)
  {
    super(baseParams, errorHandler);
  }

  @Override
  public UrlResponse run()
  {
    HttpUrlConnectionResponse response = null;

    try
    {
      if (isCanceled())
      {
        return null;
      }

      // Must run before getUrl is read below, because both the requested URL and the logged URL
      // come from the built params.
      mParams.buildUrl();

      // First, check in cache
      if (mParams.isCacheEnabled())
      {
        // A cache hit builds a response from the stored body alone and skips the network, the
        // success check and the Accept check.
        response = getCachedResponse();
      }

      if (response == null)
      {
        String url = mParams.getUrl();

        // Throws when no network is available. The catch below passes the exception to
        // handleError, which returns NetworkUnavailableException unchanged.
        NetworkAccessTools.validateNetworkAvailable(mParams.getContext());

        String verb = mParams.getMethod();

        connection = (HttpURLConnection) new URL(HttpUtils.toEndpoint(url)).openConnection();
        // Both timeouts are 15,000 ms, so a connect or read that stalls for 15 seconds fails and
        // becomes a TimeoutException.
        connection.setReadTimeout(15000);
        connection.setConnectTimeout(15000);
        connection.setInstanceFollowRedirects(true);
        connection.setRequestMethod(verb);

        for (Map.Entry<String, String> header : mParams.getHeaders().entrySet())
        {
          connection.setRequestProperty(header.getKey(), header.getValue());
        }

        connection.setDoInput(true);
        if (mParams.getBody() != null)
        {
          connection.setDoOutput(true);
          // The headers must be set before this write, because getOutputStream opens the
          // connection; the later connect() call is then ignored.
          connection.getOutputStream().write(mParams.getBody());
        }

        if (Environment.isCommunicationDebug())
        {
          print();
        }
        OperationTimer timer = new OperationTimer();

        // Each cancel check returns null at once, and the finally block still disconnects.
        if (isCanceled())
        {
          return null;
        }
        connection.connect();

        if (isCanceled())
        {
          return null;
        }
        response = readResponse(connection);

        if (!isCanceled())
        {
          response.setRequestedUrl(url);
          if (!response.isSuccessful())
          {
            // Error responses keep their status and body, carry the mapped exception, and are
            // never cached.
            response.setErrorReceived(handleError(url, response));
          }
          else
          {
            checkContentType(response);
            if (mParams.isResponseCacheable() && response.isSuccessful())
            {
              // Only successful responses that pass the Accept check are cached.
              cacheResponse(connection, response.getData());
            }
          }

          if (Environment.isCommunicationDebug())
          {
            Log.d(LOG_TAG, "Request at " + mParams.getUrl() + " finished in " + timer.getDuration() +
              " milliseconds.");
            response.print();
          }
        }
        else
        {
          return null;
        }
      }
    }
    catch (Throwable t)
    {
      // Any throwable becomes a response that carries only the mapped error, including network
      // unavailability, timeouts and runtime exceptions.
      response = new HttpUrlConnectionResponse(handleError(mParams.getUrl(), t));
    }
    finally
    {
      shutdown();
    }

    // A cancel that arrives during error handling or after reading still discards the response.
    // The state then stays CANCELED instead of FINISHED.
    if (isCanceled())
    {
      return null;
    }

    state = LoadState.FINISHED;
    return response;
  }

  private HttpUrlConnectionResponse readResponse(
    HttpURLConnection connection) throws IOException
  {

    // Headers and content type come from the field, while status and streams come from the
    // parameter; run passes the field, so both refer to the same connection.
    HttpUrlConnectionResponse response = new HttpUrlConnectionResponse((byte[]) null);
    response.setHeaders(this.connection.getHeaderFields());

    String contentType = this.connection.getContentType();
    if (contentType != null)
    {
      // Keeps only the media type, so "application/json; charset=utf-8" is stored as
      // "application/json".
      response.setContentType(contentType.split(";")[0].trim());
    }

    try
    {
      int statusCode = connection.getResponseCode();

      response.setStatusCode(statusCode);
      response.setStatusMessage(connection.getResponseMessage());
    }
    catch (IOException e)
    {
      // A "No authentication challenges" failure is reported as a 401 response.
      if (e.getMessage() != null && e.getMessage().contains("No authentication challenges"))
      {
        response.setStatusCode(401);
        response.setStatusMessage("Unauthorized");
      }
      else
      {
        // Any other failure while reading the status propagates to the catch block in run and
        // becomes an error response.
        throw e;
      }
    }

    // The error stream carries the body of non-successful responses and may be null, in which case
    // the data stays null.
    InputStream responseInputStream = response.isSuccessful() ?
      connection.getInputStream() :
      connection.getErrorStream();

    response.setData(readStream(responseInputStream));

    return response;
  }

  private byte[] readStream(InputStream in) throws IOException
  {
    byte[] bytes = null;

    if (in != null)
    {
      ByteArrayOutputStream out = new ByteArrayOutputStream();

      try
      {
        byte[] byteChunk = new byte[4096];
        int n;

        // Reads 4096-byte chunks until the end of the stream. If the request is canceled midway,
        // the loop stops and returns the bytes read so far, which run then discards.
        while (!isCanceled() && -1 != (n = in.read(byteChunk)))
        {
          out.write(byteChunk, 0, n);
        }

        bytes = out.toByteArray();
      }
      finally
      {
        // The stream is closed even when a read throws.
        in.close();
      }
    }

    return bytes;
  }

  @Override
  public void shutdown()
  {
    super.shutdown();
    if (connection != null)
    {
      connection.disconnect();
    }
  }

  private HttpUrlConnectionResponse getCachedResponse() throws IOException
  {
    HttpUrlConnectionResponse response = null;

    CacheConfig cacheConfig = mParams.getCacheConfig();
    CacheManager cacheManager = CacheManager.getInstance(mParams.getContext());
    // isCached reads the entry itself and returns false when the manager is disabled or the read
    // gives null, so a hit reads the stored bytes once more just below.
    if (cacheManager.isCached(cacheConfig.getKey()))
    {
      byte[] body;
      body = cacheManager.get(cacheConfig.getKey());

      if (Environment.isCommunicationDebug())
      {
        Log.d(LOG_TAG, "Request at " + mParams.getUrl() + " finished with cached value");
      }

      response = new HttpUrlConnectionResponse(body);
    }

    return response;
  }

  private void cacheResponse(HttpURLConnection connection, byte[] body)
  {
    String cacheControl = connection.getHeaderField("Cache-Control");
    if (cacheControl != null)
    {
      cacheControl = cacheControl.toLowerCase(Locale.US);
      // This is a substring test on the lowercased header, so a value such as "Private, No-Cache"
      // matches and the response is not stored.
      if (cacheControl.contains("no-cache") ||
          cacheControl.contains("no-store"))
      {
        return;
      }
    }
    if (Environment.isCommunicationDebug())
    {
      Log.d(LOG_TAG, "Caching response for url " + mParams.getUrl());
    }
    // Stored under the key from CacheConfig rather than under the URL; put logs a write failure
    // and drops it instead of throwing.
    CacheManager.getInstance(mParams.getContext()).put(mParams.getCacheConfig().getKey(), body);
  }
}

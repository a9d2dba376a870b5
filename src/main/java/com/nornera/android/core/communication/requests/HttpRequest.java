/*
 * Holds the shared state and error mapping for one HTTP request whose transfer a subclass carries
 * out in run(). The state field starts INACTIVE, cancel() moves it to CANCELED and a subclass sets
 * FINISHED; the isX queries only compare it. After a thrown failure or a non-successful response,
 * a subclass calls handleError, which goes through createError to turn either one into a
 * NorneRaException subtype. When a handler is set and the body is JSON, the ErrorHandlerManager is
 * asked first. checkContentType and print are helpers for the received response and the outgoing
 * request.
 */
package com.nornera.android.core.communication.requests;

import android.util.Log;

import com.nornera.android.core.communication.cache.CacheManager;
import com.nornera.android.core.communication.exception.NetworkException;
import com.nornera.android.core.communication.exception.NetworkUnavailableException;
import com.nornera.android.core.communication.exception.TimeoutException;
import com.nornera.android.core.communication.exception.UnauthorizedException;
import com.nornera.android.core.communication.requests.params.HttpRequestParams;
import com.nornera.android.core.communication.responses.UrlResponse;
import com.nornera.android.core.communication.util.HttpUtils;
import com.nornera.android.core.communication.util.LoadState;
import com.nornera.android.core.exception.ErrorHandlerManager;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.exception.NorneRaUnhandledException;
import com.nornera.android.core.log.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for a single HTTP request. It tracks its lifecycle state and maps responses or throwables
 * onto NorneRaException subtypes.
 */
public abstract class HttpRequest
{

  private static final String LOG_TAG = Logger.makeTag(HttpRequest.class.getSimpleName());

  /**
   * Package-private so request classes in this package can write it directly, as
   * HttpUrlConnectionRequest does when it completes.
   */
  LoadState state;
  protected final HttpRequestParams mParams;
  private final ErrorHandlerManager errorHandler;

  HttpRequest(HttpRequestParams baseParams, ErrorHandlerManager errorHandler)
  {
    this.mParams = baseParams;
    this.state = LoadState.INACTIVE;
    this.errorHandler = errorHandler;
  }

  public void removeCached()
  {
    // The entry under the configured key is removed only when caching is enabled for these params;
    // otherwise nothing happens.
    if (mParams.getCacheConfig().isEnabled())
    {
      CacheManager.getInstance(mParams.getContext()).clear(mParams.getCacheConfig().getKey());
    }
  }

  public void cancel()
  {
    // This only changes the state, so a running subclass must poll isCanceled() to stop, and work
    // already done is not undone.
    state = LoadState.CANCELED;
  }

  public boolean isFinished()
  {
    return state == LoadState.FINISHED;
  }

  public boolean isRunning()
  {
    return state == LoadState.RUNNING;
  }

  public boolean isCanceled()
  {
    return state == LoadState.CANCELED;
  }

  /**
   * Runs the request and returns the appropriate response.
   *
   * @return the appropriate {@link UrlResponse}
   */
  public abstract UrlResponse run();

  /**
   * Empty hook that subclasses override to release transport resources; HttpUrlConnectionRequest
   * calls it from a finally block.
   */
  public void shutdown()
  {
  }

  public HttpRequestParams getParams()
  {
    return mParams;
  }

  public LoadState getState()
  {
    return state;
  }

  protected NorneRaException handleError(String requestedUrl, Throwable t)
  {
    return createError(requestedUrl, null, t);
  }

  protected NorneRaException handleError(String requestedUrl, UrlResponse response)
  {
    return createError(requestedUrl, response, null);
  }

  /**
   * Callers pass either a response or a throwable, and when a response is given that branch is
   * used. A response whose isUnauthorized() is true becomes UnauthorizedException before any
   * handler is consulted.
   */
  private NorneRaException createError(
    String requestedUrl,
    UrlResponse response,
    Throwable t)
  {
    NorneRaException err;
    if (response != null)
    {
      if (response.isUnauthorized())
      {
        err = new UnauthorizedException("Unauthorized: " + response.getStatusCode());
      }
      else
      {
        if (errorHandler != null)
        {
          try
          {
            JSONObject jsonBody = parseJsonBody(response);
            // When the body is empty or not JSON, the handler is skipped. When the handler returns
            // null, the status-based NetworkException below is used.
            if (jsonBody != null)
            {
              err = errorHandler.responseHandler(jsonBody);
              if (err != null)
              {
                return err;
              }
            }
          }
          catch (JSONException | IOException e)
          {
            // A body that is labelled JSON but fails to parse yields a NetworkException wrapping
            // the parse error instead of the status-based one.
            return new NetworkException(e, requestedUrl);
          }
        }
        err = new NetworkException(response.getStatusMessage(), response.getStatusCode(),
          requestedUrl);
      }
    }
    else
    {
      if (t != null)
      {
        // Connect and read timeouts both become TimeoutException. This check must stay ahead of
        // the IOException branch, because SocketTimeoutException is an IOException.
        if (t instanceof ConnectTimeoutException || t instanceof SocketTimeoutException)
        {
          err = new TimeoutException(NorneRaException.getFormattedMessage(t), requestedUrl, t);
        }
        else if (t instanceof NetworkUnavailableException)
        {
          // The cast shows it is already a NorneRaException, so it is returned unchanged rather
          // than wrapped.
          err = (NetworkUnavailableException) t;
        }
        else if (t instanceof IOException)
        {
          err = new NetworkException(NorneRaException.getFormattedMessage(t) + " at url " + requestedUrl, t);
        }
        else
        {
          // Any throwable that is not an I/O failure, including runtime exceptions, ends up here.
          err = new NorneRaUnhandledException(NorneRaException.getFormattedMessage(t), t);
        }
      }
      else
      {
        err = new NetworkException("An unexpected flow occurred. No HttpResponse nor error was " +
          "received");
      }
    }

    return err;
  }

  private JSONObject parseJsonBody(UrlResponse response) throws IOException, JSONException
  {
    JSONObject jsonObject = null;
    // Example: 20 bytes with content type "application/json; charset=utf-8" pass the contains test
    // and are decoded as UTF-8 and parsed. With text/html, or with an empty body, null is returned
    // without parsing.
    if (response.getData() != null && response.getData().length > 0)
    {
      String contentType = response.getContentType();
      if (contentType != null && contentType.contains("application/json"))
      {
        String stringBody = new String(response.getData(), "UTF-8");
        jsonObject = new JSONObject(stringBody);
      }
    }
    return jsonObject;
  }

  void checkContentType(UrlResponse response)
  {
    // Without an Accept header no check is made. A mismatch attaches an error to the response but
    // leaves its status code and data unchanged.
    String contentTypeAccepted = getParams().getHeaders().get("Accept");
    if (contentTypeAccepted != null)
    {
      String receivedContentType = response.getContentType();
      if (!HttpUtils.isAcceptableContentType(contentTypeAccepted, receivedContentType))
      {
        response.setErrorReceived(new NetworkException("Incompatible data received. Expected " +
          "'" + contentTypeAccepted + "' but received '" + receivedContentType + "'",
          response.getRequestedUrl()));
      }
    }
  }

  protected void print() throws UnsupportedEncodingException
  {
    Log.d(LOG_TAG, "Request " + mParams.getMethod() + " at " + mParams.getUrl());
    Log.d(LOG_TAG, "Request Headers: " + mParams.getHeaders());
    // The body text is logged only when the params mark it readable; otherwise only its length is
    // printed.
    if (mParams.getBody() != null)
    {
      Log.d(LOG_TAG, "Request Body: Size: " + mParams.getBody().length +
          (mParams.isBodyReadable() ? "bytes, Content:  " + mParams.getBodyAsString() : ""));
    }
  }
}

/*
 * Turns any throwable from the location layer into a NorneRaAPIException, or one of its subtypes,
 * that callers can report. parseException hands the conversion to parseExceptionAux, then logs the
 * result's formatted message as a warning and returns it. The aux method tests known exception
 * types in a fixed order, rewriting messages or wrapping the cause, and passes other API
 * exceptions through unchanged. Anything left unmatched ends in a generic critical-error or
 * unavailable result.
 */
package com.nornera.android.location.exception;

import com.nornera.android.core.communication.exception.NetworkException;
import com.nornera.android.core.communication.exception.NetworkUnavailableException;
import com.nornera.android.core.communication.exception.UnauthorizedException;
import com.nornera.android.core.exception.NorneRaAPIException;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.exception.NorneRaUnavailableException;
import com.nornera.android.core.exception.InvalidAndroidSDKVersion;
import com.nornera.android.core.exception.InvalidMappingException;
import com.nornera.android.core.log.DevLogger;
import com.nornera.android.core.log.Logger;

/**
 * Converts location related throwables into API exceptions
 */
public final class LocationExceptionMapping
{

  private static final String TAG = Logger.makeTag(LocationExceptionMapping.class);

  /**
   * Not instantiable; both methods are static.
   */
  private LocationExceptionMapping()
  {
  }

  /**
   * Parse the received throwable and log it
   * @param e throwable
   * @return converted exception
   */
  public static NorneRaAPIException parseException(Throwable e)
  {
    // Every branch of the aux method yields a non-null exception, so the result can be logged
    // without a null check.
    NorneRaAPIException result = parseExceptionAux(e);
    DevLogger.w(result.getFormattedMessage());
    return result;
  }

  private static NorneRaAPIException parseExceptionAux(Throwable e)
  {
    NorneRaAPIException result;

    // A null throwable gets a generic message instead of reaching the type checks.
    if (e == null)
    {
      return new NorneRaAPIException("Undefined Error");
    }
    else if (e instanceof Exception)
    {
      Exception exception = (Exception) e;
      if (exception instanceof InvalidAndroidSDKVersion)
      {
        return new NorneRaAPIException(NorneRaException.getFormattedMessage(exception), exception);
      }
      else if (exception instanceof NetworkException)
      {
        if (exception instanceof NetworkUnavailableException)
        {
          // Fully qualified to return the core API variant rather than the imported communication
          // class of the same simple name.
          return new com.nornera.android.core.exception.NetworkUnavailableException("The network is unavailable. Connect and try again", exception);
        }
        else if (exception instanceof UnauthorizedException)
        {
          return new NorneRaAPIException("You do not have authorization to access this feature. Did you put your application id and secret?", exception);
        }
        else
        {
          return new NorneRaAPIException(NorneRaException.getFormattedMessage(exception), exception);
        }
      }
      else if (exception instanceof RetailException)
      {
        // RetailException and RetailMapException extend NorneRaAPIException, so these branches
        // must stay ahead of the passthrough below, or their messages would never be rewritten.
        if (exception instanceof RetailNotFoundException)
        {
          // The handler in RetailException builds this exception without an id, so getRetailId
          // yields an empty string and the message ends right after "id ".
          return new NorneRaAPIException("Invalid retail id " + ((RetailNotFoundException) exception).getRetailId());
        }
        else
        {
          return new NorneRaAPIException("An unregistered retail error was received", exception);
        }
      }
      else if (exception instanceof RetailMapException)
      {
        if (exception instanceof RetailMapNotFoundException)
        {
          return new NorneRaAPIException("Invalid retail map id " + ((RetailMapNotFoundException) exception).getRetailMapId());
        }
        else if (exception instanceof RetailMapImageNotFoundException)
        {
          // Missing and invalid images both reach callers as RetailMapImageInvalidException.
          return new RetailMapImageInvalidException("No image was found for the selected retail map");
        }
        else
        {
          return new NorneRaAPIException("An unregistered retail map error was received", exception);
        }

      }
      else if (exception instanceof MapInvalidImageException)
      {
        return new RetailMapImageInvalidException(exception.getMessage(), exception);
      }
      else if (exception instanceof InvalidMappingException)
      {
        return new NorneRaAPIException(exception.getMessage(), exception);
      }
      else if (exception instanceof NorneRaAPIException)
      {
        // Other API exceptions keep their own subtype and message.
        return (NorneRaAPIException) exception;
      }
    }

    // Reached by non-Exception throwables and by exceptions that matched no branch above; an
    // IOException, for example, is neither runtime nor Error and becomes
    // NorneRaUnavailableException.
    if (e instanceof RuntimeException)
    {
      result = new NorneRaAPIException("Critical error occurred (" + NorneRaException.getFormattedMessage(e) + ")",
                                           (Exception) e);
    }
    else if (e instanceof Error)
    {
      // An Error is not an Exception, so only its formatted message is kept and no cause is
      // attached.
      result = new NorneRaAPIException("Critical error occurred (" + NorneRaException.getFormattedMessage(e) + ")");
    }
    else
    {
      result = new NorneRaUnavailableException("An unregistered error was received");
    }
    return result;
  }

}

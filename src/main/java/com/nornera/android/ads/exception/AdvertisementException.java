package com.nornera.android.ads.exception;

import com.nornera.android.core.exception.ErrorHandler;
import com.nornera.android.core.exception.NorneRaException;

/**
 * An ad that is not valid, or an ad error reported by the server (error codes "ads.*").
 */
public class AdvertisementException extends NorneRaException
{
  private static final String ADS = "ads";

  /**
   * The server has no ad for the request.
   */
  public static final String NO_FILL_ERROR = "ads.no_fill";

  public static final ErrorHandler ERROR_HANDLER = new ErrorHandler()
  {
    @Override
    public boolean shouldHandler(String error)
    {
      return ADS.equals(error);
    }

    @Override
    public void handle(String specificError) throws NorneRaException
    {
      throw new AdvertisementException(specificError);
    }
  };

  public AdvertisementException(String message)
  {
    super(message);
  }

  public AdvertisementException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public boolean isNoFill()
  {
    return NO_FILL_ERROR.equals(getMessage());
  }
}

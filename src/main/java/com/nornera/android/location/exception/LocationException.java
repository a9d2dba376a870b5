package com.nornera.android.location.exception;

import com.nornera.android.core.exception.ErrorHandler;
import com.nornera.android.core.exception.NorneRaAPIException;
import com.nornera.android.core.exception.NorneRaException;

/**
 * Location error type, with a handler that turns "location" server error codes into exceptions.
 */
public class LocationException extends NorneRaAPIException
{

  protected static final String LOCATION = "location";

  private static final long serialVersionUID = 1L;

  public static final ErrorHandler ERROR_HANDLER = new ErrorHandler()
  {

    @Override
    public boolean shouldHandler(String error)
    {
      return LOCATION.equals(error);
    }

    @Override
    public void handle(String specificError) throws NorneRaException
    {
      throw new LocationException(specificError);
    }

  };

  public LocationException(String msg)
  {
    super(msg);
  }

  public LocationException(String msg, Exception e)
  {
    super(msg, e);
  }

}

/*
 * Core exception for an invalid map image, outside the API hierarchy; LocationExceptionMapping
 * wraps it in RetailMapImageInvalidException, keeping its message.
 */
package com.nornera.android.location.exception;

import com.nornera.android.core.exception.NorneRaException;

public class MapInvalidImageException extends NorneRaException
{

  private static final long serialVersionUID = -5522034854584099318L;

  public MapInvalidImageException(String message)
  {
    super(message);
  }

  public MapInvalidImageException(String message, Exception e)
  {
    super(message, e);
  }

}

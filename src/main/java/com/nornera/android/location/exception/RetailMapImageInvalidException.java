/*
 * API exception for a retail map image; LocationExceptionMapping produces it both for a missing
 * image and for MapInvalidImageException.
 */
package com.nornera.android.location.exception;

import com.nornera.android.core.exception.NorneRaAPIException;

public class RetailMapImageInvalidException extends NorneRaAPIException
{

  private static final long serialVersionUID = 5135182677695492402L;

  public RetailMapImageInvalidException(String msg)
  {
    super(msg);
  }

  public RetailMapImageInvalidException(String msg, Exception e)
  {
    super(msg, e);
  }

}

/*
 * API exception for unavailable retail maps, adding nothing to NorneRaAPIException beyond a
 * message and an optional cause.
 */
package com.nornera.android.location.exception;

import com.nornera.android.core.exception.NorneRaAPIException;

public class RetailMapsUnavailableException extends NorneRaAPIException
{

  private static final long serialVersionUID = 4168246617107388585L;

  public RetailMapsUnavailableException(String msg)
  {
    super(msg);
  }

  public RetailMapsUnavailableException(String msg, Exception e)
  {
    super(msg, e);
  }

}

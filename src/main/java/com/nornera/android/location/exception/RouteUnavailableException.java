/*
 * API exception for an unavailable route, adding nothing to NorneRaAPIException beyond a message
 * and an optional cause.
 */
package com.nornera.android.location.exception;

import com.nornera.android.core.exception.NorneRaAPIException;

public class RouteUnavailableException extends NorneRaAPIException
{

  private static final long serialVersionUID = -5077460856947818241L;

  public RouteUnavailableException(String msg)
  {
    super(msg);
  }

  public RouteUnavailableException(String msg, Exception e)
  {
    super(msg, e);
  }

}

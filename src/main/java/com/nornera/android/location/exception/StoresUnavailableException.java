/*
 * API exception for unavailable stores, adding nothing to NorneRaAPIException beyond a message and
 * an optional cause.
 */
package com.nornera.android.location.exception;

import com.nornera.android.core.exception.NorneRaAPIException;

public class StoresUnavailableException extends NorneRaAPIException
{

  private static final long serialVersionUID = 2844221994927641915L;

  public StoresUnavailableException(String msg)
  {
    super(msg);
  }

  public StoresUnavailableException(String msg, Exception e)
  {
    super(msg, e);
  }

}

/*
 * API exception for an invalid floor, built only from a message through its single constructor.
 */
package com.nornera.android.location.exception;

import com.nornera.android.core.exception.NorneRaAPIException;

public class InvalidFloorException extends NorneRaAPIException
{

  private static final long serialVersionUID = 4168246617107388585L;

  public InvalidFloorException(String message)
  {
    super(message);
  }

}

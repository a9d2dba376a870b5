/*
 * Retail map exception thrown by the retail map handler for the missing-image error code.
 */
package com.nornera.android.location.exception;

public class RetailMapImageNotFoundException extends RetailMapException
{

  private static final long serialVersionUID = -5522034854584099318L;

  public RetailMapImageNotFoundException(String message)
  {
    super(message);
  }

}

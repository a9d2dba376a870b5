/*
 * Retail exception for a missing retail, optionally carrying the retail id that
 * LocationExceptionMapping puts into its message.
 */
package com.nornera.android.location.exception;

public class RetailNotFoundException extends RetailException
{

  private String mRetailId;
  private static final long serialVersionUID = 7841334768060882049L;

  public RetailNotFoundException(String message, String retailId, Exception e)
  {
    super(message, e);
    mRetailId = retailId;
  }

  public RetailNotFoundException(String message)
  {
    super(message);
  }

  public String getRetailId()
  {
    // Returns an empty string when the message-only constructor was used, since that leaves the id
    // null.
    return mRetailId != null ? mRetailId : "";
  }

}

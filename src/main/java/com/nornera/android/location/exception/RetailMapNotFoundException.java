/*
 * Retail map exception for a missing map, optionally carrying the map id that
 * LocationExceptionMapping puts into its message.
 */
package com.nornera.android.location.exception;

public class RetailMapNotFoundException extends RetailMapException
{

  private String mMapRetailId;
  private static final long serialVersionUID = 7841334768060882049L;

  public RetailMapNotFoundException(String message, String retailId, Exception e)
  {
    super(message, e);
    mMapRetailId = retailId;
  }

  public RetailMapNotFoundException(String message)
  {
    super(message);
  }

  public String getRetailMapId()
  {
    // Returns an empty string when the message-only constructor was used, since that leaves the id
    // null.
    return mMapRetailId != null ? mMapRetailId : "";
  }

}

package com.nornera.android.ads.exception;

/**
 * An ad request that cannot be made as it stands, such as one from a view that is not set up.
 */
public class AdvertisementRequestException extends AdvertisementException
{
  public AdvertisementRequestException(String message, Throwable cause)
  {
    super(message, cause);
  }
}

package com.nornera.android.ads;

/**
 * Why an ad could not be loaded or shown.
 */
public enum AdError
{
  /**
   * The Android version is below the one the SDK supports.
   */
  INVALID_SDK_VERSION,
  /**
   * The request or the view it was made from is not valid.
   */
  INVALID_REQUEST,
  /**
   * The application is not registered for ads: no valid ads key was given.
   */
  UNAUTHORIZED,
  /**
   * The server had no ad for the request.
   */
  NO_FILL,
  NETWORK_ERROR,
  TIMEOUT,
  INTERNAL_ERROR
}

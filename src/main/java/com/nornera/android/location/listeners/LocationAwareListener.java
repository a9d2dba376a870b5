package com.nornera.android.location.listeners;

import com.nornera.android.location.LocationError;
import com.nornera.android.location.models.LocationDetails;
import com.nornera.android.location.models.LocationResult;

/**
 * Location listener whose success and failure callbacks both receive a LocationDetails object
 * alongside the result or the error.
 */
public interface LocationAwareListener extends BaseLocationListener
{

  /**
   * The callback when a location has been updated
   *
   * @param result  the result received
   * @param details more details regarding the current location
   */
  void onLocationUpdated(LocationResult result, LocationDetails details);

  /**
   * The callback when a location has failed
   *
   * @param error   the error reason
   * @param details more details regarding the current location
   */
  void onLocationFailed(LocationError error, LocationDetails details);
}

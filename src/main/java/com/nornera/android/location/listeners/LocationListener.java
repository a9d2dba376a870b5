package com.nornera.android.location.listeners;

import com.nornera.android.location.LocationError;
import com.nornera.android.location.models.Location;

/**
 * Response and error listener for location requests.
 */
public interface LocationListener extends BaseLocationListener
{

  /**
   * The callback when a location has been received
   *
   * @param location the location received
   */
  void onLocationReceived(Location location);

  /**
   * The callback when a location is not found due to any error
   *
   * @param locationError the error that occurred
   */
  void onLocationError(LocationError locationError);

}

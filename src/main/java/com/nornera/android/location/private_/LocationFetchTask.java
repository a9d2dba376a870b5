/*
 * Runs one location lookup. If the query already has coordinates, they are reverse-geocoded first.
 * LocationEngine is then asked for a result, and a result that has coordinates but no places is
 * geocoded as well. Geocode, location and network steps record timing and outcome, and all three
 * are added to the details before the callback receives the result, query and details. Handled
 * errors become a fallback result built from the query's cached data, while unhandled errors are
 * rethrown to the caller.
 */
package com.nornera.android.location.private_;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.nornera.android.core.communication.exception.NetworkUnavailableException;
import com.nornera.android.core.communication.exception.UnauthorizedException;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.exception.NorneRaUnhandledException;
import com.nornera.android.core.log.Logger;
import com.nornera.android.location.LocationEngine;
import com.nornera.android.location.models.LocationDetails;
import com.nornera.android.location.models.LocationQuery;
import com.nornera.android.location.models.LocationResult;
import com.nornera.android.location.models.LocationStep;
import com.nornera.android.location.models.SerializableAddress;

class LocationFetchTask
{

  private static final String TAG = Logger.makeTag(LocationFetchTask.class);

  private final Context context;
  private final LocationQuery query;
  private final LocationDetails details;
  private final LocationUpdateCallback callback;

  LocationFetchTask(Context context, LocationQuery query, LocationDetails details, LocationUpdateCallback callback)
  {
    this.context = context;
    this.query = query;
    this.details = details;
    this.callback = callback;
  }

  public void execute() throws NorneRaUnhandledException
  {
    final LocationStep locationStep = new LocationStep(LocationStep.Source.NORNERA_LOCATION);
    final LocationStep geocodeStep = new LocationStep(LocationStep.Source.GEOCODE);
    LocationStep networkStep = new LocationStep(LocationStep.Source.NETWORK);
    LocationResult result;
    LocationQuery myQuery = query;
    LocationDetails myDetails = details;

    // Captured once, before any geocoding, so the second geocode below runs only when the caller
    // supplied no coordinates.
    boolean hadCoordinates = myQuery.hasCoordinates();

    if (myQuery.hasCoordinates())
    {
      SerializableAddress address = reverseGeocode(myQuery.getLatitude(), myQuery.getLongitude(), geocodeStep);
      if (address != null)
      {
        myQuery.setAddress(address);
      }
    }

    long locationStart = SystemClock.elapsedRealtime();

    try
    {
      // Network and authorization start out as successful and are set to false only by the
      // matching exception types in the catch.
      networkStep.setSuccessful(true);
      locationStep.setAuthorized(true);
      result = LocationEngine.fetchLocation(context, myQuery);
      locationStep.setSuccessful(true);

      // The geocode step object is reused here, so this second call overwrites its duration and
      // success flag.
      if (!hadCoordinates && !geocodeStep.isSuccessful() && hasCoordinatesWithoutPlaces(result))
      {
        SerializableAddress address =
            reverseGeocode(result.getLatitude(), result.getLongitude(), geocodeStep);
        if (address != null)
        {
          myQuery.setAddress(address);
          result.setAddress(address);
        }
      }
    }
    catch (NorneRaException throwable)
    {
      // unhandled errors are passed on to the caller
      if (throwable instanceof NorneRaUnhandledException)
      {
        throw (NorneRaUnhandledException) throwable;
      }
      if (throwable instanceof UnauthorizedException)
      {
        locationStep.setAuthorized(false);
      }
      if (throwable instanceof NetworkUnavailableException)
      {
        networkStep.setSuccessful(false);
      }

      // On a handled error the result starts empty and is filled from the query's cached data only
      // when the query has coordinates.
      result = new LocationResult();
      if (myQuery.hasCoordinates())
      {
        result.setPlaces(myQuery.getCachedPlaces());
        if (myQuery.getCachedBeacons() != null)
        {
          result.setPlaces(myQuery.getCachedBeacons());
        }
      }
    }
    finally
    {
      // Runs even when an unhandled error is rethrown, and the measured time covers the fetch plus
      // any second geocode.
      long locationEnd = SystemClock.elapsedRealtime();
      locationStep.setDuration(locationEnd - locationStart);
    }

    // These steps are reached only when no error escaped; after a rethrow, neither the details nor
    // the callback hear about this fetch.
    details.addStep(geocodeStep);
    details.addStep(locationStep);
    details.addStep(networkStep);

    callback.onLocationUpdate(result, myQuery, myDetails);
  }

  @Nullable
  private SerializableAddress reverseGeocode(double latitude, double longitude, LocationStep step)
  {
    // Wall-clock time measures only the geocode call, and a null address marks the step as failed.
    long startTime = System.currentTimeMillis();
    SerializableAddress address = LocationEngine.reverseGeocode(context, latitude, longitude);
    long endTime = System.currentTimeMillis();
    step.setDuration(endTime - startTime);
    step.setSuccessful(address != null);
    return address;
  }

  private boolean hasCoordinatesWithoutPlaces(LocationResult result)
  {
    return result.getLatitude() != null
        && result.getLongitude() != null
        && (result.getPlaces() == null || result.getPlaces().isEmpty());
  }

}

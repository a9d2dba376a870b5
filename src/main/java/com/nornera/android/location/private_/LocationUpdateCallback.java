/*
 * Callback receiving a location result together with the query that produced it and details
 * carrying the service statuses.
 */
package com.nornera.android.location.private_;

import com.nornera.android.location.models.LocationDetails;
import com.nornera.android.location.models.LocationResult;
import com.nornera.android.location.models.LocationQuery;

public interface LocationUpdateCallback
{
    void onLocationUpdate(final LocationResult locationResult, final LocationQuery source, final LocationDetails details);
}

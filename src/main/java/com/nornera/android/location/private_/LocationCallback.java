package com.nornera.android.location.private_;

import android.location.Location;

/**
 * Told of the positions the platform's providers give.
 */
interface LocationCallback
{
    void onLocationUpdate(Location location, boolean fresh);
}

package com.nornera.android.location.private_;

import com.nornera.android.core.AppContext;
import com.nornera.android.core.communication.RequestOverview;
import com.nornera.android.core.communication.builders.SimpleHttpRequestBuilder;
import com.nornera.android.core.exception.ErrorHandlerManager;

/**
 * A request of the location SDK: its metrics go to the location analytics.
 */
public abstract class LocationRequestBuilder<T> extends SimpleHttpRequestBuilder<T>
{
    public LocationRequestBuilder(ErrorHandlerManager errorHandler)
    {
        super(errorHandler);
    }

    @Override
    public void handleRequestOverview(RequestOverview requestOverview)
    {
        LocationAnalytics.getInstance(AppContext.get()).onRequestPerformed(requestOverview);
    }
}

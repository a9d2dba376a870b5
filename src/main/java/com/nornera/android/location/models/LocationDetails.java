package com.nornera.android.location.models;

import java.util.EnumMap;
import java.util.Map;

/**
 * What happened while a location was requested: the steps taken and the providers used.
 */
public class LocationDetails
{

    private final Map<LocationStep.Source, LocationStep> steps = new EnumMap<>(LocationStep.Source.class);
    private final Map<ProviderStatus.Type, ProviderStatus> providers = new EnumMap<>(ProviderStatus.Type.class);

    public LocationDetails()
    {
    }

    public synchronized void addStep(LocationStep step)
    {
        steps.put(step.getSource(), step);
    }

    public synchronized LocationStep getStep(LocationStep.Source source)
    {
        return steps.get(source);
    }

    public synchronized void addProviderStatus(ProviderStatus status)
    {
        providers.put(status.getType(), status);
    }

    /**
     * The status of a service: the Wi-Fi one from the Wi-Fi provider, the others from the step
     * of the same name (available when it succeeded). A step or provider not taken counts as
     * unavailable; authorization is denied only by a step that says so.
     */
    public synchronized ServiceStatus getServiceStatus(ServiceStatus.Type type)
    {
        if (type == ServiceStatus.Type.WIFI)
        {
            ProviderStatus wifi = providers.get(ProviderStatus.Type.WIFI);
            return new ServiceStatus(wifi != null && wifi.isAvailable(), true);
        }
        LocationStep step = steps.get(LocationStep.Source.valueOf(type.name()));
        return new ServiceStatus(step != null && step.isSuccessful(), step == null || step.isAuthorized());
    }
}

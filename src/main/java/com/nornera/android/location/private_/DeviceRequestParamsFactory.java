package com.nornera.android.location.private_;

import android.content.Context;

import com.nornera.android.core.profile.UserRequestParams;
import com.nornera.android.core.profile.UserRequestParamsFactory;

/**
 * Factory that creates instances of {@link DeviceRequestParams}.
 * @see UserRequestParamsFactory
 */
@SuppressWarnings("Convert2Diamond")
public class DeviceRequestParamsFactory extends UserRequestParamsFactory {

    /**
     * Default constructor.
     *
     * @see UserRequestParamsFactory
     */
    private DeviceRequestParamsFactory() {
        super(DeviceRequestParams.class);
    }

    @Override
    public UserRequestParams getUserRequestParams(Context context) {
        return createParams(context);
    }

    /**
     * Creates a new full instance of {@link DeviceRequestParams}.
     *
     * @param context the application's context.
     * @return the device request data object.
     * @see UserRequestParamsFactory
     */
    public DeviceRequestParams createParams(Context context) {
        // The superclass creates the instance from DeviceRequestParams.class, so the cast holds.
        DeviceRequestParams params = (DeviceRequestParams) super.getUserRequestParams(context);

        DeviceRequestParams.loadPermissions(params, context);
        // Order matters: runtime permissions filter the list loaded on the line above.
        DeviceRequestParams.loadRuntimePermissions(context, params);
        DeviceRequestParams.loadGooglePlayInfo(params, context);

        return params;
    }

    /**
     * Static wrapper for {@link #DeviceRequestParamsFactory()} and {@link #createParams(Context)}.
     *
     * @param context the application's context.
     * @return the device request data object.
     */
    @SuppressWarnings("deprecation")
    public static DeviceRequestParams create(Context context) {
        // A new factory is made on each call, so every call yields fresh params.
        return new DeviceRequestParamsFactory().createParams(context);
    }
}

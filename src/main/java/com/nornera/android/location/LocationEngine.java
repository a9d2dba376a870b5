package com.nornera.android.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;

import com.nornera.android.core.communication.Communication;
import com.nornera.android.core.communication.requests.params.HttpRequestParams;
import com.nornera.android.core.exception.ErrorHandlerManager;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.location.exception.LocationException;
import com.nornera.android.location.models.LocationQuery;
import com.nornera.android.location.models.LocationResult;
import com.nornera.android.location.models.SerializableAddress;
import com.nornera.android.location.private_.AddressCache;
import com.nornera.android.location.private_.ApiEndpoints;
import com.nornera.android.location.private_.DeviceRequestParamsFactory;
import com.nornera.android.location.private_.GeocoderHelper;
import com.nornera.android.location.private_.LocationInstances;
import com.nornera.android.location.private_.LocationRequestBuilder;
import com.nornera.android.location.private_.LocationRequestMessage;
import com.nornera.android.location.private_.LocationResultProto;
import com.nornera.android.location.private_.UserDataProto;
import com.nornera.android.location.private_.WifiScanResult;

import java.util.Collections;

/**
 * Asks the locate service where the device is, and the platform's geocoder what address a
 * position has.
 */
public final class LocationEngine
{

    private static final ErrorHandlerManager errorHandlerManager = new ErrorHandlerManager();
    private static final AddressCache addressCache = new AddressCache();

    static
    {
        errorHandlerManager.addErrorHandler(LocationException.ERROR_HANDLER);
    }

    private LocationEngine()
    {
    }

    /**
     * Sends the query to the locate service and reads its answer.
     */
    public static LocationResult fetchLocation(final Context context, final LocationQuery query) throws NorneRaException
    {
        return Communication.executeSync(new LocationRequestBuilder<LocationResult>(errorHandlerManager)
        {
            @Override
            public HttpRequestParams build() throws Throwable
            {
                HttpRequestParams params = new HttpRequestParams(context, ApiEndpoints.getLocateQuery());
                params.addHeader("Content-Type", "application/x-protobuf");
                params.setBody(toRequest(context, query).toByteArray());
                return params;
            }

            @Override
            public LocationResult convert(byte[] response) throws Throwable
            {
                return toResult(LocationResultProto.LocationResult.PARSER.parseFrom(response));
            }
        });
    }

    static LocationRequestMessage.LocationRequest toRequest(Context context, LocationQuery query)
    {
        UserDataProto.UserData.UserDataBuilder userData = UserDataProto.UserData.newBuilder();
        DeviceRequestParamsFactory.create(context).fillRequest(userData);
        String clientId = LocationInstances.getClientId(context);
        if (clientId != null)
        {
            userData.setAppId(clientId);
        }

        LocationRequestMessage.LocationRequest.Builder request = LocationRequestMessage.LocationRequest.newBuilder()
                .setUserData(userData.build())
                .setTimestamp(System.currentTimeMillis())
                .setLocationPermission(LocationRequestMessage.LocationPermission.valueOf(query.getPermissionLevel()));

        if (query.getWifiScan() != null && query.getWifiScanTime() != null)
        {
            request.addAllWifiScans(Collections.singletonList(WifiScanResult.fromScan(query.getWifiScan(), query.getWifiScanTime()).toProto()));
        }
        Location location = query.getLocation();
        if (location != null)
        {
            request.setLatitude(location.getLatitude())
                    .setLongitude(location.getLongitude())
                    .setGpsAccuracy(location.getAccuracy())
                    .setOutdoorTimestamp(location.getTime());
        }
        SerializableAddress address = query.getAddress();
        if (address != null)
        {
            if (address.getCountryName() != null) request.setCountryName(address.getCountryName());
            if (address.getAdminArea() != null) request.setAdminArea(address.getAdminArea());
            if (address.getSubAdminArea() != null) request.setSubAdminArea(address.getSubAdminArea());
            if (address.getLocality() != null) request.setLocality(address.getLocality());
            if (address.getSubLocality() != null) request.setSubLocality(address.getSubLocality());
            if (address.getThoroughfare() != null) request.setThoroughfare(address.getThoroughfare());
            if (address.getSubThoroughfare() != null) request.setSubThoroughfare(address.getSubThoroughfare());
            if (address.getPostalCode() != null) request.setPostalCode(address.getPostalCode());
            if (address.getLocale() != null) request.setAddressLocale(address.getLocale());
        }
        if (query.getLocationPoints() != null)
        {
            request.addAllParticles(query.getLocationPoints());
        }
        if (query.getResultTime() != null)
        {
            request.setParticlesTimestamp(query.getResultTime());
        }
        return request.build();
    }

    static LocationResult toResult(LocationResultProto.LocationResult proto)
    {
        LocationResult result = new LocationResult();
        if (proto.hasLatitude() && proto.hasLongitude())
        {
            result.setCoordinates(proto.getLatitude(), proto.getLongitude(), proto.getOutdoorTimestamp());
        }
        if (proto.hasRetailId() && proto.hasLocationPoint())
        {
            result.setIndoorLocation(proto.getRetailId().toStringUtf8(),
                    proto.getLocationPoint().getX(),
                    proto.getLocationPoint().getY(),
                    proto.getLocationPoint().getFloor(),
                    proto.hasOrientation() ? proto.getOrientation() : null,
                    proto.getLocationPoint().getPrecision(),
                    proto.getIndoorTimestamp());
        }
        if (proto.hasLocality())
        {
            Address address = new Address(java.util.Locale.ENGLISH);
            address.setCountryName(proto.hasCountryName() ? proto.getCountryName().toStringUtf8() : null);
            address.setCountryCode(proto.hasIsoCountryAlpha3() ? toAlpha2(proto.getIsoCountryAlpha3().toStringUtf8()) : null);
            address.setAdminArea(proto.hasAdminArea() ? proto.getAdminArea().toStringUtf8() : null);
            address.setSubAdminArea(proto.hasSubAdminArea() ? proto.getSubAdminArea().toStringUtf8() : null);
            address.setLocality(proto.getLocality().toStringUtf8());
            address.setSubLocality(proto.hasSubLocality() ? proto.getSubLocality().toStringUtf8() : null);
            address.setThoroughfare(proto.hasThoroughfare() ? proto.getThoroughfare().toStringUtf8() : null);
            address.setSubThoroughfare(proto.hasSubThoroughfare() ? proto.getSubThoroughfare().toStringUtf8() : null);
            address.setPostalCode(proto.hasPostalCode() ? proto.getPostalCode().toStringUtf8() : null);
            result.setAddress(new SerializableAddress(address));
        }
        if (proto.hasLocationPoint())
        {
            result.setLocationPoints(Collections.singletonList(proto.getLocationPoint()));
        }
        if (proto.hasParticlesTimestamp())
        {
            result.setResultTime(proto.getParticlesTimestamp());
        }
        return result;
    }

    private static String toAlpha2(String alpha3)
    {
        for (String code : java.util.Locale.getISOCountries())
        {
            if (new java.util.Locale("", code).getISO3Country().equalsIgnoreCase(alpha3))
            {
                return code;
            }
        }
        return null;
    }

    /**
     * The address of a position, from the geocoder, or the one found within 10 m before; null when
     * none is known.
     */
    public static SerializableAddress reverseGeocode(Context context, double latitude, double longitude)
    {
        SerializableAddress address = addressCache.getAddressNear(latitude, longitude);
        if (address == null)
        {
            Address found = GeocoderHelper.getAddressFromLocation(context, latitude, longitude);
            if (found != null)
            {
                address = new SerializableAddress(found);
                addressCache.setAddress(address, latitude, longitude);
            }
        }
        return address;
    }
}

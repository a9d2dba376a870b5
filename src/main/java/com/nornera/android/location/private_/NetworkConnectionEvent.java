/*
 * Describes one network connectivity state as small integer codes for type and state, plus an
 * optional wifi identifier, mobile subtype and carrier list. ConnectivityReceiver builds events
 * through the static factories and the getTypeCode and getStateCode mappers, and compares them
 * with equals so it reports only changes. toProto and toMap turn an event into the
 * ConnectionChange message or a serializable map, leaving out fields that are null or empty.
 */
package com.nornera.android.location.private_;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.VisibleForTesting;

import com.nornera.android.core.util.Validator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetworkConnectionEvent
{

	// 1 none, 2 wifi, 3 mobile, 4 bluetooth
	@VisibleForTesting
	int connectionType;

	// 5 unknown, 6 connected, 7 disconnected
	@VisibleForTesting
    int connectionState;

    /**
     * Set only by forWifi, where ConnectivityReceiver passes the BSSID.
     */
    @VisibleForTesting
    protected String identifier;

    /**
     * Set only by forMobile, which stores the caller's list itself, so equals and hashCode work on
     * that list's contents.
     */
    @VisibleForTesting
    List<String> networkOperators;

	@VisibleForTesting
	String subtype;

    /**
     * Defaults to no connection and unknown state; every factory starts here, and
     * ConnectivityReceiver reads the default type to build its offline event.
     */
    public NetworkConnectionEvent()
    {
	    connectionType = 1;
	    connectionState = 5;
    }

    public static NetworkConnectionEvent forWifi(int connectionState, String ssid)
    {
        NetworkConnectionEvent networkConnectionEvent = new NetworkConnectionEvent();
        networkConnectionEvent.connectionType = 2;
        networkConnectionEvent.connectionState = connectionState;
        networkConnectionEvent.identifier = ssid;
        return networkConnectionEvent;
    }

	public static NetworkConnectionEvent forMobile(int connectionState, String subtype, List<String> mobileOperators)
    {
        NetworkConnectionEvent networkConnectionEvent = new NetworkConnectionEvent();
        networkConnectionEvent.connectionType = 3;
        networkConnectionEvent.connectionState = connectionState;
        networkConnectionEvent.subtype = subtype;
        networkConnectionEvent.networkOperators = mobileOperators;
        return networkConnectionEvent;
    }

	/**
	 * Leaves identifier, subtype and operators null, so two such events are equal exactly when
	 * type and state match.
	 */
	public static NetworkConnectionEvent create(int connectionType, int connectionState)
	{
		NetworkConnectionEvent networkConnectionEvent = new NetworkConnectionEvent();
		networkConnectionEvent.connectionType = connectionType;
		networkConnectionEvent.connectionState = connectionState;
		return networkConnectionEvent;
	}

    public LocationEventProto.ConnectionChange toProto()
    {
        LocationEventProto.ConnectionChange.Builder connectionChangePartial = LocationEventProto.ConnectionChange.newBuilder();

        if (!Validator.isNullOrEmpty(identifier))
        {
            connectionChangePartial.setIdentifier(identifier);
        }

	    if (!Validator.isNullOrEmpty(subtype))
	    {
		    connectionChangePartial.setSubtype(subtype);
	    }

        if (!Validator.isNullOrEmpty(networkOperators))
        {
            connectionChangePartial.addAllNetworkOperators(networkOperators);
        }

        // Codes outside 1 to 4 set no connection type on the builder; the state switch below does
        // the same for codes outside 5 to 7.
        switch (connectionType)
        {
            case 1:
                connectionChangePartial.setConnectionType(LocationEventProto.ConnectionType.NO_CONNECTION);
                break;
            case 2:
                connectionChangePartial.setConnectionType(LocationEventProto.ConnectionType.WIFI);
 break;
            case 3:
                connectionChangePartial.setConnectionType(LocationEventProto.ConnectionType.MOBILE);
 break;
	        case 4:
		        connectionChangePartial.setConnectionType(LocationEventProto.ConnectionType.BLUETOOTH);
		        break;
        }

        switch (connectionState)
        {
            case 6:
                connectionChangePartial.setConnectionState(LocationEventProto.ConnectionState.CONNECTED);
                break;
            case 7:
                connectionChangePartial.setConnectionState(LocationEventProto.ConnectionState.DISCONNECTED);
                break;
            case 5:
                connectionChangePartial.setConnectionState(LocationEventProto.ConnectionState.UNKNOWN);
                break;
        }

        return connectionChangePartial.build();
    }

    public Map<String, Serializable> toMap()
    {
        Map<String, Serializable> map = new HashMap<>();
        if (!Validator.isNullOrEmpty(identifier))
        {
            map.put("ssid", identifier);
        }

	    if (!Validator.isNullOrEmpty(subtype))
	    {
		    map.put("subtype", subtype);
	    }

        if (!Validator.isNullOrEmpty(networkOperators))
        {
            // Copied into an ArrayList because the map's values must be Serializable and the List
            // interface is not.
            map.put("network_operator_list", new ArrayList(networkOperators));
        }

        switch (connectionType)
        {
            case 1:
                map.put("connection_type", "no_connection");
                break;
            case 2:
                map.put("connection_type", "wifi");
 break;
            case 3:
                map.put("connection_type", "mobile");
 break;
	        case 4:
		        map.put("connection_type", "bluetooth");
		        break;
        }

        switch (connectionState)
        {
            case 6:
                map.put("connection_state", "connected");
                break;
            case 7:
                map.put("connection_state", "disconnected");
                break;
            case 5:
                map.put("connection_state", "unknown");
                break;
        }

        return map;
    }

    static int getStateCode(NetworkInfo networkInfo)
    {
        // Null info and any other NetworkInfo state, such as CONNECTING or SUSPENDED, give 5.
        int state = 5;
        if (networkInfo != null)
        {
            NetworkInfo.State connectionState = networkInfo.getState();
            if (connectionState == NetworkInfo.State.CONNECTED)
            {
                state = 6;
            }
            else if (connectionState == NetworkInfo.State.DISCONNECTED)
            {
                state = 7;
            }
        }
        return state;
    }

    static int getTypeCode(NetworkInfo networkInfo)
    {
        // Null info and any type other than wifi, mobile or bluetooth give 1; a connected ethernet
        // network, for example, becomes type 1 with state 6.
        int type = 1;
        if (networkInfo != null)
        {
            int conType = networkInfo.getType();
            if (conType == ConnectivityManager.TYPE_WIFI)
            {
                type = 2;
            }
            else if (conType == ConnectivityManager.TYPE_MOBILE)
            {
                type = 3;
            }
            else if (conType == ConnectivityManager.TYPE_BLUETOOTH)
            {
                type = 4;
            }
        }

        return type;
    }

    /**
     * @see java.lang.Object#equals(Object)
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NetworkConnectionEvent that = (NetworkConnectionEvent) o;

        // All five fields take part, so a change of BSSID, subtype or carrier list alone makes a
        // new event that ConnectivityReceiver dispatches.
        if (connectionType != that.connectionType) return false;
        if (connectionState != that.connectionState) return false;
        if (identifier != null ? !identifier.equals(that.identifier) : that.identifier != null) return false;
        if (networkOperators != null ? !networkOperators.equals(that.networkOperators) : that.networkOperators != null)
	        return false;
	    if (subtype != null ? !subtype.equals(that.subtype) : that.subtype != null) return false;

	    return true;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // Uses the same five fields as equals, so equal events hash alike.
        int result = connectionType;
        result = 31 * result + connectionState;
        result = 31 * result + (identifier != null ? identifier.hashCode() : 0);
        result = 31 * result + (networkOperators != null ? networkOperators.hashCode() : 0);
	    result = 31 * result + (subtype != null ? subtype.hashCode() : 0);
	    return result;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Optional fields appear only when non-null; an empty operator list is still printed.
        return "NetworkConnectionEvent{" +
                "connectionType=" + typeName() +
                ", connectionState=" + stateName() +
                (identifier != null ? (", identifier=" + identifier) : "") +
                (networkOperators != null ? ", networkOperators=" + networkOperators : "") +
	            (subtype != null ? (", subtype=" + subtype) : "") +
                '}';
    }

    private String stateName()
    {
        // Any code other than 5 or 6 prints as DISCONNECTED.
        if (connectionState == 5)
        {
            return "UNKNOWN";
        }
        else if (connectionState == 6)
        {
            return "CONNECTED";
        }
        else
        {
            return "DISCONNECTED";
        }
    }

    private String typeName()
    {
        // Any code other than 1, 2 or 3 prints as BLUETOOTH.
        if (connectionType == 1)
        {
            return "NONE";
        }
        else if (connectionType == 2)
        {
            return "WIFI";
        }
        else if (connectionType == 3)
        {
            return "MOBILE";
        }
        else
        {
            return "BLUETOOTH";
        }
    }

    /**
     * Package-private; ConnectivityReceiver reads it to carry the last type into its offline
     * event.
     */
    int getConnectionType()
    {
        return connectionType;
    }
}

package com.nornera.android.location.private_;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Identity is the MAC alone. equals, hashCode and compareTo ignore level, so two readings of the
 * same AP compare equal.
 */
class WifiAccessPoint implements Comparable {

    private final long macAddress;
    private final int level;

    private WifiAccessPoint(String bssid, int level)
    {
        this.macAddress = MacAddressUtil.parseMac(bssid);
        this.level = level;
    }

    static WifiAccessPoint fromScanResult(WifiScanEntry scanResult) {
        return new WifiAccessPoint(scanResult.getBssid(), scanResult.getLevel());
    }

    public LocationEventProto.AccessPoint toProto()
    {
        return LocationEventProto.AccessPoint.newBuilder()
                .setMac(macAddress)
                .setLevel(level)
                    .build();
    }

    public Map<String, Serializable> toMap(){
        Map<String, Serializable> m = new HashMap<String, Serializable>();
        m.put("mac", macAddress);
        m.put("level", level);
        return m;
    }

    /**
     * Compares two {@link WifiAccessPoint} objects on their MAC addresses.
     *
     * @param another The object to be compared.
     */
    public int compareMacAddress(@NonNull WifiAccessPoint another) {
        // signum reduces the difference to -1, 0 or 1.
        return Long.signum(this.macAddress - another.macAddress);
    }

    @Override
    public String toString() {
        return MacAddressUtil.formatMac(macAddress) + " (" + level + ")";
    }

    @Override
    public int hashCode() {
        // Standard long hashcode.
        return (int) (macAddress ^ (macAddress >>> 32)) + 31 /* prime */;
    }

    /**
     * Compares on the MAC address.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof WifiAccessPoint)) {
            return false;
        }
        WifiAccessPoint that = (WifiAccessPoint) other;

        return Long.signum(macAddress - that.macAddress) == 0;
    }

    @Override
    public int compareTo(@NonNull Object another) {
        // A non-WifiAccessPoint argument throws ClassCastException.
        return compareMacAddress((WifiAccessPoint) another);
    }

    static class MacAddressUtil
    {

        /**
         * Formats a MAC address held in the lower 48 bits of a long as a hex string.
         *
         * @param macAddress numerical MAC address
         * @return string representing MAC address for example "C8:AF:40:00:C3:31"
         */
        static String formatMac(long macAddress)
        {
            StringBuilder sb = new StringBuilder();

            // Most significant byte first. Example: 0xC8AF4000C331 gives "C8:AF:40:00:C3:31".
            for (int i = 5; i >= 0; i--)
            {
                Object in = String.format("%02X", (macAddress >> (i * 8) & 0xFF));
                sb.append(in);
                if(i != 0)
                    sb.append(':');
            }

            return sb.toString();
        }

        /**
         * Retrieves numerical representation of a MAC Address
         */
        static long parseMac(String macAddress)
        {
            long result = 0;

            // Expects the "xx:xx:xx:xx:xx:xx" layout, with byte i at characters 3i and 3i+1. Input
            // shorter than 17 characters gives 0.
            if (macAddress.length() >= 17)
            {
                for (int i = 0; i < 6; i += 1)
                {
                    result <<= 8;
                    // Example: "C8" becomes 0xC8. The & 0xFF keeps a negative byte from
                    // sign-extending over higher bits.
                    result |= hexPairToByte(macAddress.charAt(i*3),
                            macAddress.charAt(i*3 + 1)) & 0xFF;
                }
            }

            return result;
        }

        private static byte hexPairToByte(char hi, char lo)
        {
            return (byte) ((hexDigitToByte(hi) << 4) | hexDigitToByte(lo));
        }

        private static byte hexDigitToByte(char hex)
        {
            // Characters that are not hex digits count as 0.
            byte result = 0;
            if ('0' <= hex && hex <= '9')
            {
                result = (byte)(hex - '0');
            }
            else if ('a' <= hex && hex <= 'f')
            {
                result = (byte)(hex - 'a' + 10);
            }
            else if ('A' <= hex && hex <= 'F')
            {
                result = (byte)(hex - 'A' + 10);
            }
            return result;
        }
    }
}

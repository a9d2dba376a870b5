package com.nornera.android.location.private_;

/**
 * Stores the MAC as a 48-bit long. The proto carries it as a colon-separated hex string.
 */
public class WifiApEntry
{
	private long macAddress;

	private String ssid;

	public WifiApEntry(WifiScanEntry scanResult)
	{
		setFromScanResult(scanResult);
	}

	public WifiApProto.ApEntry toProto()
	{
		return WifiApProto.ApEntry.newBuilder()
				.setMac(getMacString())
				.setSsid(ssid)
				.build();
	}

	public void setValues(long macAddress, String ssid)
	{
		this.macAddress = macAddress;
		this.ssid = ssid;
	}

	public void setFromScanResult(WifiScanEntry scanResult)
	{
		// A BSSID shorter than 17 characters parses to MAC 0.
		setValues
				(
						WifiAccessPoint.MacAddressUtil.parseMac(scanResult.getBssid()),
						scanResult.getSsid()
				);
	}

	public String getMacString()
	{
		return WifiAccessPoint.MacAddressUtil.formatMac(macAddress);
	}

	public long getMacAddress()
	{
		return this.macAddress;
	}

	private String getSsid()
	{
		return ssid;
	}

	@Override
	public String toString()
	{
		return getMacString() + ": " + getSsid();
	}
}

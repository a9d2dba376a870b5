package com.nornera.android.location.private_;

import android.support.annotation.Nullable;

import java.util.List;

public interface ScanListener
{
	/**
	 * Result is null when no scan could be read. The time is then 0 or the delivery time.
	 */
	void onResult(@Nullable List<WifiScanEntry> result, long lastUpdateTime);
}

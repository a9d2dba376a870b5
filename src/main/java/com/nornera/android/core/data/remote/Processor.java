/*
 * Converts a dump of storage entries into a SerializedData payload, and accepts extra info for its
 * output.
 */
package com.nornera.android.core.data.remote;

import android.util.SparseArray;

import com.nornera.android.core.data.local.StorageEntry;

import java.io.Serializable;
import java.util.Map;

public interface Processor
{
	SerializedData process(SparseArray<StorageEntry> map);

	void addExtraInfo(Map<String, Serializable> extraInfo);
}

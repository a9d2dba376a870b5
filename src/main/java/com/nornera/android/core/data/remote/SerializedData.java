/*
 * Pairs a serialized byte payload with an int tag for its format. DataRequestor uses the tag to
 * choose the Content-Type header.
 */
package com.nornera.android.core.data.remote;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SerializedData
{
	public static final int SERIALIZATION_TYPE_NONE = 0;
	public static final int SERIALIZATION_TYPE_JSON = 1;
	public static final int SERIALIZATION_TYPE_PROTOBUF = 2;
	public static final int SERIALIZATION_TYPE_OTHER = 3;

	/**
	 * SOURCE retention means lint checks the int arguments at build time only. At runtime the
	 * constructor accepts any int.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@IntDef( {SERIALIZATION_TYPE_NONE, SERIALIZATION_TYPE_JSON,
		SERIALIZATION_TYPE_PROTOBUF, SERIALIZATION_TYPE_OTHER})
	public @interface SerializationType
	{
	}

	private int type;
	private byte[] data;

	public SerializedData(byte[] data, @SerializationType int type)
	{
		this.data = data;
		this.type = type;
	}

	@SerializationType
	public int getType()
	{
		return type;
	}

	public byte[] getData()
	{
		return data;
	}
}

/*
 * Sends a SerializedData payload to a RestfulMethod through Communication.executeSync and reports
 * the outcome to the listener on the calling thread. An anonymous SimpleHttpRequestBuilder builds
 * the HTTP params from the payload and returns the response bytes unchanged. Each finished
 * request's overview is forwarded to handleRequestOverview, which does nothing unless a subclass
 * overrides it.
 */
package com.nornera.android.core.data.remote;

import android.content.Context;

import com.nornera.android.core.AppContext;
import com.nornera.android.core.communication.Communication;
import com.nornera.android.core.communication.RequestOverview;
import com.nornera.android.core.communication.builders.SimpleHttpRequestBuilder;
import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.communication.requests.params.HttpRequestParams;
import com.nornera.android.core.communication.util.RestfulMethod;
import com.nornera.android.core.exception.ErrorHandlerManager;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.log.Logger;

import java.util.HashMap;

public class DataRequestor
	implements Requestor<byte[]>
{
	private static final String logTag = Logger.makeTag(DataRequestor.class);
	private final ErrorHandlerManager errorHandlerManager;

	public DataRequestor(Context context, ErrorHandlerManager errorHandlerManager)
	{
		// build() reads the context back from AppContext rather than from a field, so it is set
		// here before any request is made.
		AppContext.set(context);
		this.errorHandlerManager = errorHandlerManager;
	}

	@Override
	public void sendRequestWithData(final SerializedData data,
									final RestfulMethod service,
									final RequestListener<byte[]> listener)
	{
		// A new builder per call captures this call's data, service and payload type.
		SimpleHttpRequestBuilder<byte[]> builder = new SimpleHttpRequestBuilder<byte[]>(errorHandlerManager)
		{
			@Override
			public byte[] convert(byte[] result)
				throws Throwable
			{
				return toBytes(result);
			}

			@Override
			public HttpRequestParams build()
				throws Throwable
			{
				// The body is the raw payload bytes, whatever their type.
				HttpRequestParams params = new HttpRequestParams(AppContext.get(), service);
				params.setBody(data.getData());

				// JSON and protobuf payloads are labelled with their type; other types are sent
				// without headers.
				if(SerializedData.SERIALIZATION_TYPE_JSON == data.getType() ||
						SerializedData.SERIALIZATION_TYPE_PROTOBUF == data.getType())
				{
					HashMap<String, String> headers = new HashMap<String, String>();
					// For example, a payload of type PROTOBUF gets "Content-Type:
					// application/x-protobuf", and one of type JSON gets "application/json".
					headers.put("Content-Type", SerializedData.SERIALIZATION_TYPE_JSON == data.getType() ? "application/json" : "application/x-protobuf");
					params.setHeaders(headers);
				}
				return params;
			}

			public byte[] toBytes(byte[] data)
				throws Throwable
			{
				return data;
			}

			@Override
			public void handleRequestOverview(RequestOverview requestOverview)
			{
				DataRequestor.this.handleRequestOverview(requestOverview);
			}
		};

		try
		{
			// Only NorneRaException reaches onRequestFailed; any other throwable propagates to
			// the caller.
			listener.onRequestFinished(Communication.executeSync(builder));
		}
		catch(NorneRaException e)
		{
			listener.onRequestFailed(e);
		}
	}

	/**
	 * Receives each finished request's metrics; a requestor whose requests are measured overrides it.
	 */
	protected void handleRequestOverview(RequestOverview requestOverview)
	{
	}
}

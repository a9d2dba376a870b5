package com.nornera.android.core.data.remote;

import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.communication.util.RestfulMethod;

/**
 * Sends serialized data to a service.
 */
public interface Requestor<T>
{
    void sendRequestWithData(SerializedData data, RestfulMethod service, RequestListener<T> listener);
}

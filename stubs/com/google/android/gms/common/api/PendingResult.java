// Stand-in for Google Play services' PendingResult: the calls of this stand-in are done at once, so
// the result is handed over as soon as a callback is set.
package com.google.android.gms.common.api;

public class PendingResult<R>
{
    private final R result;

    public PendingResult(R result)
    {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<R> callback)
    {
        callback.onResult(result);
    }
}

/*
 * Hands callers a RequestController limited to cancel and isTerminated. Terminated means the
 * controller was cancelled or finished, and a null controller makes cancel do nothing.
 */
package com.nornera.android.core.communication;

public final class Request
{

    private RequestController httpRequest;

    private Request(RequestController httpRequest)
    {
        this.httpRequest = httpRequest;
    }

    public void cancel()
    {
        if (httpRequest != null)
        {
            httpRequest.cancel();
        }
    }

    public static Request get(RequestController httpRequest)
    {
        return new Request(httpRequest);
    }

    public boolean isTerminated()
    {
        return !httpRequest.isActive();
    }
}

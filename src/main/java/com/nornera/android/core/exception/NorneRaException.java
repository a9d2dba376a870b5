/*
 * Exception type that can carry a JSON object of extras and builds one-line messages from any
 * throwable, falling back to the cause chain when a message is missing.
 */
package com.nornera.android.core.exception;

import org.json.JSONObject;

public class NorneRaException extends Exception
{
    /**
     * Transient, so the extras are left out when the exception is serialized.
     */
    private transient JSONObject extras;

    public NorneRaException()
    {
        super();
    }

    public NorneRaException(String message)
    {
        super(message);
    }

    public NorneRaException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public String getFormattedMessage()
    {
        return getFormattedMessage(this);
    }

    /**
     * When getMessage is null but a cause exists, the text recurses into the cause; for example, a
     * throwable with no message whose cause is IllegalStateException("bad") gives "<OuterName>:
     * Cause: IllegalStateException: bad", while null gives "null".
     */
    public static String getFormattedMessage(Throwable throwable)
    {
        if (throwable != null)
        {
            if (throwable.getMessage() != null)
            {
                return throwable.getClass().getSimpleName() + ": " + throwable.getMessage();
            }
            else if (throwable.getCause() != null)
            {
                return throwable.getClass().getSimpleName() + ": Cause: " + getFormattedMessage(throwable.getCause());
            }
        }

        // it couldn't build a nice exception message
        return "" + throwable;
    }

    public JSONObject getExtras()
    {
        return extras;
    }

    public void setExtras(JSONObject extras)
    {
        this.extras = extras;
    }

    /**
     * Null and any throwable that is not an NorneRaException count as unhandled.
     */
    public static boolean isUnhandledError(Throwable throwable)
    {
        return throwable instanceof NorneRaUnhandledException || !(throwable instanceof NorneRaException);
    }
}

package com.nornera.android.core.exception;

import com.nornera.android.core.communication.JSONMapping;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the error codes of a JSON error body into the exception of the first handler that claims
 * their category.
 */
public class ErrorHandlerManager
{
    private final List<ErrorHandler> handlers = new ArrayList<>();

    public synchronized void addErrorHandler(ErrorHandler handler)
    {
        handlers.add(handler);
    }

    /**
     * @return the mapped exception, or null when no handler claims any code of the body.
     */
    public synchronized NorneRaException responseHandler(JSONObject body)
    {
        JSONArray errors = body.optJSONArray(JSONMapping.Error.KEY_ERRORS);
        List<String> codes = new ArrayList<>();
        if (errors != null)
        {
            for (int i = 0; i < errors.length(); i++)
            {
                codes.add(errors.optString(i));
            }
        }
        else if (body.optString(JSONMapping.Error.KEY_ERRORS, null) != null)
        {
            codes.add(body.optString(JSONMapping.Error.KEY_ERRORS));
        }

        for (String code : codes)
        {
            int dot = code.indexOf('.');
            String category = dot >= 0 ? code.substring(0, dot) : code;
            for (ErrorHandler handler : handlers)
            {
                if (handler.shouldHandler(category))
                {
                    try
                    {
                        handler.handle(code);
                    }
                    catch (NorneRaException e)
                    {
                        return e;
                    }
                }
            }
        }
        return null;
    }
}

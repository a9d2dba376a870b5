package com.nornera.android.core.communication.util;

import android.content.Context;
import android.webkit.WebSettings;

/**
 * The WebView User-Agent, read without creating a WebView so it works off the main thread.
 */
public final class WebViewHelper
{
    private static String userAgent;

    private WebViewHelper()
    {
    }

    public static synchronized String getDefaultUserAgentString(Context context)
    {
        if (userAgent == null)
        {
            try
            {
                userAgent = WebSettings.getDefaultUserAgent(context);
            }
            catch (Throwable t)
            {
                // Without a WebView provider the system HTTP agent stands in.
                return System.getProperty("http.agent");
            }
        }
        return userAgent;
    }
}

package com.nornera.android.ads.views;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

/**
 * A web view that native code can run scripts in.
 */
public class NorneRaWebView extends WebView
{
  public NorneRaWebView(Context context)
  {
    super(context);
  }

  /**
   * Runs the script in the page; the script's result is not waited for.
   *
   * @return true when the script was handed to the page
   */
  public boolean evaluateScript(String script)
  {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
    {
      evaluateJavascript(script, null);
    }
    else
    {
      loadUrl("javascript:" + script);
    }
    return true;
  }
}

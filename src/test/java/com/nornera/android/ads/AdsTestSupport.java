package com.nornera.android.ads;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.nornera.android.ads.core.AdRequestDispatcher;
import com.nornera.android.ads.core.AdsErrorCodes;
import com.nornera.android.ads.private_.AdsAuthentication;
import com.nornera.android.ads.private_.AnalyticsManager;
import com.nornera.android.ads.private_.ConfigCoordinator;
import com.nornera.android.ads.views.AdWebView;
import com.nornera.android.core.RequestApi;

import org.mozilla.javascript.Scriptable;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/**
 * Starts the stand-in server and clears the SDK's process-wide state, which outlives each test's
 * application.
 */
public final class AdsTestSupport
{
  static final String ADS_KEY = "stand-in-ads-key";

  private AdsTestSupport()
  {
  }

  public static void reset() throws Exception
  {
    StubServer.start();
    ((AtomicReference<?>) field(AnalyticsManager.class, "instance").get(null)).set(null);
    ((AtomicReference<?>) field(ConfigCoordinator.class, "instance").get(null)).set(null);
    field(NorneRaOptions.class, "instance").set(null, null);
    field(AdsAuthentication.class, "instance").set(null, null);
    for (AdsErrorCodes.AdsModule module : new AdsErrorCodes.AdsModule[]{AdsErrorCodes.Modules.ADS, AdsErrorCodes.Feature.ADS,
        AdsErrorCodes.Feature.CONFIG, AdsErrorCodes.Feature.USER_PROFILE, AdsErrorCodes.Internal.UNHANDLED})
    {
      module.setValid();
      module.setInactive();
    }
    AdRequestDispatcher.getInstance().setAdViewer(null);
    RequestApi.reset();
  }

  /**
   * Initializes the SDK as an app does, with the stand-in ads key.
   */
  static void init(Context context)
  {
    NorneRaOptions options = NorneRaOptions.getInstance(context);
    options.setAdsKey(ADS_KEY);
    options.setLogEnabled(true);
    NorneRa.init(context, options);
  }

  static Field field(Class<?> owner, String name) throws NoSuchFieldException
  {
    Field field = owner.getDeclaredField(name);
    field.setAccessible(true);
    return field;
  }

  /**
   * Runs the main looper until the condition holds, while the network answers on other threads.
   */
  static void waitFor(String what, Callable<Boolean> condition) throws Exception
  {
    long end = System.currentTimeMillis() + 20000;
    while (!condition.call())
    {
      if (System.currentTimeMillis() > end)
      {
        fail("Timed out waiting for " + what);
      }
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
  }

  /**
   * What the window manager does when the activity's window is shown (Robolectric leaves it hidden).
   */
  static void showWindow(Activity activity)
  {
    Object root = ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView(), "getViewRootImpl");
    ReflectionHelpers.callInstanceMethod(root, "dispatchAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * The ad's web view in the view tree, once the ad has been handed to it.
   */
  public static AdWebView webViewIn(View view)
  {
    if (view instanceof AdWebView)
    {
      return (AdWebView) view;
    }
    if (view instanceof ViewGroup)
    {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
      {
        AdWebView found = webViewIn(((ViewGroup) view).getChildAt(i));
        if (found != null)
        {
          return found;
        }
      }
    }
    return null;
  }

  /**
   * What the browser engine does when the ad's page is done (Robolectric's web view loads nothing).
   */
  public static void finishPage(AdWebView webView)
  {
    shadowOf(webView).getWebViewClient().onPageFinished(webView, "about:blank");
  }

  /**
   * The url that the ad's MRAID call sends through the bridge script, which Rhino runs here as
   * Robolectric's web view runs no script.
   */
  public static String mraidUrl(Context context, String call) throws Exception
  {
    org.mozilla.javascript.Context js = org.mozilla.javascript.Context.enter();
    try
    {
      js.setOptimizationLevel(-1);
      Scriptable window = js.initStandardObjects();
      js.evaluateString(window, "var window = this; window.location = {};", "window", 1, null);
      js.evaluateReader(window, new InputStreamReader(context.getResources().openRawResource(R.raw.ilm_mraid), "UTF-8"), "ilm_mraid.js", 1, null);
      return js.evaluateString(window, call + "; window.location.href", "ad", 1, null).toString();
    }
    finally
    {
      org.mozilla.javascript.Context.exit();
    }
  }
}

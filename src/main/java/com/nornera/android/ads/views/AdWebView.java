package com.nornera.android.ads.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nornera.android.ads.AdError;
import com.nornera.android.ads.R;
import com.nornera.android.ads.core.AdContentView;
import com.nornera.android.ads.core.AdWebViewListener;
import com.nornera.android.ads.private_.AdEventType;
import com.nornera.android.ads.private_.AdFeature;
import com.nornera.android.ads.private_.AdFormat;
import com.nornera.android.ads.private_.AnalyticsManager;
import com.nornera.android.ads.private_.ClickAction;
import com.nornera.android.ads.private_.CustomActionUrlBuilder;
import com.nornera.android.ads.private_.DeviceFeatures;
import com.nornera.android.ads.private_.HtmlUtils;
import com.nornera.android.ads.private_.MarkupAdvertisement;
import com.nornera.android.ads.private_.MraidAction;
import com.nornera.android.ads.private_.OrientationProperties;
import com.nornera.android.ads.private_.SdkBridge;
import com.nornera.android.ads.private_.TouchTracker;
import com.nornera.android.ads.private_.TrackingUrlRegistrar;
import com.nornera.android.core.log.DevLogger;
import com.nornera.android.core.models.Size;
import com.nornera.android.core.util.ScreenHelper;
import com.nornera.android.core.util.UrlUtils;

import java.io.InputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Shows a markup ad. Ads that use MRAID get the bridge script (res/raw/ilm_mraid.js), whose
 * commands come back as "mraid://command?params" urls; every other url the ad opens goes to the
 * {@link AdWebViewListener}.
 */
public class AdWebView extends NorneRaWebView
{
  private static final String MRAID_SCHEME = "mraid://";

  private final TouchTracker touchTracker;
  private AdWebViewListener listener;
  private AdContentView contentView;
  private MarkupAdvertisement ad;
  private long loadStartedAt;

  public AdWebView(Context context)
  {
    super(context);
    touchTracker = new TouchTracker(this);
    getSettings().setJavaScriptEnabled(true);
    setBackgroundColor(Color.TRANSPARENT);
    setWebViewClient(new WebViewClient()
    {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url)
      {
        return handleUrl(url);
      }

      @Override
      public void onPageFinished(WebView view, String url)
      {
        onLoaded();
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
      {
        if (ad != null)
        {
          AnalyticsManager.getInstance(getContext()).trackWebViewLoadingError(ad,
              SystemClock.elapsedRealtime() - loadStartedAt, description);
        }
        if (listener != null)
        {
          listener.onAdError(AdWebView.this, AdError.NETWORK_ERROR, failingUrl, description);
        }
      }
    });
  }

  public void setAdWebViewClient(AdWebViewListener listener)
  {
    this.listener = listener;
  }

  /**
   * The content view gets the ad's close and custom-close commands.
   */
  public void attachToContentView(AdContentView contentView)
  {
    this.contentView = contentView;
  }

  public MarkupAdvertisement getAd()
  {
    return ad;
  }

  public void loadAd(MarkupAdvertisement ad)
  {
    this.ad = ad;
    String markup = ad.getMarkup();
    if (ad.hasMarkup())
    {
      markup = "<script>" + readBridgeScript() + "</script>" + markup;
    }
    loadStartedAt = SystemClock.elapsedRealtime();
    loadDataWithBaseURL(null, HtmlUtils.wrapInHtmlDocument(markup), "text/html", "UTF-8", null);
  }

  private String readBridgeScript()
  {
    InputStream stream = getResources().openRawResource(R.raw.ilm_mraid);
    Scanner scanner = new Scanner(stream, "UTF-8").useDelimiter("\\A");
    String script = scanner.hasNext() ? scanner.next() : "";
    scanner.close();
    return script;
  }

  private void onLoaded()
  {
    if (ad == null)
    {
      return;
    }
    AnalyticsManager.getInstance(getContext()).trackWebViewLoading(ad,
        SystemClock.elapsedRealtime() - loadStartedAt, System.currentTimeMillis());
    if (ad.hasMarkup())
    {
      JSONObject supports = new JSONObject();
      Map<AdFeature, Boolean> features = DeviceFeatures.getFeatures(getActivity(), this);
      try
      {
        for (Map.Entry<AdFeature, Boolean> feature : features.entrySet())
        {
          supports.put(feature.getKey().toString(), feature.getValue());
        }
      }
      catch (Exception ignored)
      {
        // A feature left out is reported as not supported.
      }
      Size screen = ScreenHelper.getScreenSizeInDp(getContext());
      AdFormat format = ad.getAdType().isFullScreen() ? AdFormat.INTERSTITIAL : AdFormat.INLINE;
      evaluateScript("window.sdkBridge.init('" + format + "'," + supports + "," + (int) screen.getWidth() + ","
          + (int) screen.getHeight() + ");");
    }
    if (listener != null)
    {
      listener.onAdLoaded(this);
    }
  }

  private Activity getActivity()
  {
    return getContext() instanceof Activity ? (Activity) getContext() : null;
  }

  boolean handleUrl(String url)
  {
    if (url != null && url.startsWith(MRAID_SCHEME))
    {
      try
      {
        runCommand(url);
      }
      catch (Exception e)
      {
        DevLogger.w("MRAID command failed: " + url + ". " + e.getMessage());
      }
      SdkBridge.notifyNativeCallComplete(this);
      return true;
    }
    return listener == null || listener.shouldOverrideUrl(this, url, touchTracker.wasRecentlyTouched());
  }

  private void runCommand(String url) throws Exception
  {
    URI uri = new URI(url);
    MraidAction action = MraidAction.fromString(uri.getHost());
    Map<String, Object> params = new HashMap<String, Object>(UrlUtils.extractParamsFromURI(uri));

    // Commands that act for the user only run right after the user touched the ad.
    if (action.isInteractive() && !touchTracker.wasRecentlyTouched())
    {
      DevLogger.i("MRAID " + action + " dismissed because the ad was not recently touched.");
      return;
    }

    switch (action)
    {
      case OPEN:
        if (listener != null)
        {
          listener.shouldOverrideUrl(this, (String) params.get("url"), true);
        }
        break;
      case CLOSE:
        if (contentView != null)
        {
          contentView.close();
        }
        break;
      case USE_CUSTOM_CLOSE:
        if (contentView != null)
        {
          contentView.setCloseEnabled(!Boolean.parseBoolean((String) params.get("useCustomClose")));
        }
        break;
      case SET_ORIENTATION_PROPERTIES:
        OrientationProperties properties = OrientationProperties.fromMap(params);
        if (getActivity() != null && properties.forceOrientation != null)
        {
          getActivity().setRequestedOrientation(properties.forceOrientation.getCode());
        }
        break;
      case PLAY_VIDEO:
      case STORE_PICTURE:
      case CREATE_CALENDAR_EVENT:
        if (listener != null)
        {
          listener.shouldOverrideUrl(this, CustomActionUrlBuilder.buildUrl(ClickAction.fromValue(action.toString()), params), true);
        }
        break;
      case VPAID:
        TrackingUrlRegistrar.register(getContext(), AdEventType.fromValue((String) params.get("event")), ad);
        break;
      default:
        // Expand and resize keep the ad at its size.
        evaluateScript("window.sdkBridge.fireError('" + action + " is not supported', '" + action + "');");
        break;
    }
  }
}

/*
 * Shows the page whose address arrives in the "Url" argument in a WebView with JavaScript enabled,
 * with a thin horizontal progress bar laid over the top edge of the activity content. Links that
 * are not valid HTTP URLs leave the WebView and go to an intent built by IntentUtils. The page
 * title becomes the activity title. The options menu either shares the current title and URL as
 * plain text or opens the URL outside the app. Back presses walk the page history before the
 * default handling runs. The fragment needs the arguments set by newInstance, and the WebView is
 * paused, resumed and destroyed along with it.
 */
package com.nornera.android.ads.private_;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.nornera.android.ads.R;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.util.IntentUtils;
import com.nornera.android.core.util.MetricsUtils;
import com.nornera.android.core.util.Validator;

/**
 * A fragment that shows a web page using {@link WebView}.
 */
public class MiniBrowserFragment extends BaseAdFragment
{

  private static final String TAG = Logger.makeTag(MiniBrowserFragment.class);

  private WebView webView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without this call, onCreateOptionsMenu is never invoked and the share and open-in-browser
    // actions do not appear.
    setHasOptionsMenu(true);
  }

  @SuppressLint("SetJavaScriptEnabled")
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    try
    {
      final ProgressBar progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
      progressBar.setMax(100);
      final FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView();
      // The bar is added to the window's decor view, not to the returned view, so it can be placed
      // over the content area's top edge.
      decorView.addView(progressBar, new FrameLayout.LayoutParams(
              FrameLayout.LayoutParams.MATCH_PARENT,
              (int) MetricsUtils.dipToPx(getActivity(),8.0f)));

      // Positions the progress bar over the top of the content once the layout is measured
      progressBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          View contentView = decorView.findViewById(android.R.id.content);
          // Centres the bar on the top edge of the content. For example, if 8 dp converts to 24
          // px, the bar's top is set 12 px above the content's y, so half of it overlaps the
          // content. The listener is removed after this first pass, so later layouts do not move
          // the bar again.
          progressBar.setY(contentView.getY() - (MetricsUtils.dipToPx(getActivity(),8.0f) / 2));
          VisibilityRules.removeGlobalLayoutListener(progressBar.getViewTreeObserver(), this);
        }
      });

      webView = new WebView(getActivity());
      webView.getSettings().setJavaScriptEnabled(true);
      webView.setWebViewClient(new WebViewClient()
      {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
          // Returning true stops the WebView from loading the URL. For non-HTTP schemes the link
          // is handed to another activity instead, and when no activity can handle it the tap is
          // simply dropped.
          boolean shouldOverride = !Validator.isValidHttpUrl(url);
          if (shouldOverride)
          {
            try
            {
              startActivity(IntentUtils.getIntentForUri(getActivity(), url));
            }
            catch (ActivityNotFoundException ignored)
            {
            }
          }
          return shouldOverride;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
          // Only visibility is toggled here; the bar's value comes from onProgressChanged, in the
          // 0 to 100 range that matches setMax(100).
          progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
          progressBar.setVisibility(View.INVISIBLE);
        }

      });

      webView.setWebChromeClient(new WebChromeClient()
      {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
          getActivity().setTitle(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
          progressBar.setProgress(newProgress);
        }

      });
    }
    catch (Throwable throwable)
    {
      // On failure the error is reported, the activity is finished and no view is returned.
      notifyCriticalError(TAG, throwable);
      return null;
    }

    return webView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Reads the address that newInstance stored under the same key.
    String url = getArguments().getString("Url");
    webView.loadUrl(url);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.ilm_mini_browser_menu, menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    int i = menuItem.getItemId();
    // Every item, including unrecognised ones, is reported as handled because the method returns
    // true.
    if (i == R.id.ilm_action_share)
    {
      Intent shareIntent = new Intent(Intent.ACTION_SEND);
      shareIntent.setType("text/plain");
      shareIntent.putExtra(Intent.EXTRA_SUBJECT, webView.getTitle());
      shareIntent.putExtra(Intent.EXTRA_TEXT, webView.getUrl());
      startActivity(shareIntent);
    }
    else if (i == R.id.ilm_action_open_browser)
    {
      startActivity(IntentUtils.getIntentForUri(getActivity(), webView.getUrl()));
    }
    return true;
  }

  @Override
  public void onPause() {
    super.onPause();
    // The WebView is paused after the fragment and resumed before it, so page activity stops only
    // while the fragment is paused.
    webView.onPause();
  }

  @Override
  public void onResume() {
    webView.onResume();
    super.onResume();
  }

  @Override
  public void onDestroy() {
    // Nulling the field after destroy makes onBackPressed skip the destroyed WebView.
    if (webView != null)
    {
      webView.destroy();
      webView = null;
    }
    super.onDestroy();
  }

  @Override
  public boolean onBackPressed() {
    boolean result;
    // Back first navigates within the page history; only when there is no history left does the
    // base fragment handle it.
    if (webView != null && webView.canGoBack())
    {
      webView.goBack();
      result = true;
    }
    else
    {
      result = super.onBackPressed();
    }
    return result;
  }

  public static MiniBrowserFragment newInstance(String clickUrl) {
    final Bundle bundle = new Bundle();
    bundle.putString("Url", clickUrl);

    final MiniBrowserFragment fragment = new MiniBrowserFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

}

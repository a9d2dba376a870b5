package com.nordenor.android.sdk.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.nordenor.android.sdk.location.LocationTracker;
import com.nordenor.android.sdk.managers.AdServerRequest;
import com.nordenor.android.sdk.networks.adapters.nativeadapters.AdMobNativeAdapter;
import com.nordenor.android.sdk.networks.adapters.nativeadapters.AppLovinNativeAdapter;
import com.nordenor.android.sdk.networks.adapters.nativeadapters.AppnextAdapter;
import com.nordenor.android.sdk.networks.adapters.nativeadapters.AvocarrotAdapter;
import com.nordenor.android.sdk.networks.adapters.nativeadapters.FacebookAdapter;
import com.nordenor.android.sdk.networks.adapters.nativeadapters.InMobiAdapter;
import com.nordenor.android.sdk.networks.adapters.nativeadapters.LeadboltAdapter;
import com.nordenor.android.sdk.networks.adapters.nativeadapters.MoPubAdapter;
import com.nordenor.android.sdk.networks.adapters.nativeadapters.MobVistaNativeAdapter;
import com.nordenor.android.sdk.networks.adapters.nativeadapters.MyTargetNativeAdapter;
import com.nordenor.android.sdk.networks.adapters.nativeadapters.NorneRaAdapter;
import com.nordenor.android.sdk.networks.adapters.nativeadapters.StartAppNativeAdapter;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.ParamsType;
import com.nordenor.android.sdk.util.ParamParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * A native ad shown in the host's own layout. load() asks the ad server which network serves the
 * placement (answer: {"network": AdNetworkType name, "ids": [that network's ids]}), builds that
 * network's adapter and loads it; renderView(adView) puts the ad into the host's view, which then
 * tracks viewability, the impression and the refresh.
 */
public class AdClientNativeAd {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ParamParser paramParser = new ParamParser(null);
    private NativeAdRenderer renderer;
    private NativeAdListener listener;
    private BaseNativeAdAdapter adapter;
    private AdNetworkType networkType;
    private AdClientNativeAdView view;

    private volatile boolean loaded;
    private volatile boolean destroyed;
    private volatile boolean paused;
    private volatile boolean stopped;
    private volatile boolean viewed;
    private volatile boolean impressionTracked;
    private volatile boolean impressionTrackingInProgress;
    private long visibleTime;

    /** The context must be the Activity: some networks need one. */
    public AdClientNativeAd(Context context) {
        this.context = context;
        LocationTracker.getInstance().setContext(context);
    }

    public Context getContext() {
        return context;
    }

    public void setConfiguration(Map<ParamsType, Object> configuration) {
        paramParser = new ParamParser(configuration);
    }

    public ParamParser getParamParser() {
        return paramParser;
    }

    public void setRenderer(NativeAdRenderer renderer) {
        this.renderer = renderer;
    }

    public NativeAdRenderer getRenderer() {
        return renderer;
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public AdNetworkType getNetworkType() {
        return networkType;
    }

    public String getTextAsset(String key) {
        return adapter != null ? adapter.getTextAssets().get(key) : null;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void load() {
        loaded = false;
        stopped = false;
        AdServerRequest.request(context, paramParser, AdType.NATIVE.toString(), new AdServerRequest.Callback() {
            @Override
            public void onResponse(JSONObject response) {
                if (destroyed) {
                    return;
                }
                try {
                    AdNetworkType network = AdNetworkType.valueOf(response.getString("network"));
                    BaseNativeAdAdapter next = createAdapter(network, response.getJSONArray("ids"));
                    if (adapter != null) {
                        adapter.destroy();
                    }
                    adapter = next;
                    networkType = network;
                    next.load();
                } catch (Exception e) {
                    onAdFailed(String.valueOf(e));
                }
            }

            @Override
            public void onError(String message) {
                onAdFailed(message);
            }
        });
    }

    private BaseNativeAdAdapter createAdapter(AdNetworkType network, JSONArray ids) throws Exception {
        switch (network) {
            case AD_MOB: return new AdMobNativeAdapter(this, ids.getString(0));
            case APPLOVIN: return new AppLovinNativeAdapter(this, ids.getString(0));
            case APPNEXT: return new AppnextAdapter(this, ids.getString(0));
            case AVOCARROT: return new AvocarrotAdapter(this, ids.getString(0), ids.getString(1));
            case FACEBOOK: return new FacebookAdapter(this, ids.getString(0));
            case IN_MOBI_V3: return new InMobiAdapter(this, ids.getString(0), ids.getLong(1));
            case LEADBOLT: return new LeadboltAdapter(this, ids.getString(0));
            case MOBVISTA: return new MobVistaNativeAdapter(this, ids.getString(0), ids.getString(1), ids.getString(2));
            case MO_PUB: return new MoPubAdapter(this, ids.getString(0));
            case MY_TARGET: return new MyTargetNativeAdapter(this, ids.getInt(0));
            case IN_LOCO_MEDIA: return new NorneRaAdapter(this, ids.getString(0), ids.getString(1));
            case START_APP: return new StartAppNativeAdapter(this, ids.getString(0), ids.getBoolean(1));
            default: throw new IllegalArgumentException("No adapter for " + network);
        }
    }

    /**
     * Wraps the host's ad view (its views bound by the renderer's binder) and shows the ad in it
     * once loaded; a refreshed ad appears in the same view.
     */
    public AdClientNativeAdView renderView(View adView) {
        if (view == null || view.getAdView() != adView) {
            view = new AdClientNativeAdView(context, adView);
        }
        if (loaded) {
            render(view);
        }
        return view;
    }

    private void render(AdClientNativeAdView view) {
        renderer.renderAssets(view, adapter);
        adapter.render(view);
        renderer.showPrivacyIcon(view, adapter);
        view.attachAdView();
        view.setNativeAd(this);
        view.startCheck();
    }

    public void pause() {
        paused = true;
        if (view != null) {
            view.onPause();
        }
    }

    public void resume() {
        paused = false;
        if (view != null) {
            view.onResume();
        }
    }

    public void destroy() {
        destroyed = true;
        if (view != null) {
            view.onDestroy();
        }
        if (adapter != null) {
            adapter.destroy();
        }
    }

    void onAdLoaded() {
        postRunnable(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (view != null) {
                    render(view);
                }
                if (listener != null) {
                    listener.onLoadedAd(AdClientNativeAd.this);
                }
            }
        });
    }

    void onAdFailed(final String message) {
        postRunnable(new Runnable() {
            @Override
            public void run() {
                stopped = true;
                if (listener != null) {
                    listener.onFailedToReceiveAd(AdClientNativeAd.this, message);
                }
            }
        });
    }

    void onAdClicked() {
        postRunnable(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onShowAdScreen(AdClientNativeAd.this);
                }
            }
        });
    }

    void onImpression() {
        synchronized (this) {
            if (impressionTracked) {
                return;
            }
            impressionTracked = true;
        }
        postRunnable(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onReceivedAd(AdClientNativeAd.this);
                }
                // The checker may have stopped while the network decided; it now counts toward
                // the refresh.
                if (view != null) {
                    view.startCheck();
                }
            }
        });
    }

    boolean isDestroyed() {
        return destroyed;
    }

    boolean isPaused() {
        return paused;
    }

    /** After a failed load there is nothing to check or refresh until the next load. */
    boolean isStopped() {
        return stopped;
    }

    boolean isImpressionTracked() {
        return impressionTracked;
    }

    /** In seconds; 0 means no refresh. */
    int getRefreshInterval() {
        return paramParser.getRefreshInterval();
    }

    void addVisibleTime(long ms) {
        visibleTime += ms;
        int interval = getRefreshInterval();
        if (interval > 0 && visibleTime >= interval * 1000L && view != null) {
            visibleTime = 0;
            view.refreshIfVisible();
        }
    }

    /** No ad to watch, or the network decides the impression itself and has not yet. */
    boolean shouldStopChecking() {
        BaseNativeAdAdapter current = adapter;
        return !loaded || current == null
                || (current.waitForShowedMinimalTimeFromSupportNetwork() && !current.isShowedMinimalTimeFromSupportNetwork());
    }

    boolean isViewed() {
        return viewed;
    }

    void setViewed(boolean viewed) {
        this.viewed = viewed;
    }

    boolean isImpressionTrackingInProgress() {
        return impressionTrackingInProgress;
    }

    /**
     * Called on the checker thread once the ad was seen. The adapter sends the impression where
     * it has to, on the main thread; where the network counts it itself, the impression is
     * reported here. Repeats are ignored by onImpression.
     */
    void trackImpression(final AdClientNativeAdView view) {
        impressionTrackingInProgress = true;
        postRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseNativeAdAdapter current = adapter;
                    if (current != null && !destroyed) {
                        current.sendImpressionsFromSupportNetwork(view);
                        if (current.isImpressionsSentBySupportNetwork() && !current.waitForShowedMinimalTimeFromSupportNetwork()) {
                            onImpression();
                        }
                    }
                } finally {
                    impressionTrackingInProgress = false;
                }
            }
        });
    }

    void postRunnable(Runnable runnable) {
        handler.post(runnable);
    }

    /** Loads a new ad into the same view; its viewability and impression start over. */
    void refresh(AdClientNativeAdView view) {
        viewed = false;
        impressionTracked = false;
        impressionTrackingInProgress = false;
        visibleTime = 0;
        this.view = view;
        load();
    }
}

package com.nordenor.android.sdk.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;

import com.nordenor.android.sdk.listeners.ClientAdListener;
import com.nordenor.android.sdk.location.LocationTracker;
import com.nordenor.android.sdk.managers.AdServerRequest;
import com.nordenor.android.sdk.type.ParamsType;
import com.nordenor.android.sdk.util.AdClientLog;
import com.nordenor.android.sdk.util.ParamParser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base of the banner and interstitial views: configuration, loading from the ad server, the ad's
 * click and the listener events. An ad is the server's JSON answer with "text" and "click_url".
 */
public abstract class AbstractAdClientView extends FrameLayout {

    private final List<ClientAdListener> listeners = new ArrayList<>();
    protected ParamParser params = new ParamParser(null);
    protected JSONObject ad;
    private boolean destroyed;

    public AbstractAdClientView(Context context) {
        super(context);
        LocationTracker.getInstance().setContext(context);
    }

    /** The user agent of this device's HTTP stack, sent with every ad request. */
    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }

    public void addClientAdListener(ClientAdListener listener) {
        listeners.add(listener);
    }

    public void setConfiguration(Map<ParamsType, Object> configuration) {
        params = new ParamParser(configuration);
    }

    public boolean isAdLoaded() {
        return ad != null;
    }

    protected abstract String getAdType();

    /** Called on the main thread with the loaded ad. */
    protected abstract void onAdLoaded(JSONObject ad);

    public void load() {
        for (ClientAdListener listener : listeners) {
            listener.onLoadingAd(this, "Loading " + getAdType() + " ad for " + params.getPlacementKey());
        }
        AdServerRequest.request(getContext(), params, getAdType(), new AdServerRequest.Callback() {
            @Override
            public void onResponse(JSONObject response) {
                if (destroyed) {
                    return;
                }
                ad = response;
                onAdLoaded(response);
                for (ClientAdListener listener : listeners) {
                    listener.onReceivedAd(AbstractAdClientView.this);
                }
            }

            @Override
            public void onError(String message) {
                AdClientLog.d("AdClientSDK", "No ad: " + message, null);
                if (destroyed) {
                    return;
                }
                for (ClientAdListener listener : listeners) {
                    listener.onFailedToReceiveAd(AbstractAdClientView.this);
                }
            }
        });
    }

    /** Opens the ad's click URL and tells the listeners. */
    protected void click() {
        String url = ad != null ? ad.optString("click_url", null) : null;
        if (url != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
        for (ClientAdListener listener : listeners) {
            listener.onShowAdScreen(this);
        }
    }

    protected void closed() {
        for (ClientAdListener listener : listeners) {
            listener.onClosedAd(this);
        }
    }

    public void destroy() {
        destroyed = true;
        ad = null;
        removeAllViews();
    }
}

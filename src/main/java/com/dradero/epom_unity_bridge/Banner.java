/*
 * Wraps an SDK banner view for Unity on top of BannerBase, which is given the top or bottom
 * placement, the wrap-content mode and a factory for the view. The constructor builds one config
 * map from Utils and adds the refresh interval and centered text. Each load on the UI thread
 * creates and attaches the view if there is none yet, reapplies that same map and requests an ad.
 * Destruction runs the base class cleanup before destroying the view.
 */
package com.dradero.epom_unity_bridge;

import android.app.Activity;

import com.nordenor.android.sdk.type.ParamsType;
import com.nordenor.android.sdk.view.AdClientView;
import com.dradero.tlplib.ads.BannerBase;
import com.dradero.tlplib.ads.BannerMode;
import com.dradero.tlplib.fns.Fn1;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

public class Banner extends BannerBase<AdClientView> {
    static final String TAG = "Unity-EpomBanner";
    @Override protected String TAG() {return TAG;}
    private static final BannerMode.WrapContent mode = BannerMode.WrapContent.instance;
    private final boolean isTopBanner;
    private final Map<ParamsType, Object> configParams;
    private final AdListenerBridge listener;

    public Banner(
        final String placementKey,
        final String adServerUrl,
        boolean isTopBanner,
        int refreshInterval,
        boolean isChildrenDirected,
        boolean isFamilyDirected,
        Integer age,
        String gender,
        final IUnityAdListener listener
    )
    {
        super(UnityPlayer.currentActivity, isTopBanner, mode, new Fn1<AdClientView>() {
            @Override public AdClientView run() {
                // The factory builds its own bridge around the same Unity listener, separate from
                // the bridge stored in the listener field below.
                return createBanner(UnityPlayer.currentActivity, new AdListenerBridge(listener));
            }
        });
        configParams = Utils
            .formStandardParams(placementKey, adServerUrl, isChildrenDirected, isFamilyDirected, age, gender);
        configParams.put(ParamsType.REFRESH_INTERVAL, refreshInterval);
        configParams.put(ParamsType.TEXT_ALIGN, "center");
        this.listener = new AdListenerBridge(listener);
        this.isTopBanner = isTopBanner;
    }

    private static AdClientView createBanner(Activity activity, AdListenerBridge listener) {
        final AdClientView banner = new AdClientView(activity);
        banner.addClientAdListener(listener);
        return banner;
    }

    @Override protected void loadRunsOnUiThread() {
        // banner is the view field from BannerBase. While it is still null, the view is created
        // here and added to the layout once, before its first load.
        if(banner==null) {
            banner = createBanner(UnityPlayer.currentActivity, listener);
            addToUI(mode, isTopBanner);
        }
        banner.setConfiguration(configParams);
        banner.load();
    }

    @Override protected void beforeDestroyRunsOnUiThread() {
        super.beforeDestroyRunsOnUiThread();
        banner.destroy();
    }

    /* ********* For unity ********** */

    public boolean ready() {
        return banner.isAdLoaded();
    }
}

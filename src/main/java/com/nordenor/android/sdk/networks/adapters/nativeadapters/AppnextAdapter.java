/*
 * Connects the Appnext native ad API to the SDK's native ad adapter. load() asks Appnext for ten
 * ads, picks the first one that is in neither of two time-limited block lists, and copies its
 * image and text fields into assets. render() routes view clicks to Appnext, and
 * sendImpressionsFromSupportNetwork() sends an Appnext impression at most once per ad within the
 * block window. The block lists live in AppnextBlockList as SharedPreferences files keyed by
 * banner ID, so they are shared by every adapter instance and persist between runs.
 */
package com.nordenor.android.sdk.networks.adapters.nativeadapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdView;
import com.nordenor.android.sdk.nativeads.BaseNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.ImageAsset;
import com.nordenor.android.sdk.nativeads.NativeAdDelegate;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.util.AdClientLog;
import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class AppnextAdapter extends BaseNativeAdAdapter {

    /**
     * Created in the constructor for the placement and set to null by destroy(), which is why the
     * click handler and the impression path check it before use.
     */
    private AppnextAPI appnextAPI;
    /**
     * The ad picked by the last successful load. It is null before that and after destroy(), and
     * the render and impression code skip their ad-specific steps while it is null.
     */
    private AppnextAd appnextAd;

    public AppnextAdapter(AdClientNativeAd nativeAd, String placementId) throws Exception {
        super(nativeAd);
        this.appnextAPI = new AppnextAPI(nativeAd.getContext(), placementId);
    }

    @Override
    public void load() throws Exception {
        // The listener is set before loadAds is called, so a result always has a handler. Each
        // call of load() installs a new listener with its own delegate.
        appnextAPI.setAdListener(new AppnextAPI.AppnextAdListener() {
            NativeAdDelegate delegate = new NativeAdDelegate(AdNetworkType.APPNEXT) {
            };

            @Override
            public void onError(final String error) {
                // Any Appnext error is reported as a plain failure, and the error text is not
                // passed on.
                delegate.onFailedToReceiveAd(nativeAd);
            }

            @Override
            public void onAdsLoaded(ArrayList<AppnextAd> ads) {
                // Expired lists are wiped first, so stale entries cannot block ads in the scan
                // below.
                AppnextBlockList.checkAll(nativeAd.getContext());
                if (ads != null && ads.size() > 0) {
                    // Choose not blocked ad.
                    AppnextAd foundAd = null;
                    // Ads are tried in the order Appnext returned them. For example, with ten ads
                    // where the first two were loaded or shown within the last 120 minutes, the
                    // third is chosen.
                    for (AppnextAd ad : ads) {
                        if (!AppnextBlockList.isInBlockAllLists(nativeAd.getContext(), ad)) {
                            // The chosen ad is marked as loaded at once. Any load within the next
                            // 120 minutes, from this instance or another, then skips it.
                            AppnextBlockList.addToLoaded(nativeAd.getContext(), ad, false);
                            foundAd = ad;
                            break;
                        }
                    }
                    // If all returned ads are blocked, the load fails without adding any assets,
                    // just as it does for an empty or null list.
                    if (foundAd != null) {
                        addImageAsset("icon_img", new ImageAsset(foundAd.getImageURL(), 0, 0));
                        addImageAsset("main_img", new ImageAsset(foundAd.getWideImageURL(), 0, 0));
                        addTextAsset("title_asset", foundAd.getAdTitle());
                        addTextAsset("subtitle_asset", foundAd.getCategories());
                        addTextAsset("description_asset", foundAd.getAdDescription());
                        addTextAsset("rating_asset", foundAd.getStoreRating());
                        addTextAsset("advertiser_asset", foundAd.getStoreDownloads());
                        // The Appnext ad gives no call-to-action text here, so a fixed label is
                        // used.
                        addTextAsset("cta_asset", "INSTALL");
                        // Stored before onLoadedAd, so the ad is already in place when the loaded
                        // callback is delivered.
                        appnextAd = foundAd;
                        delegate.onLoadedAd(nativeAd, true);
                    } else {
                        delegate.onFailedToReceiveAd(nativeAd);
                    }
                } else {
                    delegate.onFailedToReceiveAd(nativeAd);
                }
            }
        });
        // Ten ads are asked for, so one that is not blocked can be picked.
        AppnextAdRequest appnextAdRequest = new AppnextAdRequest();
        appnextAdRequest.setCount(10);
        appnextAPI.loadAds(appnextAdRequest);
    }

    @Override
    public void destroy() {
        // The null check lets destroy() run more than once, and finish() is called only on the
        // first run.
        if (appnextAPI != null) {
            appnextAPI.finish();
            appnextAPI = null;
        }
        appnextAd = null;
        super.destroy();
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return false;
    }

    @Override
    protected synchronized void render(AdClientNativeAdView adClientNativeAdView) {
        // No network-provided view is used, and the SDK's own view shows the assets.
        adClientNativeAdView.setSupportView(null);
        if (appnextAd != null) {
            // Refreshes the ad's loaded timestamp at render time, which restarts its 120-minute
            // load block without writing a log line.
            AppnextBlockList.addToLoaded(getNativeAd().getContext(), appnextAd, true);
        }
        getNativeAd().getRenderer().setOnClickListener(adClientNativeAdView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // appnextAPI is checked at click time because destroy() may have cleared it after
                // the view was bound.
                if (appnextAPI != null) {
                    // The opened listener is installed right before adClicked, so the store-open
                    // event for this click reaches a delegate. Errors reported to it are ignored.
                    appnextAPI.setOnAdOpenedListener(new AppnextAPI.OnAdOpened() {
                        @Override
                        public void storeOpened() {
                            NativeAdDelegate delegate = new NativeAdDelegate(AdNetworkType.APPNEXT) {
                            };
                            delegate.onShowAdScreen(nativeAd);
                        }

                        @Override
                        public void onError(String error) {
                        }
                    });
                    if (appnextAd != null) {
                        appnextAPI.adClicked(appnextAd);
                    }
                }
            }
        });
        // Appnext supplies no privacy icon asset here, so the flag is cleared.
        setSupportNetworkHasPrivacyIcon(false);
    }

    @Override
    public synchronized void sendImpressionsFromSupportNetwork(AdClientNativeAdView adView) {
        // Does nothing until a load has succeeded, and nothing after destroy().
        if (appnextAPI != null && appnextAd != null) {
            NativeAdDelegate delegate = new NativeAdDelegate(AdNetworkType.APPNEXT) {
            };
            AppnextBlockList.addToLoaded(getNativeAd().getContext(), appnextAd, true);
            // Before the per-ad check, the whole showed list is pruned if it has gone unchanged
            // for over 120 minutes.
            AppnextBlockList.checkShowed(getNativeAd().getContext());
            // A second display of the same banner within 120 minutes skips adImpression. The
            // SDK-side flag below is still set and onReceivedAd still fires.
            if (!AppnextBlockList.isInBlockListShowed(getNativeAd().getContext(), appnextAd)) {
                appnextAPI.adImpression(appnextAd);
                AppnextBlockList.addToShowed(getNativeAd().getContext(), appnextAd);
            }
            setImpressionsSentBySupportNetwork(true);
            AdClientLog.d("AdClientSDK", "Appnext impression send", null);
            delegate.onReceivedAd(getNativeAd());
        }
    }

    /**
     * Holds two time-limited block lists in SharedPreferences. Each entry maps a banner ID to the
     * time in milliseconds it was added, and a separate key holds the last time that list changed.
     */
    private static class AppnextBlockList {
        private static final String PREFS_NAME_LOADED = "AppnextSupport_loaded_prefs";
        private static final String PREFS_NAME_SHOWED = "AppnextSupport_showed_prefs";
        private static final String KEY_LAST_UPDATE_LOADED = "last_update_loaded";
        private static final String KEY_LAST_UPDATE_SHOWED = "last_update_showed";
        private static final int MINUTES_TO_LOAD_BLOCK = 120;
        private static final int MINUTES_TO_SHOW_BLOCK = 120;
        /**
         * Shared by every method, so read-check-write steps on either preferences file do not
         * interleave across threads. Java monitors are reentrant, so the remove calls made while
         * holding the lock do not deadlock.
         */
        private static final Object lock = new Object();

        private static SharedPreferences getPrefs(final Context context, final String prefsName) {
            return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }

        /**
         * Prunes both lists and is called before a new batch of ads is scanned.
         */
        static synchronized void checkAll(final Context context) {
            checkLoaded(context);
            checkShowed(context);
        }

        /**
         * True if either list blocks the ad. A check can also remove an expired entry for the ad
         * as a side effect.
         */
        static boolean isInBlockAllLists(final Context context, final AppnextAd ad) {
            return (ad != null && isInBlockListShowed(context, ad)) || isInBlockListLoaded(context, ad);
        }

        /**
         * updateOnly only silences the log line; the timestamp is written either way. commit()
         * writes synchronously, and its result decides whether anything is logged.
         */
        static void addToLoaded(final Context context, final AppnextAd ad, boolean updateOnly) {
            synchronized (lock) {
                if (ad != null) {
                    long curTime = System.currentTimeMillis();
                    // The per-ad time and the list's last-update time are written in one commit,
                    // so checkLoaded sees both.
                    boolean result = getPrefs(context, PREFS_NAME_LOADED).edit()
                            .putLong(ad.getBannerID(), curTime)
                            .putLong(KEY_LAST_UPDATE_LOADED, curTime).commit();
                    if (!updateOnly && result) {
                        AdClientLog.d("AdClientSDK", "Appnext native appnextAd load blocking [b_id]:" +
                                ad.getBannerID() + ", [c_id]:" + ad.getCampaignID() + " title:" + ad.getAdTitle(), null);
                    }
                }
            }
        }

        static void removeFromLoaded(final Context context, final AppnextAd ad) {
            synchronized (lock) {
                if (ad != null) {
                    long curTime = System.currentTimeMillis();
                    getPrefs(context, PREFS_NAME_LOADED).edit()
                            .remove(ad.getBannerID())
                            .putLong(KEY_LAST_UPDATE_LOADED, curTime).commit();
                }
            }
        }

        /**
         * Clears the whole file, timestamp key included, only when the list has gone unchanged for
         * over 120 minutes. Every add or remove refreshes that key, so an active list is never
         * wiped here and relies on per-ad expiry instead.
         */
        static void checkLoaded(final Context context) {
            synchronized (lock) {
                SharedPreferences prefs = getPrefs(context, PREFS_NAME_LOADED);
                if (prefs.contains(KEY_LAST_UPDATE_LOADED)) {
                    long curTime = System.currentTimeMillis();
                    long lastUpdate = prefs.getLong(KEY_LAST_UPDATE_LOADED, 0);
                    if (lastUpdate > 0) {
                        // convert truncates, so 120 minutes 59 seconds gives 120, which is not
                        // above the limit. Clearing starts at 121 whole minutes.
                        long diffInMinutes = TimeUnit.MINUTES.convert(curTime - lastUpdate, TimeUnit.MILLISECONDS);
                        if (diffInMinutes > MINUTES_TO_LOAD_BLOCK) {
                            boolean result = prefs.edit().clear().commit();
                            AdClientLog.d("AdClientSDK", "Appnext native appnextAd load blocking cleared: " + result, null);
                        }
                    }
                }
            }
        }

        static boolean isInBlockListLoaded(final Context context, final AppnextAd ad) {
            synchronized (lock) {
                if (ad != null) {
                    SharedPreferences prefs = getPrefs(context, PREFS_NAME_LOADED);
                    // An entry added 30 minutes ago blocks the ad and returns true. One added 130
                    // minutes ago is removed and returns false, as do a missing key and a stored
                    // value of 0 or less.
                    if (prefs.contains(ad.getBannerID())) {
                        long curTime = System.currentTimeMillis();
                        long addedAt = prefs.getLong(ad.getBannerID(), 0);
                        if (addedAt > 0) {
                            long diffInMinutes = TimeUnit.MINUTES.convert(curTime - addedAt, TimeUnit.MILLISECONDS);
                            if (diffInMinutes > MINUTES_TO_LOAD_BLOCK) {
                                removeFromLoaded(context, ad);
                            } else {
                                AdClientLog.d("AdClientSDK", "Appnext native appnextAd load blocked [b_id]:" +
                                        ad.getBannerID() + ", [c_id]:" + ad.getCampaignID() + " title:" + ad.getAdTitle(), null);
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        }

        /**
         * Records the ad as impressed. Unlike addToLoaded, it always logs after a successful
         * commit.
         */
        static void addToShowed(final Context context, final AppnextAd ad) {
            synchronized (lock) {
                if (ad != null) {
                    long curTime = System.currentTimeMillis();
                    boolean result = getPrefs(context, PREFS_NAME_SHOWED).edit()
                            .putLong(ad.getBannerID(), curTime)
                            .putLong(KEY_LAST_UPDATE_SHOWED, curTime).commit();
                    if (result) {
                        AdClientLog.d("AdClientSDK", "Appnext native appnextAd show blocking [b_id]:" +
                                ad.getBannerID() + ", [c_id]:" + ad.getCampaignID() + " title:" + ad.getAdTitle(), null);
                    }
                }
            }
        }

        static void removeFromShowed(final Context context, final AppnextAd ad) {
            synchronized (lock) {
                if (ad != null) {
                    long curTime = System.currentTimeMillis();
                    getPrefs(context, PREFS_NAME_SHOWED).edit()
                            .remove(ad.getBannerID())
                            .putLong(KEY_LAST_UPDATE_SHOWED, curTime).commit();
                }
            }
        }

        /**
         * Applies the same 120-minute whole-file expiry as checkLoaded, but to the showed file.
         */
        static void checkShowed(final Context context) {
            synchronized (lock) {
                SharedPreferences prefs = getPrefs(context, PREFS_NAME_SHOWED);
                if (prefs.contains(KEY_LAST_UPDATE_SHOWED)) {
                    long curTime = System.currentTimeMillis();
                    long lastUpdate = prefs.getLong(KEY_LAST_UPDATE_SHOWED, 0);
                    if (lastUpdate > 0) {
                        long diffInMinutes = TimeUnit.MINUTES.convert(curTime - lastUpdate, TimeUnit.MILLISECONDS);
                        if (diffInMinutes > MINUTES_TO_LOAD_BLOCK) {
                            boolean result = prefs.edit().clear().commit();
                            AdClientLog.d("AdClientSDK", "Appnext native appnextAd load blocking cleared: " + result, null);
                        }
                    }
                }
            }
        }

        /**
         * Applies the same per-ad rules as isInBlockListLoaded, but to the showed file with
         * MINUTES_TO_SHOW_BLOCK.
         */
        static boolean isInBlockListShowed(final Context context, final AppnextAd ad) {
            synchronized (lock) {
                if (ad != null) {
                    SharedPreferences prefs = getPrefs(context, PREFS_NAME_SHOWED);
                    if (prefs.contains(ad.getBannerID())) {
                        long curTime = System.currentTimeMillis();
                        long addedAt = prefs.getLong(ad.getBannerID(), 0);
                        if (addedAt > 0) {
                            long diffInMinutes = TimeUnit.MINUTES.convert(curTime - addedAt, TimeUnit.MILLISECONDS);
                            if (diffInMinutes > MINUTES_TO_SHOW_BLOCK) {
                                removeFromShowed(context, ad);
                            } else {
                                AdClientLog.d("AdClientSDK", "Appnext native appnextAd show blocked [b_id]:" +
                                        ad.getBannerID() + ", [c_id]:" + ad.getCampaignID() + " title:" + ad.getAdTitle(), null);
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        }
    }

}

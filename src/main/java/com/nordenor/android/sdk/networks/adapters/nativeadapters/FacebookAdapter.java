/*
 * Wraps the Facebook Audience Network NativeAd for the SDK's native ad adapter. The constructor
 * creates the Facebook ad and passes its events to a ClientFacebookNativeAdListener built with
 * this adapter, and load() only starts the request. fillNativeAd() copies a loaded NativeAd's
 * images, texts, star rating and privacy icon into assets. render() registers the ad view, or only
 * the binder's clickable views, with Facebook and sends privacy icon taps to the ad choices page
 * in the browser.
 */
package com.nordenor.android.sdk.networks.adapters.nativeadapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.nordenor.android.sdk.listeners.ClientFacebookNativeAdListener;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdView;
import com.nordenor.android.sdk.nativeads.BaseNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.ImageAsset;
import com.facebook.ads.NativeAd;

import java.util.List;

public class FacebookAdapter extends BaseNativeAdAdapter {

    /**
     * Created once in the constructor and never replaced, so load() can call it without a null
     * check.
     */
    private NativeAd fbNativeAd;

    public FacebookAdapter(AdClientNativeAd nativeAd, String placementId) throws Exception {
        super(nativeAd);
        fbNativeAd = new NativeAd(nativeAd.getContext(), placementId);
        ClientFacebookNativeAdListener clientListener = new ClientFacebookNativeAdListener(nativeAd, this);
        fbNativeAd.setAdListener(clientListener);
    }

    /**
     * Starts the request; its result comes to the listener set in the constructor.
     */
    @Override
    public void load() throws Exception {
        fbNativeAd.loadAd();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (fbNativeAd != null) {
            fbNativeAd.destroy();
        }
    }

    @Override
    protected synchronized void render(AdClientNativeAdView adClientNativeAdView) {
        adClientNativeAdView.setSupportView(null);

        if (fbNativeAd != null) {
            // When the binder names clickable items, only those views are registered; otherwise
            // the whole ad view is.
            if (getNativeAd().getRenderer().getBinder().getClickableItems() != null
                    && getNativeAd().getRenderer().getBinder().getClickableItems().size() > 0) {
                List<View> clickableViews = getNativeAd().getRenderer().getClickableViews(adClientNativeAdView);
                fbNativeAd.registerViewForInteraction(adClientNativeAdView, clickableViews);
            } else {
                fbNativeAd.registerViewForInteraction(adClientNativeAdView);
            }

            // The privacy flag and tap handler are set only when the layout has the icon view and
            // Facebook gave a non-empty ad choices link.
            ImageView img = (ImageView) getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "privacy_icon_img_asset");
            if (img != null && fbNativeAd.getAdChoicesLinkUrl() != null && fbNativeAd.getAdChoicesLinkUrl().length() > 0) {
                setSupportNetworkHasPrivacyIcon(true);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openPolicyPage(getNativeAd().getContext(), Uri.parse(fbNativeAd.getAdChoicesLinkUrl()));
                    }
                });
            }
        }
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return true;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the intent start from any Context, not only an Activity. The two
     * extras ask the stock browser to reuse the tab tied to this app's package instead of opening
     * a new one.
     */
    private void openPolicyPage(Context context, Uri policyUri) {
        Intent appboyIntent = new Intent(Intent.ACTION_VIEW, policyUri);
        appboyIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        appboyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appboyIntent.putExtra("com.android.browser.application_id", context.getPackageName());
        appboyIntent.putExtra("create_new_tab", false);
        context.startActivity(appboyIntent);
    }

    public void fillNativeAd(NativeAd nativeAd) {
        addImageAsset("icon_img", new ImageAsset(nativeAd.getAdIcon().getUrl(), nativeAd.getAdIcon().getWidth(), nativeAd.getAdIcon().getHeight()));
        addImageAsset("main_img", new ImageAsset(nativeAd.getAdCoverImage().getUrl(), nativeAd.getAdCoverImage().getWidth(), nativeAd.getAdCoverImage().getHeight()));
        addTextAsset("title_asset", nativeAd.getAdTitle());
        addTextAsset("subtitle_asset", nativeAd.getAdSubtitle());
        addTextAsset("description_asset", nativeAd.getAdBody());
        if (nativeAd.getAdStarRating() != null) {
            // The rating is rescaled to five: a value of 8 on a scale of 10 gives 5 * 8 / 10 = 4.
            // No rating asset is added when Facebook gives no rating.
            addTextAsset("rating_asset", String.valueOf(5 * nativeAd.getAdStarRating().getValue() / nativeAd.getAdStarRating().getScale()));
        }
        addTextAsset("advertiser_asset", nativeAd.getAdSocialContext());
        addTextAsset("cta_asset", nativeAd.getAdCallToAction());

        // Policy
        if (nativeAd.getAdChoicesLinkUrl() != null && nativeAd.getAdChoicesLinkUrl().length() > 0) {
            addImageAsset("privacy_icon_img_asset", new ImageAsset(nativeAd.getAdChoicesIcon().getUrl(),
                    nativeAd.getAdChoicesIcon().getWidth(), nativeAd.getAdChoicesIcon().getHeight()));
        }
    }

}

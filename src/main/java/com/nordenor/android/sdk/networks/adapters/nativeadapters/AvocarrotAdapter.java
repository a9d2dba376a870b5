/*
 * Connects the Avocarrot custom native ad SDK to the SDK's native ad adapter. The constructor
 * copies targeting data into Avocarrot's user settings, and load() builds an AvocarrotCustom and
 * requests ads. Its listener copies the first returned model into image and text assets and passes
 * load, error, click and impression events to a delegate. render() binds the stored model to the
 * ad view and sends view clicks and privacy icon taps through Avocarrot, but only after a load has
 * stored a model.
 */
package com.nordenor.android.sdk.networks.adapters.nativeadapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdView;
import com.nordenor.android.sdk.nativeads.BaseNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.ImageAsset;
import com.nordenor.android.sdk.nativeads.NativeAdDelegate;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;
import com.avocarrot.androidsdk.AdError;
import com.avocarrot.androidsdk.AvocarrotCustom;
import com.avocarrot.androidsdk.AvocarrotCustomListener;
import com.avocarrot.androidsdk.AvocarrotUser;
import com.avocarrot.androidsdk.CustomModel;

import java.util.List;

public class AvocarrotAdapter extends BaseNativeAdAdapter {

    private AvocarrotCustom avocarrotCustom;
    private CustomModel customModel;
    private String placementId;
    private String apiKey;

    public AvocarrotAdapter(AdClientNativeAd nativeAd, String apiKey, String placementId) throws Exception {
        super(nativeAd);
        this.apiKey = apiKey;
        this.placementId = placementId;
        final TargetingParams targetingParams = nativeAd.getParamParser().getTargetingParams();
        // Age and birth year are passed on only when positive, so 0 means unset, and any gender
        // other than MALE maps to FEMALE. These are static calls on AvocarrotUser, so the values
        // apply beyond this adapter instance.
        if (targetingParams != null) {
            if (targetingParams.getAge() > 0) {
                AvocarrotUser.setAge(targetingParams.getAge());
            }
            if (targetingParams.getBirthYear() > 0) {
                AvocarrotUser.setYearOfBirth(targetingParams.getBirthYear());
            }
            if (targetingParams.getGender() != null) {
                AvocarrotUser.setGender((targetingParams.getGender() == Gender.MALE) ? AvocarrotUser.Gender.MALE : AvocarrotUser.Gender.FEMALE);
            }
        }
    }

    @Override
    public void load() throws Exception {
        final NativeAdDelegate delegate = new NativeAdDelegate(AdNetworkType.AVOCARROT) {
        };
        // The context is cast to Activity, so load() throws ClassCastException if the ad was built
        // with any other Context. Each call creates a new AvocarrotCustom that replaces the
        // previous one.
        avocarrotCustom = new AvocarrotCustom((Activity) nativeAd.getContext(), apiKey, placementId);
        avocarrotCustom.setListener(new AvocarrotCustomListener() {
            @Override
            public void onAdLoaded(List<CustomModel> models) {
                super.onAdLoaded(models);
                if (models != null && models.size() > 0) {
                    // Only the first model is used, and only if it carries at least one impression
                    // URL. Otherwise the load fails with a reason string.
                    CustomModel model = models.get(0);
                    if (model.getImpressionUrls() != null && model.getImpressionUrls().size() > 0) {
                        fillNativeAd(model);
                        // customModel is set only after the assets are filled, and render() needs
                        // both it and avocarrotCustom.
                        customModel = model;
                        delegate.onLoadedAd(nativeAd, true);
                    } else {
                        delegate.onFailedToReceiveAd(nativeAd, "No ImpressionUrls");
                    }
                } else {
                    delegate.onFailedToReceiveAd(nativeAd, "No ads");
                }
            }

            @Override
            public void onAdError(AdError error) {
                super.onAdError(error);
                delegate.onFailedToReceiveAd(nativeAd, (error != null) ? error.toString() : null);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                delegate.onShowAdScreen(nativeAd);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                // Avocarrot's impression callback sets both the minimal shown time and the
                // impression flags, which matches waitForShowedMinimalTimeFromSupportNetwork
                // returning true.
                setShowedMinimalTimeFromSupportNetwork(true);
                setImpressionsSentBySupportNetwork(true);
                delegate.onReceivedAd(nativeAd);
            }
        });
        avocarrotCustom.loadAd();
    }

    /**
     * The rating goes through String.valueOf, so its text is the default form of whatever number
     * getRating returns. The privacy icon asset is always added here, unlike the Facebook adapter,
     * which needs a link first.
     */
    private void fillNativeAd(final CustomModel model) {
        addImageAsset("icon_img", new ImageAsset(model.getIconUrl(), 0, 0));
        addImageAsset("main_img", new ImageAsset(model.getImageUrl(), 0, 0));
        addTextAsset("title_asset", model.getTitle());
        addTextAsset("description_asset", model.getDescription());
        addTextAsset("rating_asset", String.valueOf(model.getRating()));
        addTextAsset("cta_asset", model.getCTAText());

        // Policy icon asset
        addImageAsset("privacy_icon_img_asset", new ImageAsset(model.getAdChoices().getIconUrl(), 0, 0));
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return true;
    }

    @Override
    protected synchronized void render(AdClientNativeAdView adClientNativeAdView) {
        if (avocarrotCustom != null && customModel != null) {
            adClientNativeAdView.setSupportView(null);
            avocarrotCustom.bindView(customModel, adClientNativeAdView, null);
            // Handle click
            getNativeAd().getRenderer().setOnClickListener(adClientNativeAdView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // customModel is read at click time, so the click uses the model stored by the
                    // last load.
                    avocarrotCustom.handleClick(customModel);
                }
            });
            // Handle click on policy icon
            ImageView img = (ImageView) getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "privacy_icon_img_asset");
            if (img != null) {
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the policy icon opens the model's redirection URL with a plain
                        // view intent started from the ad's context.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(customModel.getAdChoices().getRedirectionUrl()));
                        nativeAd.getContext().startActivity(intent);
                    }
                });
            }

            // Set only when a model was bound; otherwise the flag is left unchanged.
            setSupportNetworkHasPrivacyIcon(true);
        }
    }

}

/*
 * Adapts the StartApp SDK to the shared native-ad base class. The constructor initialises StartApp
 * with the developer id, the return-ad flag and age and gender preferences built from targeting,
 * then disables the splash screen. load() passes the ad and this adapter to a
 * StartAppNativeAdLoader. fillNativeAd is public so that code outside the class can hand in a
 * loaded ad's details; it stores them and copies them into named assets. render's click handler
 * and sendImpressionsFromSupportNetwork act on those stored details and do nothing while none are
 * set.
 */
package com.nordenor.android.sdk.networks.adapters.nativeadapters;

import android.app.Activity;
import android.view.View;

import com.nordenor.android.sdk.listeners.StartAppNativeAdLoader;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdView;
import com.nordenor.android.sdk.nativeads.BaseNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.ImageAsset;
import com.nordenor.android.sdk.nativeads.NativeAdDelegate;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.SDKAdPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class StartAppNativeAdapter extends BaseNativeAdAdapter {

	public StartAppNativeAdapter(AdClientNativeAd nativeAd, String developerId, boolean returnAdEnabled) throws Exception{
		super(nativeAd);
		// The context is cast to Activity, so construction throws ClassCastException when the ad's
		// context is not an Activity.
		StartAppSDK.init((Activity)nativeAd.getContext(), developerId, getSdkAdPreferences(nativeAd.getParamParser().getTargetingParams()), returnAdEnabled);
		StartAppAd.disableSplash();
	}

	private SDKAdPreferences getSdkAdPreferences(TargetingParams targetingParams) {
		SDKAdPreferences adPreferences = new SDKAdPreferences();
		// Without targeting, default preferences are returned.
		if (targetingParams == null) {
			return adPreferences;
		}
		// Age is copied as given, even 0 or negative, while gender is set only when present.
		adPreferences.setAge(targetingParams.getAge());
		if (targetingParams.getGender() != null) {
			// Any gender other than MALE maps to FEMALE.
			adPreferences.setGender(Gender.MALE.equals(targetingParams.getGender()) ?
					SDKAdPreferences.Gender.MALE : SDKAdPreferences.Gender.FEMALE);
		}
		return adPreferences;
	}

	@Override
	public void load() throws Exception {
		new StartAppNativeAd(nativeAd.getContext());
		new NativeAdPreferences().setAdsNumber(1);
		new StartAppNativeAdLoader(nativeAd, this);
	}

	/**
	 * Null until fillNativeAd stores details; the click handler and impression method both check
	 * it before use.
	 */
	private NativeAdDetails nativeAdDetails;

	public void fillNativeAd(NativeAdDetails nativeAdDetails) {
		this.nativeAdDetails = nativeAdDetails;

		// The icon uses the primary image URL and the main image the secondary one, both with 0 by
		// 0 size.
		addImageAsset("icon_img",
				new ImageAsset(nativeAdDetails.getImageUrl(), 0, 0)
		);

		addImageAsset("main_img",
				new ImageAsset(nativeAdDetails.getSecondaryImageUrl(), 0, 0)
		);
		addTextAsset("title_asset",
				nativeAdDetails.getTitle()
		);
		addTextAsset("subtitle_asset",
				nativeAdDetails.getCategory()
		);
		addTextAsset("description_asset",
				nativeAdDetails.getDescription()
		);
		addTextAsset("rating_asset",
				String.valueOf(nativeAdDetails.getRating())
		);
		// The CTA text is the enum constant's name, not display text.
		addTextAsset("cta_asset",
				nativeAdDetails.getCampaignAction().name()
		);
	}


	@Override
	protected synchronized void render(AdClientNativeAdView adClientNativeAdView) {
		// Clears any support view before installing the click listener.
		adClientNativeAdView.setSupportView(null);

		// The listener reads nativeAdDetails at click time, so a click before fillNativeAd stores
		// details is ignored.
		getNativeAd().getRenderer().setOnClickListener(adClientNativeAdView, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (nativeAdDetails != null) {
					// StartApp is told of the click first, then the delegate reports the ad screen
					// as shown.
					nativeAdDetails.sendClick(getNativeAd().getContext());
					new NativeAdDelegate(AdNetworkType.START_APP) {
					}.onShowAdScreen(StartAppNativeAdapter.this.getNativeAd());
				}
			}
		});

		setSupportNetworkHasPrivacyIcon(false);
	}

	@Override
	public synchronized void sendImpressionsFromSupportNetwork(AdClientNativeAdView nativeAdView) {
		if (nativeAdDetails != null) {
			NativeAdDelegate delegate = new NativeAdDelegate(AdNetworkType.START_APP) {
			};
			// The impression is sent and the flag set before onReceivedAd fires. When no details
			// are stored, neither happens and the flag is left unchanged.
			nativeAdDetails.sendImpression(getNativeAd().getContext());
			setImpressionsSentBySupportNetwork(true);
			delegate.onReceivedAd(getNativeAd());
		}
	}

	@Override
	public boolean waitForShowedMinimalTimeFromSupportNetwork() {
		// Returning false means the adapter does not wait for a minimal shown time from StartApp.
		return false;
	}
}

/*
 * Adapts the myTarget native SDK to the shared native-ad base class. The constructor only stores
 * the slot id. Each load() builds a new myTarget ad and copies age, gender and language targeting
 * onto its custom parameters. It then turns off automatic image and video loading and attaches a
 * listener before starting the request. On success the banner becomes named text and image assets
 * and a MY_TARGET delegate is told the ad loaded, while failures and clicks go through the same
 * delegate. render() rebinds the view to the current ad, and destroy() unbinds it and drops it.
 */
package com.nordenor.android.sdk.networks.adapters.nativeadapters;

import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdView;
import com.nordenor.android.sdk.nativeads.BaseNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.ImageAsset;
import com.nordenor.android.sdk.nativeads.NativeAdDelegate;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;
import com.my.target.ads.CustomParams;
import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;
import com.my.target.nativeads.models.ImageData;

public class MyTargetNativeAdapter extends BaseNativeAdAdapter {

	private com.my.target.nativeads.NativeAd myTargetNativeAd;
	/**
	 * Slot id kept from construction and used each time load() builds a request.
	 */
	private int slotId;

	public MyTargetNativeAdapter(AdClientNativeAd nativeAd, int slotId) throws Exception {
		super(nativeAd);
		this.slotId = slotId;
	}

	private void setUpCustomParams(CustomParams customParams, TargetingParams targetingParams) {
		// If either argument is missing, the custom parameters stay untouched.
		if (customParams == null || targetingParams == null) {
			return;
		}
		// An age of 0 or less counts as unset and is not sent.
		if (targetingParams.getAge() > 0) {
			customParams.setAge(targetingParams.getAge());
		}
		// Any gender other than MALE is sent as 2.
		if (targetingParams.getGender() != null) {
			// 1 = male, 2 = female
			customParams.setGender(targetingParams.getGender() == Gender.MALE ? 1 : 2);
		}
		if (targetingParams.getLanguage() != null) {
			customParams.setLang(targetingParams.getLanguage());
		}
	}

	@Override
	public void load() throws Exception{
		// Every load replaces any earlier ad object, so targeting and the listener must be set up
		// again before the load() call at the end.
		myTargetNativeAd = new com.my.target.nativeads.NativeAd(slotId, getNativeAd().getContext());
		setUpCustomParams(myTargetNativeAd.getCustomParams(), getNativeAd().getParamParser().getTargetingParams());
		// The SDK does not download images or video; only image URLs and sizes are passed on as
		// assets.
		myTargetNativeAd.setAutoLoadImages(false);
		myTargetNativeAd.setAutoLoadVideo(false);
		myTargetNativeAd.setListener(new NativeAd.NativeAdListener() {
			NativeAdDelegate delegate = new NativeAdDelegate(AdNetworkType.MY_TARGET){};

			@Override
			public void onLoad(NativeAd nativeAd) {
				// Assets are filled before the loaded callback so they are present when the
				// delegate is notified.
				fillNative(nativeAd);
				delegate.onLoadedAd(MyTargetNativeAdapter.this.getNativeAd(), true);
			}

			@Override
			public void onNoAd(String s, NativeAd nativeAd) {
				// The SDK's reason string is passed through to the delegate.
				delegate.onFailedToReceiveAd(MyTargetNativeAdapter.this.getNativeAd(), s);
			}

			@Override
			public void onClick(NativeAd nativeAd) {
				delegate.onShowAdScreen(MyTargetNativeAdapter.this.getNativeAd());
			}
		});
		myTargetNativeAd.load();
	}

	private void fillNative(NativeAd nativeAd) {
		NativePromoBanner banner = nativeAd.getBanner();

		String title = banner.getTitle();
		addTextAsset("title_asset",
				title
		);

		String description = banner.getDescription();
		addTextAsset("description_asset",
				description
		);

		banner.getAgeRestrictions();
		banner.getDisclaimer();
		banner.getAdvertisingLabel();

		ImageData icon = banner.getIcon();
		// A missing icon or image is skipped and no asset is added for it.
		if (icon != null) {
			addImageAsset("icon_img",
					new ImageAsset(icon.getUrl(), icon.getWidth(), icon.getHeight())
			);
		}
		ImageData image = banner.getImage();
		if (image != null) {
			addImageAsset("main_img",
					new ImageAsset(image.getUrl(), image.getWidth(), image.getHeight())
			);
		}

		String ctaText = banner.getCtaText();
		addTextAsset("cta_asset",
				ctaText
		);

		// Store banners get the rating as text and the category as subtitle, and web banners get
		// the domain as subtitle. Any other navigation type adds neither a rating nor a subtitle.
		if (banner.getNavigationType().equals("store")) {

			addTextAsset("rating_asset",
					String.valueOf(banner.getRating())
			);

			banner.getVotes();

			String category = banner.getCategory();
			addTextAsset("subtitle_asset",
					category
			);

			banner.getSubcategory();

		} else if (banner.getNavigationType().equals("web")) {
			String domain = banner.getDomain();
			addTextAsset("subtitle_asset",
					domain
			);
		}
	}

	@Override
	protected void render(AdClientNativeAdView adClientNativeAdView) {
		if (myTargetNativeAd != null) {
			// Unregistering first releases a view bound by an earlier render before the new one is
			// bound.
			myTargetNativeAd.unregisterView();
			// Only the renderer's clickable views for this view are registered for clicks.
			myTargetNativeAd.registerView(adClientNativeAdView, getNativeAd().getRenderer().getClickableViews(adClientNativeAdView));
		}
	}

	@Override
	public boolean isImpressionsSentBySupportNetwork() {
		// Returning true tells the base class that myTarget records impressions itself.
		return true;
	}

	@Override
	public boolean waitForShowedMinimalTimeFromSupportNetwork() {
		return false;
	}

	@Override
	public void destroy() {
		if (myTargetNativeAd != null) {
			myTargetNativeAd.unregisterView();
		}
		// Clearing the reference makes a render after destroy do nothing.
		myTargetNativeAd = null;
		super.destroy();
	}
}

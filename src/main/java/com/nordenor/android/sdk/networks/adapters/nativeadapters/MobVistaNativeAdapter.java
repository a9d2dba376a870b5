/*
 * Adapts the MobVista native SDK to the shared native-ad base class. The constructor initialises
 * the SDK with the app id and key, builds a handler for the unit, and attaches a listener. load()
 * asks the handler for an ad. On success the listener copies the first campaign's fields into
 * named assets, keeps that campaign, and reports the load through a delegate tagged MOBVISTA.
 * render() registers the view's clickable views with the handler and the kept campaign. destroy()
 * releases the handler and drops the campaign.
 */
package com.nordenor.android.sdk.networks.adapters.nativeadapters;

import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdView;
import com.nordenor.android.sdk.nativeads.BaseNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.ImageAsset;
import com.nordenor.android.sdk.nativeads.NativeAdDelegate;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.Frame;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.MvNativeHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobVistaNativeAdapter extends BaseNativeAdAdapter {

	private MvNativeHandler nativeHandle;
	
	/**
	 * Campaign from the last successful load, which render passes to registerView; it is null
	 * before onAdLoaded has stored one and again after destroy.
	 */
	private Campaign mCampaign;

	public MobVistaNativeAdapter(final AdClientNativeAd nativeAd, String mobvistaAppId, String mobvistaApiKey, String mobvistaUnitId) throws Exception{
		super(nativeAd);
		
		// Each adapter instance initialises the SDK with its own id and key, and does so before
		// the handler below is built.
		MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
		Map<String, String> map = sdk.getMVConfigurationMap(mobvistaAppId, mobvistaApiKey);
        sdk.init(map, nativeAd.getContext());
		
		// built but not passed to the handler
		Map<String, Object> preloadMap = new HashMap<String, Object>();
		//模板选择，默认为0
		preloadMap.put("layout_type",0);
		preloadMap.put("unit_id", mobvistaUnitId);
		preloadMap.put("isPreloadImg", false);
		preloadMap.put("ad_num", 1);
		Map<String, Object> properties = MvNativeHandler.getNativeProperties(mobvistaUnitId);
		// Requests one ad per load, since onAdLoaded only ever uses element 0 of the list.
		properties.put("ad_num", 1);
		nativeHandle = new MvNativeHandler(properties, nativeAd.getContext());
		nativeHandle.setAdListener(new MvNativeHandler.NativeAdListener() {
			private final NativeAdDelegate delegate = new NativeAdDelegate(AdNetworkType.MOBVISTA){};

			@Override
			public void onAdLoaded(List<Campaign> campaigns, int template) {
				// A null or empty list is reported as a failure with a message rather than as a
				// load.
				if(campaigns!=null&&campaigns.size()>0){
					fillNativeAd(campaigns.get(0));
					// Assets are filled before the loaded callback fires, so anything reacting to
					// onLoadedAd already finds them.
					mCampaign = campaigns.get(0);
					delegate.onLoadedAd(nativeAd, true);
				}else{
					delegate.onFailedToReceiveAd(nativeAd, "No campaign...");
				}
			}
			
			@Override
			public void onAdLoadError(String message) {
				// The SDK's message is not forwarded; the failure is reported without a reason.
				delegate.onFailedToReceiveAd(nativeAd);
			}
			
			@Override
			public void onAdFramesLoaded(List<Frame> campaigns) {
				
			}

			@Override
			public void onAdClick(Campaign campaign) {
				// A click is reported to the delegate as the ad screen being shown.
				delegate.onShowAdScreen(nativeAd);
			}
		});
	}

	@Override
	public void load() throws Exception {
		nativeHandle.load();
	}

	private void fillNativeAd(Campaign campaign) {
		// Both images carry 0 width and height, and only their URLs come from the campaign.
		addImageAsset("icon_img",
				new ImageAsset(campaign.getIconUrl(), 0, 0)
		);

		addImageAsset("main_img",
				new ImageAsset(campaign.getImageUrl(), 0, 0)
		);

		addTextAsset("title_asset",
				 campaign.getAppName()
		);

		addTextAsset("description_asset",
				campaign.getAppDesc()
		);

		// The rating is turned into text with String.valueOf; for example, a rating of 4.5 becomes
		// "4.5".
		addTextAsset("rating_asset",
				String.valueOf(campaign.getRating())
		);

		addTextAsset("cta_asset",
				campaign.getAdCall()
		);
	}

	@Override
	protected synchronized void render(AdClientNativeAdView adClientNativeAdView) {
		// Clears any support view before the handler binds the view.
		adClientNativeAdView.setSupportView(null);

		if (nativeHandle != null){
			// Only the views the renderer reports as clickable for this view are registered,
			// together with the campaign kept from the last load.
			nativeHandle.registerView(adClientNativeAdView, getNativeAd().getRenderer().getClickableViews(adClientNativeAdView), mCampaign);
		}

		setSupportNetworkHasPrivacyIcon(false);
	}

	@Override
	public boolean isImpressionsSentBySupportNetwork() {
		// Returning true tells the base class that the network records impressions itself.
		return true;
	}

	@Override
	public boolean waitForShowedMinimalTimeFromSupportNetwork() {
		return false;
	}

	@Override
	public void destroy() {
		if (nativeHandle != null) {
			nativeHandle.release();
		}

		// The campaign is dropped so nothing from this load is held after destroy.
		mCampaign = null;
		
		super.destroy();
	}
}

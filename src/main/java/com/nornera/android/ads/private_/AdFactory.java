/*
 * Builds ad objects and ad configs from server JSON. createAd picks a concrete advertisement class
 * from the AdType, validates it, and reports any AdvertisementException as an
 * InvalidMappingException. parseAndSaveConfig reads the "config" object for eligible requests and
 * saves it under the request's config key. restoreConfig first tries the JSON carried by a
 * NorneRaException, and if that yields nothing it reloads the config last saved under the same
 * key.
 */
package com.nornera.android.ads.private_;

import android.content.Context;
import android.support.annotation.Nullable;

import com.nornera.android.ads.AdType;
import com.nornera.android.ads.core.AdConfig;
import com.nornera.android.ads.core.StandardAdConfig;
import com.nornera.android.ads.exception.AdvertisementException;
import com.nornera.android.ads.nativeads.NativeAdConfig;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.exception.InvalidMappingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdFactory
{
    /**
     * The result is cast unchecked to T, so a caller that expects the wrong subclass gets a
     * ClassCastException where it uses the value, not here.
     */
    public static <T extends Advertisement> T createAd(JSONObject jsonObject, AdType adType) throws InvalidMappingException
    {
        Advertisement ad;

        try
        {
            // The first matching flag wins, in the order display, native, notification, custom; a
            // type with no flag set throws.
            if (adType.isDisplay())
            {
                ad = new MarkupAdvertisement(jsonObject, adType);
                AdsValidator.validateDisplayAd((MarkupAdvertisement) ad);
            }
            else if (adType.isNative())
            {
                ad = new NativeAdvertisement(jsonObject, adType);
                AdsValidator.validateNativeAd((NativeAdvertisement) ad);
            }
            else if(adType.isNotification())
            {
                ad = new RichMediaAdvertisement(jsonObject, adType);
                AdsValidator.validateNotificationAd((RichMediaAdvertisement) ad);
            }
            else if(adType.isCustom())
            {
                ad = new ImageAdvertisement(jsonObject, adType);
                AdsValidator.validateCustomAd((ImageAdvertisement) ad);
            }
            else
            {
                throw new InvalidMappingException("Unsupported AdType received: " + adType);
            }
        }
        catch (AdvertisementException e)
        {
            // The message and cause are kept, so callers only need to handle
            // InvalidMappingException.
            throw new InvalidMappingException(e.getMessage(), e);
        }

        return (T) ad;
    }

    @Nullable
    public static <T> T parseAndSaveConfig(Context context, JSONObject jsonObject, AdRequestParams requestParams) throws
        JSONException, InvalidMappingException
    {
        AdConfig config = null;

        // Interstitial, notification and custom requests never get a config, so null is returned
        // for them even when the JSON has one.
        if (!requestParams.isInterstitial() && !requestParams.getAdType().isNotification()
                && !requestParams.getAdType().isCustom())
        {
            if (jsonObject != null && jsonObject.has("config"))
            {
                JSONObject configJObject = jsonObject.getJSONObject("config");

                // The same flag picks the class again in restoreConfig, so a saved config is read
                // back with the class it was written with.
                if(requestParams.isNativeListConfigEnabled())
                {
                    config = new NativeAdConfig(configJObject);
                }
                else
                {
                    config = new StandardAdConfig(configJObject);
                }

                // The key comes from the context and request params, so a later restoreConfig with
                // equal params finds this entry.
                config.save(context, AdConfig.getConfigKey(context, requestParams));
            }
        }

        return (T)config;

    }

    @Nullable
    public static <T> T restoreConfig(Context context, NorneRaException e, AdRequestParams requestParams) throws
        JSONException, InvalidMappingException
    {
        // A config in the exception extras is parsed and saved as usual; stored data is used only
        // when this returns null.
        AdConfig config = parseAndSaveConfig(context, e.getExtras(), requestParams);

        if (config == null)
        {
            String configKey = AdConfig.getConfigKey(context, requestParams);

            if(requestParams.isNativeListConfigEnabled())
            {
                NativeAdConfig restoredConfig = new NativeAdConfig();
                // restore reports success as a boolean, and a failed restore gives null rather
                // than an empty config.
                config = restoredConfig.restore(context, configKey) ? restoredConfig : null;
            }
            else
            {
                StandardAdConfig restoredConfig = new StandardAdConfig();
                config = restoredConfig.restore(context, configKey) ? restoredConfig : null;
            }


        }
        return (T)config;
    }

}

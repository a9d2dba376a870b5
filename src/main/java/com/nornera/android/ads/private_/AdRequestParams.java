/*
 * Collects the settings for one ad request (ad type, timeout, optional location extras, the
 * caller's AdRequest and an interstitial flag) and turns them into the JSON body sent for it.
 * buildJson writes the JSON in a fixed order: first app, device and profile data, then ad type and
 * screen size, then extras, and last the fields of the request itself. setExtras and
 * setInterstitial must therefore be called before buildJson for their values to appear. Any JSON
 * error is wrapped in InvalidMappingException.
 */
package com.nornera.android.ads.private_;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nornera.android.ads.AdRequest;
import com.nornera.android.ads.AdType;
import com.nornera.android.ads.core.AdsErrorCodes;
import com.nornera.android.ads.profile.UserProfile;
import com.nornera.android.ads.profile.UserProfileProvider;
import com.nornera.android.ads.profile.UserProfileSerializer;
import com.nornera.android.core.annotations.AccessedByTests;
import com.nornera.android.core.communication.util.WebViewHelper;
import com.nornera.android.core.exception.InvalidMappingException;
import com.nornera.android.core.locale.LocaleHelper;
import com.nornera.android.core.models.Size;
import com.nornera.android.core.util.ScreenHelper;
import com.nornera.android.core.util.Validator;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdRequestParams
{

    private final AdType adType;

    private int timeout;

    private TimeUnit timeUnit;

    /**
     * Optional writer that adds its own keys to the JSON; it stays null unless setExtras is
     * called, and buildJson skips it while null.
     */
    private LocationJsonWriter extras;

    /**
     * Never null after construction: a null argument is replaced with a default AdRequest, so
     * buildJson still writes the request block (for example tagged_child and inters) with default
     * values.
     */
    @AccessedByTests
    private AdRequest adRequest;

    /**
     * Defaults to false and is written as inters by buildJson, so setInterstitial must be called
     * before it.
     */
    private boolean interstitial;

    public AdRequestParams(AdType adType, @Nullable AdRequest adRequest)
    {
        // Defaults to a 7 second timeout.
        this(adType, adRequest, 7, TimeUnit.SECONDS);
    }

    public AdRequestParams(AdType adType, @Nullable AdRequest adRequest, int timeout)
    {
        this(adType, adRequest, timeout, TimeUnit.SECONDS);
    }

    /**
     * Creates a new instance
     */
    public AdRequestParams(@NonNull AdType adType, @Nullable AdRequest adRequest, int timeout, TimeUnit timeUnit)
    {
        this.adType = adType;
        this.timeout = timeout;
        this.timeUnit = timeUnit;

        this.adRequest = adRequest == null ? new AdRequest() : adRequest;
    }

    public JSONObject buildJson(Context context) throws InvalidMappingException
    {

        try
        {
            boolean userInput = false;

            JSONObject json = new JSONObject();

            // App and Device data
            UserProfileSerializer profileSerializer = UserProfileProvider.getSerializer(context);
            profileSerializer.writeTo(json);
            // dev is written from the current mode here; it is replaced with false further down
            // when the request carries a creative id.
            json.putOpt("dev", AdsErrorCodes.isDevMode(context));

            json.putOpt("ua", WebViewHelper.getDefaultUserAgentString(context));

            //Ad Type
            json.put("type", adType.getFunctionalAdType(context).getValue());

            if (LocationAvailability.isGeofencingAvailable(context))
                json.put("visit_tracker", true);

            // Screen values
            if (adType.isFullScreen() || adType.isNotification())
            {
                Size unitSize = ScreenHelper.getScreenSizeInPx(context);
                json.put("unit_width", unitSize.getWidth());
                json.put("unit_height", unitSize.getHeight());
            }

            if (extras != null)
            {
                extras.writeTo(json);
            }

            if (adRequest != null)
            {
                // Check for the request agent
                json.putOpt("req_agent", adRequest.getRequestAgent());

                // We give priority to the ad request user profile over the saved profile
                UserProfile profile = adRequest.getUserProfile();
                // A valid profile attached to the request wins; otherwise the saved profile is
                // used if valid, and when neither is valid no profile fields are written.
                if (profile != null && profile.isValid())
                {
                    profile.parseToJSON(json);
                }
                else
                {
                    profile = UserProfile.getSavedProfile(context);
                    if (profile != null && profile.isValid())
                    {
                        profile.parseToJSON(json);
                    }
                }

                if (!Validator.isNullOrEmpty(adRequest.getKeywords()))
                {
                    JSONArray keywordsArray = new JSONArray();
                    for (String keyword : adRequest.getKeywords())
                    {
                        keywordsArray.put(keyword);
                    }
                    json.put("keywords", keywordsArray);
                    // Keywords and query count as user input; tags and test HTML do not, and this
                    // flag decides whether the locale is sent below.
                    userInput = true;
                }

                if (!Validator.isNullOrEmpty(adRequest.getTags()))
                {
                    JSONArray tagsArray = new JSONArray();
                    for (String tag : adRequest.getTags())
                    {
                        tagsArray.put(tag);
                    }
                    json.put("tags", tagsArray);
                }

                if (!Validator.isNullOrEmpty(adRequest.getQuery()))
                {
                    json.put("query", adRequest.getQuery());
                    userInput = true;
                }

                if (!Validator.isNullOrEmpty(adRequest.getTestHtml()))
                {
                    json.put("thtml", adRequest.getTestHtml());
                }

                // The locale is sent only alongside user input: a request with tags only and a
                // locale set sends no locale, while the same request with a query of "shoes" does.
                if (userInput && adRequest.getLocale() != null)
                {
                    LocaleHelper.putLocale(adRequest.getLocale(), json);
                }

                json.put("tagged_child", adRequest.getTaggedForChildren());

                // native_list_conf is written only when enabled, so a disabled setting leaves the
                // key absent rather than false.
                if (adRequest.isNativeListConfigEnabled())
                {
                    json.putOpt("native_list_conf", adRequest.isNativeListConfigEnabled());
                }

                if(adRequest.getCreativeId() != null)
                {
                    json.putOpt("cp_id", adRequest.getCreativeId());
                    // Overrides the dev value written earlier, because JSONObject replaces an
                    // existing key: a request with a creative id always sends dev false.
                    json.putOpt("dev", false);
                }

                json.put("inters", interstitial);

            }

            return json;

        }
        catch (JSONException jsonException)
        {
            // Any JSONException from put is raised as InvalidMappingException with the original as
            // cause.
            throw new InvalidMappingException("AdRequestParam json parser has failed", jsonException);
        }
    }

    public void setExtras(LocationJsonWriter extras)
    {
        this.extras = extras;
    }

    /**
     * Widens the stored int to long; callers pair it with getTimeUnit.
     */
    public long getTimeout()
    {
        return timeout;
    }

    public AdType getAdType()
    {
        return adType;
    }

    @Nullable
    public String getRequestAgent()
    {
        return this.adRequest != null ? this.adRequest.getRequestAgent() : null;
    }

    public TimeUnit getTimeUnit()
    {
        return timeUnit;
    }

    @Nullable
    public String getAdUnitId()
    {
        return this.adRequest != null ? this.adRequest.getAdUnitId() : null;
    }

    public boolean isNativeListConfigEnabled()
    {
        return adRequest != null && adRequest.isNativeListConfigEnabled();
    }

    public boolean isInterstitial()
    {
        return interstitial;
    }

    public void setInterstitial(boolean interstitial)
    {
        this.interstitial = interstitial;
    }
}

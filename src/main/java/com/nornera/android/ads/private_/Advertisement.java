/*
 * Holds the data of one served ad, which is read from and written back to a JSON object with short
 * keys, and is Serializable. The protected constructor records the given type and then calls
 * parseFromJSON. Subclasses override parseFromJSON to read their own keys after the base ones, and
 * parseToJSON works the same way but writes only the fields that are set. Getters expose the
 * tracking and click URLs, and the private map helpers serve the keyed and "first" URL lookups.
 * extraData and timestamp are set only through setters and never appear in JSON, yet they count
 * toward equality.
 */
package com.nornera.android.ads.private_;

import android.util.Log;

import com.nornera.android.ads.AdType;
import com.nornera.android.core.exception.InvalidMappingException;
import com.nornera.android.core.serialization.json.JsonReflector;
import com.nornera.android.core.serialization.json.Jsonable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class Advertisement implements Jsonable, Serializable
{
	private String adId;

	private String crId;

	private AdType adType;

	/**
	 * Keyed by the strings from the "curls" or "dlurls" JSON object. The map is null when that key
	 * was absent, and the lookup helpers then report no URL.
	 */
	private HashMap<String, String> clickUrls;
	private HashMap<String, String> downloadUrls;

	private String viewUrl;

	/**
	 * A HashSet, so repeated entries in the "viurls" array collapse into one and the array order
	 * is lost.
	 */
	private Set<String> viewUrls;

	private String clickCallbackUrl;

	private String beaconUrl;

	/**
	 * Zero means unset, because parseToJSON leaves "exp" out when it is 0.
	 */
	private long expiration;

	private String extraData;

	private long timestamp;

	private String clickTrackingUrl;

	private String errorUrl;

	private String adInfoUrl;

	private String pauseUrl;

	private String playUrl;

	private String closeUrl;

	private String firstQuartileUrl;

	private String midpointUrl;

	private String startUrl;

	private String thirdQuartileUrl;

	private boolean video;

	public Advertisement()
	{
	}

	/**
	 * Subclasses override parseFromJSON, so their fields are filled during this call, before the
	 * subclass constructor body runs. A field initializer in a subclass would run after this and
	 * overwrite the parsed value.
	 */
	protected Advertisement(JSONObject advertisement, AdType type) throws InvalidMappingException
	{
		// Set before parsing so that this argument is the type when the JSON has no "type" key; a
		// "type" key replaces it.
		this.adType = type;
		parseFromJSON(advertisement);
	}

	/**
	 * Reads only the keys that are present, so on an existing instance any absent key leaves the
	 * earlier value in place. A JSONException, for example a "curls" value that is not an object,
	 * is rethrown as InvalidMappingException with the cause attached, and fields read before the
	 * failure stay set.
	 */
	@Override
	public void parseFromJSON(JSONObject advertisement) throws InvalidMappingException
	{
		try
		{
			if (advertisement.has("id"))
				adId = advertisement.getString("id");
			if (advertisement.has("cr_id"))
				crId = advertisement.getString("cr_id");
			if (advertisement.has("type"))
				adType = AdType.fromJSON(advertisement);
			if (advertisement.has("curls"))
				clickUrls = JsonReflector.parseStringHashFromJSON(advertisement.getJSONObject("curls"));
			if (advertisement.has("dlurls"))
				downloadUrls = JsonReflector.parseStringHashFromJSON(advertisement.getJSONObject("dlurls"));
			if (advertisement.has("viurl"))
				viewUrl = advertisement.getString("viurl");
			if (advertisement.has("viurls"))
			{
				// A fresh set replaces any earlier one instead of adding to it.
				viewUrls = new HashSet<String>();
				JSONArray jsonViUrls = advertisement.getJSONArray("viurls");
				for (int i = 0; i < jsonViUrls.length(); i++)
				{
					viewUrls.add(jsonViUrls.getString(i));
				}
			}
			if (advertisement.has("ccurl"))
				clickCallbackUrl = advertisement.getString("ccurl");
			if (advertisement.has("baurl"))
				beaconUrl = advertisement.getString("baurl");
			if (advertisement.has("exp"))
				expiration = advertisement.getLong("exp");
			if (advertisement.has("video"))
				video = advertisement.getBoolean("video");
			if (advertisement.has("cturl"))
				clickTrackingUrl = advertisement.optString("cturl");
			if (advertisement.has("eurl"))
				errorUrl = advertisement.optString("eurl");
			if (advertisement.has("aiurl"))
				adInfoUrl = advertisement.optString("aiurl");
			if (advertisement.has("paurl"))
				pauseUrl = advertisement.optString("paurl");
			if (advertisement.has("plurl"))
				playUrl = advertisement.optString("plurl");
			if (advertisement.has("curl"))
				closeUrl = advertisement.optString("curl");
			if (advertisement.has("fqurl"))
				firstQuartileUrl = advertisement.optString("fqurl");
			if (advertisement.has("murl"))
				midpointUrl = advertisement.optString("murl");
			if (advertisement.has("surl"))
				startUrl = advertisement.optString("surl");
			if (advertisement.has("tqurl"))
				thirdQuartileUrl = advertisement.optString("tqurl");
		}
		catch (JSONException e)
		{
			throw new InvalidMappingException("Invalid JSONMapping for Advertisement", e);
		}
	}

	@Override
	public JSONObject parseToJSON()
	{

		JSONObject ad = new JSONObject();
		// A JSONException is dropped and an InvalidMappingException is logged. In both cases the
		// returned object holds only the keys put before the failure.
		try
		{
			if (adId != null)
				ad.put("id", adId);
			if (crId != null)
				ad.put("cr_id", crId);
			if (adType != null)
				adType.parseToJSON(ad);
			if (clickUrls != null)
			{
				ad.put("curls", JsonReflector.parseStringHashToJSON(clickUrls));
			}
			if (downloadUrls != null)
			{
				ad.put("dlurls", JsonReflector.parseStringHashToJSON(downloadUrls));
			}
			if (viewUrl != null)
			{
				ad.put("viurl", viewUrl);
			}
			// An empty set writes no key at all, so parsing the output back gives null viewUrls,
			// not an empty set.
			if (viewUrls != null && !viewUrls.isEmpty())
			{
				JSONArray viUrls = new JSONArray();
				for (String url : viewUrls)
				{
					viUrls.put(url);
				}
				ad.put("viurls", viUrls);
			}
			if (clickCallbackUrl != null)
				ad.put("ccurl", clickCallbackUrl);
			if (beaconUrl != null)
				ad.put("baurl", beaconUrl);
			if (expiration != 0)
				ad.put("exp", expiration);
			if (video)
				ad.put("video", true);
			if (clickTrackingUrl != null)
				ad.put("cturl", clickTrackingUrl);
			if (errorUrl != null)
				ad.put("eurl", errorUrl);
			if (adInfoUrl != null)
				ad.put("aiurl", adInfoUrl);
			if (pauseUrl != null)
				ad.put("paurl", pauseUrl);
			if (playUrl != null)
				ad.put("plurl", playUrl);
			if (closeUrl != null)
				ad.put("curl", closeUrl);
			if (firstQuartileUrl != null)
				ad.put("fqurl", firstQuartileUrl);
			if (midpointUrl != null)
				ad.put("murl", midpointUrl);
			if (startUrl != null)
				ad.put("surl", startUrl);
			if (thirdQuartileUrl != null)
				ad.put("tqurl", thirdQuartileUrl);
		}
		catch (JSONException e)
		{
		}
		catch (InvalidMappingException e)
		{
			Log.w("Advertisement", "Advertisement JSONMapping has failed", e);
		}
		return ad;
	}

	public AdType getAdType()
	{
		return adType;
	}

	public String getBeaconUrl()
	{
		return beaconUrl;
	}

	public String getClickCallbackUrl()
	{
		return clickCallbackUrl;
	}

	public String getViewUrl()
	{
		return viewUrl;
	}

	public Set<String> getViewUrls()
	{
		return viewUrls;
	}

	public String getAdId()
	{
		return adId;
	}

	public String getCrId()
	{
		return crId;
	}

	/**
	 * Returns null when no click URL map was parsed or when the key is absent.
	 */
	public String getClickUrl(String key)
	{
		return lookup(clickUrls, key);
	}

	public String getFirstClickUrlKey()
	{
		return firstKey(clickUrls);
	}

	public String getFirstClickUrl()
	{
		return firstValue(clickUrls);
	}

	public String getDownloadUrl(String key)
	{
		return lookup(downloadUrls, key);
	}

	public String getFirstDownloadUrl()
	{
		return firstValue(downloadUrls);
	}

	/**
	 * HashMap order is unspecified, so "first" is any entry; an empty non-null map yields null
	 * here.
	 */
	private String firstKey(HashMap<String, String> urls)
	{
		return urls != null && !urls.isEmpty() ? urls.keySet().iterator().next() : null;
	}

	/**
	 * For an empty map firstKey gives null, and get(null) then finds nothing because the map has
	 * no entries.
	 */
	private String firstValue(HashMap<String, String> urls)
	{
		return urls != null ? urls.get(firstKey(urls)) : null;
	}

	private String lookup(HashMap<String, String> urls, String key)
	{
		return urls != null ? urls.get(key) : null;
	}

	public String getExtraData()
	{
		return extraData;
	}

	public void setExtraData(String extraData)
	{
		this.extraData = extraData;
	}

	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}

	public String getClickTrackingUrl()
	{
		return clickTrackingUrl;
	}

	public String getErrorUrl()
	{
		return errorUrl;
	}

	public String getAdInfoUrl()
	{
		return adInfoUrl;
	}

	public String getPauseUrl()
	{
		return pauseUrl;
	}

	public String getPlayUrl()
	{
		return playUrl;
	}

	public String getCloseUrl()
	{
		return closeUrl;
	}

	public String getFirstQuartileUrl()
	{
		return firstQuartileUrl;
	}

	public String getMidpointUrl()
	{
		return midpointUrl;
	}

	public String getStartUrl()
	{
		return startUrl;
	}

	public String getThirdQuartileUrl()
	{
		return thirdQuartileUrl;
	}

	public boolean isVideo()
	{
		return video;
	}

	@Override
	public String toString()
	{
		return "Ad [CpId:" + getAdId() + "], [Type:" + adType + " ]";
	}

	/**
	 * Equality requires the same runtime class. It compares only the ids, type, click and download
	 * maps, view URLs, callback and beacon URLs, expiration, extraData and timestamp. Ads that
	 * differ only in the video flag, the tracking URLs or subclass fields are therefore equal.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Advertisement that = (Advertisement) o;

		// Each "!(a != null ? !a.equals(b) : b != null)" term is true when both values are null or
		// both are equal.
		return expiration == that.expiration
			   && !(extraData != null ? !extraData.equals(that.extraData) : that.extraData != null)
			   && timestamp == that.timestamp
			   && !(adId != null ? !adId.equals(that.adId) : that.adId != null)
			   && !(crId != null ? !crId.equals(that.crId) : that.crId != null)
			   && adType == that.adType && !(clickUrls != null ? !clickUrls.equals(that.clickUrls) :
												 that.clickUrls != null)
			   && !(downloadUrls != null ? !downloadUrls.equals(that.downloadUrls) :
											   that.downloadUrls != null)
			   && !(viewUrl != null ? !viewUrl.equals(that.viewUrl) : that.viewUrl != null)
			   && !(viewUrls != null ? !viewUrls.equals(that.viewUrls) : that.viewUrls != null)
			   && !(clickCallbackUrl != null ? !clickCallbackUrl.equals(that.clickCallbackUrl) :
												   that.clickCallbackUrl != null)
			   && !(beaconUrl != null ? !beaconUrl.equals(that.beaconUrl) : that.beaconUrl != null);

	}

	/**
	 * Uses the same fields as equals, so equal ads get the same hash. Each step multiplies the
	 * running value by 31 and then adds the next field's hash, with null counting as 0.
	 */
	@Override
	public int hashCode()
	{
		int result = adId != null ? adId.hashCode() : 0;
		result = 31 * result + (crId != null ? crId.hashCode() : 0);
		result = 31 * result + (adType != null ? adType.hashCode() : 0);
		result = 31 * result + (clickUrls != null ? clickUrls.hashCode() : 0);
		result = 31 * result + (downloadUrls != null ? downloadUrls.hashCode() : 0);
		result = 31 * result + (viewUrl != null ? viewUrl.hashCode() : 0);
		result = 31 * result + (viewUrls != null ? viewUrls.hashCode() : 0);
		result = 31 * result + (clickCallbackUrl != null ? clickCallbackUrl.hashCode() : 0);
		result = 31 * result + (beaconUrl != null ? beaconUrl.hashCode() : 0);
		// Folds the high 32 bits of the long into the low ones before narrowing to int. For
		// example, expiration = 1L << 32 gives (int) (0x100000000 ^ 1) = 1.
		result = 31 * result + (int) (expiration ^ (expiration >>> 32));
		result = 31 * result + (extraData != null ? extraData.hashCode() : 0);
		result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
		return result;
	}
}

/*
 * Adds text, HTML, markup, icon and image fields, plus JS, sound and vibration flags, to the base
 * ad. Reading uses opt methods with fallbacks, so missing keys here never cause a mapping error.
 * Strings default to null, uses_js to false, and sound and vibration to true.
 */
package com.nornera.android.ads.private_;

import com.nornera.android.ads.AdType;
import com.nornera.android.core.exception.InvalidMappingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RichMediaAdvertisement extends Advertisement
{
	private String iconUrl;
	private String imageUrl;
	private String title;
	private String adText;
	private String html;
	private String markup;
	private boolean usesJs;
	private boolean soundEnabled;
	private boolean vibrationEnabled;

	public RichMediaAdvertisement(JSONObject advertisement, AdType type) throws InvalidMappingException
	{
		super(advertisement, type);
	}

	@Override
	public void parseFromJSON(JSONObject advertisement) throws InvalidMappingException
	{
		super.parseFromJSON(advertisement);

		title = advertisement.optString("title", null);
		adText = advertisement.optString("ad_text", null);
		html = advertisement.optString("html", null);
		markup = advertisement.optString("markup", null);
		usesJs = advertisement.optBoolean("uses_js", false);
		soundEnabled = advertisement.optBoolean("sound", true);
		vibrationEnabled = advertisement.optBoolean("vibration", true);
		iconUrl = advertisement.optString("icon_url", null);
		imageUrl = advertisement.optString("iurl", null);

		// For example, {"iurl":"a.png"} with no "icon_url" gives iconUrl "a.png" and imageUrl
		// null.
		if(iconUrl == null) {
			iconUrl = imageUrl; // Use it as icon and discard the image.
			imageUrl = null;
		}
	}

	@Override
	public JSONObject parseToJSON()
	{
		// putOpt skips null strings, but the three booleans are always written. imageUrl is never
		// written, so parsing the output back always leaves imageUrl null.
		JSONObject ad = super.parseToJSON();

		try {
			ad.putOpt("title", title);
			ad.putOpt("ad_text", adText);
			ad.putOpt("icon_url", iconUrl);
			ad.putOpt("html", html);
			ad.putOpt("markup", markup);
			ad.putOpt("uses_js", usesJs);
			ad.putOpt("sound", soundEnabled);
			ad.putOpt("vibration", vibrationEnabled);
		} catch (JSONException e) { }

		return ad;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getAdText() {
		return adText;
	}

	public String getHtml() {
		return html;
	}

	public String getMarkup() {
		return markup;
	}

	public boolean isSoundEnabled() {
		return soundEnabled;
	}

	public boolean isVibrationEnabled() {
		return vibrationEnabled;
	}
}

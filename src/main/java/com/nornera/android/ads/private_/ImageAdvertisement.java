/*
 * Adds image and icon URLs and a free-form custom field object, read from "cf", to the base ad.
 * The parsed JSONObject is transient, so the constructor copies its text into customFieldsJson.
 * After Java deserialization, parseCustomFields rebuilds the object from that text when it is next
 * needed.
 */
package com.nornera.android.ads.private_;

import android.support.annotation.VisibleForTesting;

import com.nornera.android.ads.AdType;
import com.nornera.android.core.exception.InvalidMappingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageAdvertisement extends Advertisement
{
	private String imageUrl;
	private String iconUrl;
	@VisibleForTesting
	String customFieldsJson;
	private transient JSONObject customFields;

	public ImageAdvertisement()
	{
	}

	/**
	 * Instantiates a new advertisement.
	 *
	 * @param advertisement The advertisement data in JSON format
	 * @throws InvalidMappingException if the Advertisement cannot be mapped properly
	 */
	public ImageAdvertisement(JSONObject advertisement, AdType type) throws InvalidMappingException
	{
		super(advertisement, type);
		// customFields is already set here because the base constructor ran the overridden
		// parseFromJSON. Calling parseFromJSON directly later does not refresh customFieldsJson.
		if (customFields != null)
			customFieldsJson = customFields.toString();
	}

	@Override
	public void parseFromJSON(JSONObject advertisement) throws InvalidMappingException
	{
		super.parseFromJSON(advertisement);
		try
		{
			// Keys that hold JSON null are skipped, so the field stays null.
			if (advertisement.has("iurl") && !advertisement.isNull("iurl"))
				imageUrl = advertisement.getString("iurl");
			if(advertisement.has("icon_url") && !advertisement.isNull("icon_url"))
				iconUrl = advertisement.getString("icon_url");
			if(advertisement.has("cf") && !advertisement.isNull("cf")) {
				customFields = advertisement.getJSONObject("cf");
			}
		}
		catch (JSONException e)
		{
			throw new InvalidMappingException("Invalid JSONMapping for Advertisement", e);
		}
	}

	@Override
	public JSONObject parseToJSON()
	{

		JSONObject ad = super.parseToJSON();
		try
		{
			if (imageUrl != null)
				ad.put("iurl", imageUrl);
			if(iconUrl != null)
				ad.put("icon_url", iconUrl);
			// Rebuilds customFields from its saved text first, so that a deserialized ad still
			// writes "cf".
			parseCustomFields();
			if(customFields != null) {
				ad.put("cf", customFields);
			}
		}
		catch (JSONException e)
		{
		}

		return ad;
	}

	public String getImageUrl()
	{
		return imageUrl;
	}

	public String getIconUrl()
	{
		return iconUrl;
	}

	public JSONObject getCustomFields() {
		parseCustomFields();
		return customFields;
	}

	/**
	 * Parses only when the object is missing and the text exists; malformed text leaves
	 * customFields null.
	 */
	private void parseCustomFields() {
		try {
			if (customFields == null && customFieldsJson != null)
				customFields = new JSONObject(customFieldsJson);
		} catch (JSONException e) {
			/* ignore */
		}
	}
}

/*
 * Adds the fields of a native layout to the base ad: title, body and highlight text, icon and
 * image URLs, button, offer and expiration text, a social URL and a numeric rating. parseFromJSON
 * reads each one after the base keys and skips absent keys and JSON nulls. parseToJSON writes back
 * only the non-null fields under the same key names, so a parsed ad serializes to the same
 * non-null keys it was read from.
 */
package com.nornera.android.ads.private_;

import com.nornera.android.ads.AdType;
import com.nornera.android.core.exception.InvalidMappingException;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeAdvertisement extends Advertisement
{
	private String title;
	private String adText;
	private String highlightText;
	private String iconUrl;
	private String imageUrl;
	private String buttonText;
	private String offerText;
	private String expirationText;
	private String socialUrl;
	/**
	 * A boxed Double, so an absent rating stays null and is distinct from 0.0; parseToJSON leaves
	 * it out when it is null.
	 */
	private Double rating;

	public NativeAdvertisement()
	{
	}

	/**
	 * Instantiates a new native advertisement.
	 *
	 * @param advertisement The advertisement data in JSON format
	 * @throws InvalidMappingException if the Advertisement cannot be mapped properly
	 */
	public NativeAdvertisement(JSONObject advertisement, AdType type) throws InvalidMappingException
	{
		// The base constructor calls the overridden parseFromJSON, so these fields are filled
		// before this constructor returns. Initializers on them would overwrite the parsed values.
		super(advertisement, type);
	}

	@Override
	public void parseFromJSON(JSONObject advertisement) throws InvalidMappingException
	{
		super.parseFromJSON(advertisement);
		// A failure in the base parse propagates before any of these keys are read. A failure
		// here, such as a non-numeric rating, becomes InvalidMappingException, and the fields read
		// so far stay set.
		try
		{
			if (advertisement.has("title") && !advertisement.isNull("title"))
				title = advertisement.getString("title");
			if (advertisement.has("ad_text") && !advertisement.isNull("ad_text"))
				adText = advertisement.getString("ad_text");
			if (advertisement.has("highlight_text") && !advertisement.isNull("highlight_text"))
				highlightText = advertisement.getString("highlight_text");
			if (advertisement.has("icon_url") && !advertisement.isNull("icon_url"))
				iconUrl = advertisement.getString("icon_url");
			if (advertisement.has("iurl") && !advertisement.isNull("iurl"))
				imageUrl = advertisement.getString("iurl");
			if (advertisement.has("button_text") && !advertisement.isNull("button_text"))
				buttonText = advertisement.getString("button_text");
			if (advertisement.has("offer_text") && !advertisement.isNull("offer_text"))
				offerText = advertisement.getString("offer_text");
			if (advertisement.has("expiration_text") && !advertisement.isNull("expiration_text"))
				expirationText = advertisement.getString("expiration_text");
			if (advertisement.has("social_url") && !advertisement.isNull("social_url"))
				socialUrl = advertisement.getString("social_url");
			// Like the other keys, a JSON null rating is skipped so rating stays null.
			if(advertisement.has("rating") && !advertisement.isNull("rating"))
				rating = advertisement.getDouble("rating");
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
			if (title != null)
				ad.put("title", title);
			if (adText != null)
				ad.put("ad_text", adText);
			if (highlightText != null)
				ad.put("highlight_text", highlightText);
			if (iconUrl != null)
				ad.put("icon_url", iconUrl);
			if (imageUrl != null)
				ad.put("iurl", imageUrl);
			if (buttonText != null)
				ad.put("button_text", buttonText);
			if (offerText != null)
				ad.put("offer_text", offerText);
			if (expirationText != null)
				ad.put("expiration_text", expirationText);
			if (socialUrl != null)
				ad.put("social_url", socialUrl);
			if(rating != null)
				ad.put("rating", rating);
		}
		catch (JSONException e)
		{
		}

		return ad;
	}

	public String getTitle()
	{
		return title;
	}

	public String getAdText()
	{
		return adText;
	}

	public String getHighlightText()
	{
		return highlightText;
	}

	public String getIconUrl()
	{
		return iconUrl;
	}

	public String getImageUrl()
	{
		return imageUrl;
	}

	public String getButtonText()
	{
		return buttonText;
	}

	public String getExpirationText()
	{
		return expirationText;
	}

	public String getOfferText()
	{
		return offerText;
	}

	public Double getRating()
	{
		return rating;
	}
}

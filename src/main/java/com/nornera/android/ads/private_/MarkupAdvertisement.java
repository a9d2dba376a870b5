/*
 * Adds a markup string, read from "markup", and a "uses_js" flag to the base ad. Both are read
 * after the base keys and written after them.
 */
package com.nornera.android.ads.private_;

import com.nornera.android.ads.AdType;
import com.nornera.android.core.annotations.VisibleForTesting;
import com.nornera.android.core.exception.InvalidMappingException;
import com.nornera.android.core.util.Validator;

import org.json.JSONException;
import org.json.JSONObject;

public class MarkupAdvertisement extends Advertisement
{
	@VisibleForTesting
	private String markup;
	private boolean usesJs;

	public MarkupAdvertisement()
	{
	}

	/**
	 * Markup advertisement, for ads which come with HTML markup
	 *
	 * @param advertisement The advertisement data in JSON format
	 * @throws InvalidMappingException if the Advertisement cannot be mapped properly
	 */
	public MarkupAdvertisement(JSONObject advertisement, AdType type) throws InvalidMappingException
	{
		super(advertisement, type);
	}

	@Override
	public void parseFromJSON(JSONObject advertisement) throws InvalidMappingException
	{
		super.parseFromJSON(advertisement);
		try
		{
			if (advertisement.has("markup"))
				markup = advertisement.getString("markup");
			if (advertisement.has("uses_js"))
				usesJs = advertisement.getBoolean("uses_js");
		}
		catch (JSONException e)
		{
			// The JSONException is not attached as the cause. Only its stack trace is copied onto
			// the new exception, so its message is lost.
			InvalidMappingException mapping = new InvalidMappingException("Invalid JSONMapping for Advertisement");
			mapping.setStackTrace(e.getStackTrace());
			throw mapping;
		}
	}

	@Override
	public JSONObject parseToJSON()
	{

		JSONObject ad = super.parseToJSON();
		try
		{
			// Null or empty markup is left out, and so is a false flag. Parsing the output back
			// therefore gives null markup and false.
			if(!Validator.isNullOrEmpty(markup))
				ad.put("markup", markup);
			if(usesJs)
				ad.put("uses_js", true);
		}
		catch (JSONException e)
		{
		}

		return ad;
	}

	public boolean isUsesJs()
	{
		return usesJs;
	}

	public String getMarkup()
	{
		return markup;
	}

	/**
	 * Hands the markup to HtmlUtils.hasMraidScript; the markup is null when no "markup" key was
	 * parsed.
	 */
	public boolean hasMarkup()
	{
		return HtmlUtils.hasMraidScript(markup);
	}
}

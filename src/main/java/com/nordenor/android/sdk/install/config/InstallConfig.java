/*
 * Loads settings through XmlConfigLoader into a static map and answers lookups by key. If loading
 * fails, the error is logged and the map is left as it was, so lookups return null for keys it
 * lacks.
 */
package com.nordenor.android.sdk.install.config;

import com.nordenor.android.sdk.util.AdClientLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class InstallConfig {

	private static String defaultName = "default";

	/**
	 * Static, so every instance reads whichever map the latest successful constructor stored.
	 */
	private static Map<String, String> settings = new HashMap<String, String>();

	public InstallConfig() {
		try {
			XmlConfigLoader loader = new XmlConfigLoader();
			settings = loader.load();
		} catch (IOException e) {
			AdClientLog.e(getClass().getSimpleName(), e.getMessage(), e);
		} catch (XmlPullParserException e) {
			AdClientLog.e(getClass().getSimpleName(), e.getMessage(), e);
		}
	}

	public String getSetting(String key) {
		return settings.get(key);
	}
}

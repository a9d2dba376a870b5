/*
 * Maps the names "portrait", "landscape" and "none", and the matching ActivityInfo screen
 * orientation codes, to three constants in both directions.
 */
package com.nornera.android.ads.private_;

import android.content.pm.ActivityInfo;
import android.support.annotation.Nullable;

public enum Orientation
{
	PORTRAIT(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT), LANDSCAPE(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE), NONE(
			ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

	private final int code;

	Orientation(int code) {
		this.code = code;
	}

	@Nullable
	public static Orientation fromName(String name) {
		// A null name throws NullPointerException from the String switch.
		switch (name) {
			case "portrait":
				return PORTRAIT;
			case "landscape":
				return LANDSCAPE;
			case "none":
				return NONE;
		}
		return null;
	}

	/**
	 * Any code other than these three returns null, just as an unknown name does in fromName.
	 */
	public static Orientation fromCode(int code) {
		switch (code) {
			case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
				return PORTRAIT;
			case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
				return LANDSCAPE;
			case ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED:
				return NONE;
		}
		return null;
	}

	public int getCode() {
		return code;
	}
}

/*
 * Names the MRAID actions, each paired with its call name and an interactive flag; six of the
 * eleven constants are interactive. fromString maps a call name to its constant and toString
 * returns that name, so the two round-trip for every named action.
 */
package com.nornera.android.ads.private_;

import android.support.annotation.NonNull;

public enum MraidAction {
	OPEN("open", true),
	CLOSE("close", false),
	EXPAND("expand", true),
	RESIZE("resize", true),
	PLAY_VIDEO("playVideo", true),
	STORE_PICTURE("storePicture", true),
	USE_CUSTOM_CLOSE("useCustomClose", false),
	CREATE_CALENDAR_EVENT("createCalendarEvent", true),
	SET_ORIENTATION_PROPERTIES("setOrientationProperties", false),
	VPAID("vpaid", false),
	UNSPECIFIED("", false),;

	private final String actionName;
	private final boolean interactive;

	MraidAction(String actionName, boolean interactive) {
		this.actionName = actionName;
		this.interactive = interactive;
	}

	@NonNull
	public static MraidAction fromString(String mraidAction) {
		// Unknown names fall back to UNSPECIFIED instead of null. A null name still throws
		// NullPointerException from the String switch.
		switch (mraidAction) {
			case "open":
				return OPEN;
			case "expand":
				return EXPAND;
			case "close":
				return CLOSE;
			case "resize":
				return RESIZE;
			case "setOrientationProperties":
				return SET_ORIENTATION_PROPERTIES;
			case "playVideo":
				return PLAY_VIDEO;
			case "useCustomClose":
				return USE_CUSTOM_CLOSE;
			case "storePicture":
				return STORE_PICTURE;
			case "createCalendarEvent":
				return CREATE_CALENDAR_EVENT;
			case "vpaid":
				return VPAID;
			default:
				return UNSPECIFIED;
		}
	}

	public boolean isInteractive() {
		return interactive;
	}

	@Override
	public String toString() {
		return actionName;
	}
}

/*
 * Turns a position name such as "bottom-center" into one of seven screen positions, each holding
 * an Android Gravity bit mask made of one vertical and one horizontal flag. fromStringOrDefault
 * wraps fromString so that callers get a fallback instead of null for a name it does not know.
 */
package com.nornera.android.ads.private_;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;

public enum AdPosition
{
	/**
	 * LEFT and RIGHT are absolute sides that do not mirror in right-to-left layouts; the
	 * RtlHardcoded lint suppression accepts that.
	 */
	@SuppressLint("RtlHardcoded") TOP_LEFT(Gravity.TOP | Gravity.LEFT),TOP_CENTER(Gravity.TOP | Gravity.CENTER_HORIZONTAL),
	@SuppressLint("RtlHardcoded") TOP_RIGHT(Gravity.TOP | Gravity.RIGHT),CENTER(Gravity.CENTER),@SuppressLint
	("RtlHardcoded") BOTTOM_LEFT(
	Gravity.BOTTOM | Gravity.LEFT),BOTTOM_CENTER(
	Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL),@SuppressLint("RtlHardcoded") BOTTOM_RIGHT(Gravity.BOTTOM | Gravity.RIGHT);

	private final int gravity;

	AdPosition(int gravity) {
		this.gravity = gravity;
	}

	@NonNull
	public static AdPosition fromStringOrDefault(String name, AdPosition defaultPosition) {
		AdPosition position = fromString(name);
		return position != null ? position : defaultPosition;
	}

	@Nullable
	public static AdPosition fromString(String name) {
		// A switch on a String throws NullPointerException for a null name, so callers must pass a
		// non-null value. Matching is case-sensitive.
		switch (name) {
			case "top-left":
				return TOP_LEFT;
			case "top-center":
				return TOP_CENTER;
			case "top-right":
				return TOP_RIGHT;
			case "center":
				return CENTER;
			case "bottom-left":
				return BOTTOM_LEFT;
			case "bottom-center":
				return BOTTOM_CENTER;
			case "bottom-right":
				return BOTTOM_RIGHT;
		}
		return null;
	}

	public int getGravity() {
		return gravity;
	}
}

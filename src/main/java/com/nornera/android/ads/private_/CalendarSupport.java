/*
 * Reports whether the device can handle the calendar event intent from CalendarIntentFactory, and
 * returns false below ICE_CREAM_SANDWICH without asking the device.
 */
package com.nornera.android.ads.private_;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.nornera.android.core.profile.Device;

public final class CalendarSupport
{
	public static boolean canHandleCalendarIntent( Context context )
	{
		boolean result = false;
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH )
		{
			Intent intent = CalendarIntentFactory.createCalendarEventIntent( null );
			result = Device.canHandleIntent( context, intent );
		}
		return result;
	}
}

package com.nornera.android.ads.private_;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nornera.android.core.util.date.RFC5545DateFormatter;

import java.util.Date;
import java.util.List;

/**
 * Builds the EXDATE value for a RecurrenceRule.
 */
public class ExceptionDatesFormatter
{
	/**
	 * Converts the exception dates of a recurrence rule to an iCalendar EXDATE string.
	 * @param rule the {@link RecurrenceRule} holding the exception dates
	 * @return the comma-terminated list of formatted exception dates, or null when there are none
	 */
	@Nullable
	public static String formatExceptionDates(@NonNull RecurrenceRule rule)
	{
		String result = null;
		List<Date> exceptionDates = rule.getExceptionDates();
		// A null or empty list gives null rather than an empty string.
		if (null != exceptionDates && !exceptionDates.isEmpty())
		{
			StringBuilder stringBuilder = new StringBuilder();
			for (Date date : rule.getExceptionDates())
			{
				String exDate = RFC5545DateFormatter.formatDateTime(date);
				// Every date, the last included, is followed by a comma. Two dates give "d1,d2,".
				stringBuilder.append(exDate).append(",");
			}
			result = stringBuilder.toString();
		}
		return result;
	}
}

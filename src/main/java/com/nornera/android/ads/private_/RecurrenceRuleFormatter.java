/*
 * Formats a RecurrenceRule as an iCalendar RRULE string of KEY=value; pairs. The frequency is
 * mapped to upper case first, and a rule without a recognised frequency gives null. Each other
 * part is formatted by its own helper, which returns null for a missing or empty value, and
 * appendParam skips the null parts. List values get a comma after every item, and day-of-month and
 * day-of-year numbers are shifted by their helpers.
 */
package com.nornera.android.ads.private_;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nornera.android.core.util.date.RFC5545DateFormatter;

import java.util.Date;
import java.util.List;

public final class RecurrenceRuleFormatter
{
	/**
	 * Converts given {@link RecurrenceRule} to an iCalendar RRULE string.
	 * @param recurrenceRule the {@link RecurrenceRule} to convert
	 * @return a recurrence rule string such as <code>FREQ=DAILY;INTERVAL=1;</code>, or null when the
	 *         rule has no valid frequency
	 */
	@Nullable
	public static String formatRecurrenceRule(@NonNull RecurrenceRule recurrenceRule)
	{
		String frequency = toFrequencyValue(recurrenceRule.getFrequency());

		if (frequency == null)
		{
			return null;
		}

		StringBuilder rrule = new StringBuilder();

		// Keys are appended in a fixed order; e.g. weekly with interval 2 and days [1, 3] gives
		// FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE,;
		rrule = appendParam(rrule, "FREQ", frequency);
		rrule = appendParam(rrule, "UNTIL", formatUntilDate(recurrenceRule.getUntil()));
		// The Integer is appended as is, so a null interval leaves out the INTERVAL part.
		rrule = appendParam(rrule, "INTERVAL", recurrenceRule.getInterval());
		rrule = appendParam(rrule, "BYDAY", formatWeekdays(recurrenceRule.getDaysInWeek()));
		rrule = appendParam(rrule, "BYMONTHDAY", formatMonthDays(recurrenceRule.getDaysInMonth()));
		rrule = appendParam(rrule, "BYYEARDAY", formatYearDays(recurrenceRule.getDaysInYear()));
		rrule = appendParam(rrule, "BYMONTH", formatMonths(recurrenceRule.getMonthsInYear()));

		return rrule.toString();
	}

	@Nullable
	private static String toFrequencyValue(String frequency)
	{
		String ruleFrequency = null;
		if (frequency != null)
		{
			switch (frequency)
			{
				case "daily":
					ruleFrequency = "DAILY";
					break;
				case "weekly":
					ruleFrequency = "WEEKLY";
					break;
				case "monthly":
					ruleFrequency = "MONTHLY";
					break;
				case "yearly":
					ruleFrequency = "YEARLY";
					break;
			}
		}
		return ruleFrequency;
	}

	@Nullable
	private static String formatUntilDate(Date untilDate)
	{
		String until = null;
		if(untilDate != null)
		{
			until = RFC5545DateFormatter.formatDateTime(untilDate);
		}
		return until;
	}

	@Nullable
	private static String formatWeekdays(List<Integer> daysInWeek)
	{
		String result = null;
		if (daysInWeek != null && !daysInWeek.isEmpty())
		{
			StringBuilder weekdays = new StringBuilder();
			for (Integer dayInWeek : daysInWeek)
			{
				// Each element is unboxed into toWeekdayCode, which maps 0..6 starting at SU;
				// setDaysInWeek keeps the values in that range.
				weekdays.append(toWeekdayCode(dayInWeek)).append(",");
			}

			result = weekdays.toString();
		}

		return result;
	}

	private static String toWeekdayCode(int w)
	{
		String res = null;
		switch (w)
		{
			case 0:
				res = "SU";
				break;
			case 1:
				res = "MO";
				break;
			case 2:
				res = "TU";
				break;
			case 3:
				res = "WE";
				break;
			case 4:
				res = "TH";
				break;
			case 5:
				res = "FR";
				break;
			case 6:
				res = "SA";
				break;
		}
		return res;
	}

	@Nullable
	private static String formatMonthDays(List<Integer> daysInMonth)
	{
		String result = null;
		if (daysInMonth != null && !daysInMonth.isEmpty())
		{
			StringBuilder monthdays = new StringBuilder();
			for (Integer dayInMonth : daysInMonth)
			{
				monthdays.append(toMonthDayIndex(dayInMonth)).append(",");
			}

			result = monthdays.toString();
		}

		return result;
	}

	/**
	 * Traced: 15 stays 15 and -30 becomes -31.
	 */
	private static int toMonthDayIndex(int x)
	{
		// non-positive days count from the end of the month, so they are shifted down by one (0 becomes -1)
		return (x <= 0) ? x - 1 : x;
	}

	@Nullable
	private static String formatYearDays(List<Integer> daysInYear)
	{
		String result = null;
		if (daysInYear != null && !daysInYear.isEmpty())
		{
			StringBuilder yeardays = new StringBuilder();
			for (Integer dayInYear : daysInYear)
			{
				yeardays.append(toYearDayIndex(dayInYear)).append(",");
			}

			result = yeardays.toString();
		}

		return result;
	}

	/**
	 * Traced: 0 gives -1, -304 gives -305, -305 gives -307, 59 stays 59 and 60 gives 61.
	 */
	private static int toYearDayIndex(int x)
	{
		// non-positive days count from the end of the year, so they are shifted down by one
		if (x <= 0)
		{
			// days from -305 down are shifted by one more
			if (x <= -305)
                x--;
			x--;
		}
		else if (x >= 60)
		{
			// positive days from the 60th on are shifted up by one
			x += 1;
		}
		return x;
	}

	@Nullable
	private static String formatMonths(List<Integer> monthsInYear)
	{
		String result = null;
		if (monthsInYear != null && !monthsInYear.isEmpty())
		{
			StringBuilder months = new StringBuilder();
			for (Integer monthInYear : monthsInYear)
			{
				// Months are written as plain numbers, e.g. [1, 12] gives 1,12,
				months.append(monthInYear.intValue()).append(",");
			}

			result = months.toString();
		}

		return result;
	}

	/**
	 * Returns the same builder; a null value adds nothing, otherwise it appends key=value; using
	 * the value's string form.
	 */
	private static StringBuilder appendParam(StringBuilder builder, String paramKey, Object paramValue)
	{
		return paramValue == null ? builder : builder.append(paramKey)
				.append("=")
				.append(paramValue)
				.append(";");
	}
}

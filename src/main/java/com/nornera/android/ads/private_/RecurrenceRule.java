/*
 * Holds a calendar recurrence rule read from the same query parameter map as CalendarEvent and
 * checks values as they are set. fromMap reads the interval, the end date from 'expires' and the
 * exception dates for any rule. Depending on the frequency, it then reads only the day, week or
 * month lists that belong to it. The frequency setter and the integer list setters throw
 * InvalidParameterException for values outside their allowed sets, so those fields hold only
 * accepted values. RecurrenceRuleFormatter turns the rule into an RRULE string.
 */
package com.nornera.android.ads.private_;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nornera.android.core.util.UrlParamUtils;
import com.nornera.android.core.util.date.W3CDateFormatter;

import java.security.InvalidParameterException;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class RecurrenceRule
{
	@Nullable
	private String frequency;
	/**
	 * Defaults to 1 and keeps that value unless the map has an 'interval' key; if that key's value
	 * converts to null, interval becomes null.
	 */
	@Nullable
	private Integer interval = 1;
	@Nullable
	private Date until;
	@Nullable
	private List<Date> exceptionDates;
	@Nullable
	private List<Integer> daysInWeek;
	@Nullable
	private List<Integer> daysInMonth;
	@Nullable
	private List<Integer> daysInYear;
	@Nullable
	private List<Integer> weeksInYear;
	@Nullable
	private List<Integer> monthsInYear;

	/**
	 * Returns a rule even when the map has no recurrence keys; such a rule has a null frequency,
	 * which the formatter turns into no RRULE at all.
	 */
	static RecurrenceRule fromMap( @NonNull Map<String, Object> queryParamsMap )
	{
		RecurrenceRule rule = new RecurrenceRule();

		if ( queryParamsMap.containsKey( "interval" ) )
		{
			rule.setInterval( UrlParamUtils.toInteger( queryParamsMap.get( "interval" ) ) );
		}
		// The end date comes from the 'expires' key, not from a key named 'until'.
		rule.setUntil( UrlParamUtils.toDate( queryParamsMap.get( "expires" ), W3CDateFormatter.getPatterns() ) );
		rule.setExceptionDates(UrlParamUtils.toDateList(queryParamsMap.get("exceptionDates"), W3CDateFormatter.getPatterns()) );

		String frequency = UrlParamUtils.toString( queryParamsMap.get( "frequency" ) );

		if ( frequency != null )
		{
			// Set before the switch, so an unknown frequency throws here and no list is read;
			// 'daily' passes but reads no list.
			rule.setFrequency( frequency );

			switch ( frequency )
			{
				case "weekly":
					rule.setDaysInWeek( UrlParamUtils.toIntegerList( queryParamsMap.get( "daysInWeek" ) ) );
					break;
				case "monthly":
					rule.setDaysInMonth( UrlParamUtils.toIntegerList( queryParamsMap.get( "daysInMonth" ) ) );
					// The 'weeksInMonth' key is stored in weeksInYear and checked against [-3..4].
					rule.setWeeksInYear(UrlParamUtils.toIntegerList(queryParamsMap.get( "weeksInMonth" )));
					break;
				case "yearly":
					rule.setDaysInYear( UrlParamUtils.toIntegerList( queryParamsMap.get( "daysInYear" ) ) );
					rule.setMonthsInYear( UrlParamUtils.toIntegerList( queryParamsMap.get( "monthsInYear" ) ) );
					break;
			}

		}

		return rule;
	}

	//region Setter and Getters

	public Date getUntil()
	{
		return until;
	}

	public void setUntil( Date until )
	{
		this.until = until;
	}

	public String getFrequency()
	{
		return frequency;
	}

	public void setFrequency( @Nullable String newFrequency )
	{
		// Case-sensitive: only null or one of the four lowercase strings is accepted.
		if ( newFrequency != null && !"daily".equals( newFrequency ) &&
				 !"weekly".equals( newFrequency ) &&
				 !"monthly".equals( newFrequency ) &&
				 !"yearly".equals( newFrequency ) )
		{
			throw new InvalidParameterException( "Invalid parameter: " + newFrequency + ". " +
													 "Expected values: " +
													 "'daily', 'weekly', 'monthly' or " +
													 "'yearly'." );
		}
		this.frequency = newFrequency;
	}

	public Integer getInterval()
	{
		return interval;
	}

	public void setInterval( Integer interval )
	{
		this.interval = interval;
	}

	public List<Date> getExceptionDates()
	{
		return exceptionDates;
	}

	public void setExceptionDates( List<Date> exceptionDates )
	{
		this.exceptionDates = exceptionDates;
	}

	public List<Integer> getDaysInWeek()
	{
		return daysInWeek;
	}

	/**
	 * Each list setter checks every element before storing, so a single null or out-of-range
	 * element, e.g. 7 in [1, 7], rejects the whole list and leaves the old value in place; a null
	 * list is stored as is.
	 */
	public void setDaysInWeek( List<Integer> daysInWeek )
	{
		if ( daysInWeek != null )
		{
			for ( Integer day : daysInWeek )
			{
				if ( day == null || day < 0 || day > 6 )
				{
					throw new InvalidParameterException( "Invalid parameter for dayInWeek: " + day + ". The valid values are [0..6]." );
				}
			}
		}
		this.daysInWeek = daysInWeek;
	}

	public List<Integer> getDaysInMonth()
	{
		return daysInMonth;
	}

	/**
	 * Allows [-30..31]; RecurrenceRuleFormatter shifts the non-positive values down by one, e.g.
	 * -30 becomes -31.
	 */
	public void setDaysInMonth( List<Integer> daysInMonth )
	{
		if ( daysInMonth != null )
		{
			for ( Integer day : daysInMonth )
			{
				if ( day == null || day < -30 || day > 31 )
				{
					throw new InvalidParameterException( "Invalid parameter for dayInMonth: " + day + ". The valid values are [-30..31]." );
				}
			}
		}
		this.daysInMonth = daysInMonth;
	}

	public List<Integer> getDaysInYear()
	{
		return daysInYear;
	}

	/**
	 * Allows [-364..365]; the formatter shifts some values, e.g. -1 becomes -2 and 60 becomes 61.
	 */
	public void setDaysInYear( List<Integer> daysInYear )
	{
		if ( daysInYear != null )
		{
			for ( Integer day : daysInYear )
			{
				if ( day == null || day < -364 || day > 365 )
				{
					throw new InvalidParameterException( "Invalid parameter for dayInYear: " + day + ". The valid values are [-364..365]." );
				}
			}
		}
		this.daysInYear = daysInYear;
	}

	public void setWeeksInYear( List<Integer> weeksInYear )
	{
		if ( weeksInYear != null )
		{
			for ( Integer weeks : weeksInYear )
			{
				if ( weeks == null || weeks < -3 || weeks > 4 )
				{
					throw new InvalidParameterException( "Invalid parameter for weeksInYear: " + weeks + ". The valid values are [-3..4]." );
				}
			}
		}
		this.weeksInYear = weeksInYear;
	}

	public List<Integer> getMonthsInYear()
	{
		return monthsInYear;
	}

	/**
	 * Months are 1-based, and the formatter writes them unchanged.
	 */
	public void setMonthsInYear( List<Integer> monthsInYear )
	{
		if ( monthsInYear != null )
		{
			for ( Integer month : monthsInYear )
			{
				if ( month == null || month < 1 || month > 12 )
				{
					throw new InvalidParameterException( "Invalid parameter for monthInYear: " + month + ". The valid values are [1..12]." );
				}
			}
		}
		this.monthsInYear = monthsInYear;
	}

	//endregion

	@Override
	public boolean equals( Object o )
	{
		if ( this == o ) return true;
		if ( o == null || getClass() != o.getClass() ) return false;

		RecurrenceRule that = ( RecurrenceRule ) o;

		if ( until != null ? !until.equals( that.until ) : that.until != null ) return false;
		if ( frequency != null ? !frequency.equals( that.frequency ) : that.frequency != null )
			return false;
		if ( interval != null ? !interval.equals( that.interval ) : that.interval != null )
			return false;
		if ( exceptionDates != null ? !exceptionDates.equals( that.exceptionDates ) : that.exceptionDates != null )
			return false;
		if ( daysInWeek != null ? !daysInWeek.equals( that.daysInWeek ) : that.daysInWeek != null )
			return false;
		if ( daysInMonth != null ? !daysInMonth.equals( that.daysInMonth ) : that.daysInMonth != null )
			return false;
		if ( daysInYear != null ? !daysInYear.equals( that.daysInYear ) : that.daysInYear != null )
			return false;
		if ( weeksInYear != null ? !weeksInYear.equals( that.weeksInYear ) : that.weeksInYear != null )
			return false;
		return monthsInYear != null ? monthsInYear.equals( that.monthsInYear ) : that.monthsInYear == null;
	}

	/**
	 * Combines the same nine fields as equals, in the same order, with multiplier 31, so equal
	 * rules hash alike.
	 */
	@Override
	public int hashCode()
	{
		int result = until != null ? until.hashCode() : 0;
		result = 31 * result + ( frequency != null ? frequency.hashCode() : 0 );
		result = 31 * result + ( interval != null ? interval.hashCode() : 0 );
		result = 31 * result + ( exceptionDates != null ? exceptionDates.hashCode() : 0 );
		result = 31 * result + ( daysInWeek != null ? daysInWeek.hashCode() : 0 );
		result = 31 * result + ( daysInMonth != null ? daysInMonth.hashCode() : 0 );
		result = 31 * result + ( daysInYear != null ? daysInYear.hashCode() : 0 );
		result = 31 * result + ( weeksInYear != null ? weeksInYear.hashCode() : 0 );
		result = 31 * result + ( monthsInYear != null ? monthsInYear.hashCode() : 0 );
		return result;
	}
}

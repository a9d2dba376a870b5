/*
 * Holds a calendar event built from the query parameters of a custom action URL and checks it
 * while it is filled. fromMap reads each parameter through UrlParamUtils and passes it to the
 * setters, which reject unknown status and transparency values. It hands recurrence parsing to
 * RecurrenceRule.fromMap and then requires a start date and a description. ClickActionResolver
 * uses the result to decide whether a calendar intent can be opened, and equals and hashCode
 * compare every stored field.
 */
package com.nornera.android.ads.private_;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nornera.android.core.util.UrlParamUtils;
import com.nornera.android.core.util.date.W3CDateFormatter;

import java.security.InvalidParameterException;
import java.util.Date;
import java.util.Map;

public class CalendarEvent
{
	@Nullable
	private String title;
	/**
	 * Required: hasRequiredFields fails while this is null.
	 */
	private String description;
	/**
	 * Required together with description; fromMap parses it with the W3C date patterns.
	 */
	private Date start;
	@Nullable
	private Date end;
	@Nullable
	private String location;
	@Nullable
	private String summary;
	@Nullable
	private String status;
	@Nullable
	private String transparency;
	@Nullable
	private String reminder;
	@Nullable
	private RecurrenceRule recurrence;

	/**
	 * Throws IllegalArgumentException when start or description is missing, and
	 * InvalidParameterException for an unknown status, transparency, frequency or out-of-range
	 * recurrence list. The title is read from the summary.
	 */
	public static CalendarEvent fromMap( @NonNull Map<String, Object> queryParamsMap )
	{
		CalendarEvent event = new CalendarEvent();

		event.setDescription( UrlParamUtils.toString( queryParamsMap.get( "description" ) ) );
		event.setLocation( UrlParamUtils.toString( queryParamsMap.get( "location" ) ) );
		event.setSummary( UrlParamUtils.toString( queryParamsMap.get( "summary" ) ) );
		// Start and end accept any of the W3C date patterns; if the start value converts to null,
		// the required-field check below fails.
		event.setStart( UrlParamUtils.toDate( queryParamsMap.get( "start" ), W3CDateFormatter.getPatterns() ) );
		event.setEnd( UrlParamUtils.toDate( queryParamsMap.get( "end" ), W3CDateFormatter.getPatterns() ) );
		// Transparency and status are checked as they are set, so an unknown value throws
		// InvalidParameterException here, before the required-field check runs.
		event.setTransparency( UrlParamUtils.toString( queryParamsMap.get( "transparency" ) ) );
		event.setStatus( UrlParamUtils.toString( queryParamsMap.get( "status" ) ) );
		// Always stores a RecurrenceRule, even when no recurrence parameters are present; its own
		// setters may throw for an unknown frequency or an out-of-range list.
		event.setRecurrence( RecurrenceRule.fromMap( queryParamsMap ) );
		event.setReminder( UrlParamUtils.toString( queryParamsMap.get( "reminder" ) ) );

		// Runs only after every setter, so a missing start or description is reported only when
		// all other values were accepted.
		if ( !event.hasRequiredFields() )
		{
			throw new IllegalArgumentException( "Missing required fields: 'start' or 'description'" );
		}

		return event;
	}

	public String getTitle()
	{
		// Falls back to summary while title is null; for example, a summary of 'Launch' with no
		// title gives 'Launch'.
		return title != null ? title : summary;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription( String description )
	{
		this.description = description;
	}

	public Date getStart()
	{
		return start;
	}

	public void setStart( Date start )
	{
		this.start = start;
	}

	public Date getEnd()
	{
		return end;
	}

	public void setEnd( Date end )
	{
		this.end = end;
	}

	public String getLocation()
	{
		return location;
	}

	public void setLocation( String location )
	{
		this.location = location;
	}

	public String getSummary()
	{
		return summary;
	}

	public void setSummary( String summary )
	{
		this.summary = summary;
	}

	public String getStatus()
	{
		return status;
	}

	/**
	 * Package-private; accepts null or one of the four lowercase values, compared
	 * case-sensitively, so 'Confirmed' throws.
	 */
	void setStatus( @Nullable String newStatus )
	{
		if ( newStatus != null && !"cancelled".equals( newStatus ) && !"confirmed".equals( newStatus ) &&
				 !"pending".equals( newStatus ) && !"tentative".equals( newStatus ) )
		{
			throw new InvalidParameterException( "Invalid parameter: " + newStatus + ". " +
													 "Expected values: " +
													 "'cancelled', 'confirmed', 'pending' or " +
													 "'tentative'." );
		}
		this.status = newStatus;
	}

	public String getTransparency()
	{
		return transparency;
	}

	/**
	 * Same rule as setStatus: only null, 'opaque' or 'transparent' is stored.
	 */
	void setTransparency( @Nullable String newTransparency )
	{
		if ( newTransparency != null && !"opaque".equals( newTransparency ) && !"transparent".equals(
				newTransparency ) )
		{
			throw new InvalidParameterException( "Invalid parameter: " + newTransparency + ". " +
													 "Expected values: " +
													 "'opaque' or " +
													 "'transparent'." );
		}
		this.transparency = newTransparency;
	}

	public RecurrenceRule getRecurrence()
	{
		return recurrence;
	}

	void setRecurrence( RecurrenceRule rule )
	{
		this.recurrence = rule;
	}

	void setReminder( String reminder )
	{
		this.reminder = reminder;
	}

	/**
	 * Reads through the getters; every other field is optional.
	 */
	public boolean hasRequiredFields()
	{
		return getStart() != null && getDescription() != null;
	}

	/**
	 * Compares all ten fields with null-safe equality; hashCode combines the same fields in the
	 * same order with multiplier 31, which keeps the two consistent.
	 */
	@Override
	public boolean equals( Object o )
	{
		if ( this == o ) return true;
		if ( o == null || getClass() != o.getClass() ) return false;

		CalendarEvent that = ( CalendarEvent ) o;

		if ( title != null ? !title.equals( that.title ) : that.title != null ) return false;
		if ( description != null ? !description.equals( that.description ) : that.description != null )
			return false;
		if ( location != null ? !location.equals( that.location ) : that.location != null )
			return false;
		if ( summary != null ? !summary.equals( that.summary ) : that.summary != null )
			return false;
		if ( start != null ? !start.equals( that.start ) : that.start != null ) return false;
		if ( end != null ? !end.equals( that.end ) : that.end != null ) return false;
		if ( status != null ? !status.equals( that.status ) : that.status != null ) return false;
		if ( transparency != null ? !transparency.equals( that.transparency ) : that.transparency != null )
			return false;
		if ( recurrence != null ? !recurrence.equals( that.recurrence ) : that.recurrence != null )
			return false;
		return reminder != null ? reminder.equals( that.reminder ) : that.reminder == null;

	}

	@Override
	public int hashCode()
	{
		int result = title != null ? title.hashCode() : 0;
		result = 31 * result + ( description != null ? description.hashCode() : 0 );
		result = 31 * result + ( location != null ? location.hashCode() : 0 );
		result = 31 * result + ( summary != null ? summary.hashCode() : 0 );
		result = 31 * result + ( start != null ? start.hashCode() : 0 );
		result = 31 * result + ( end != null ? end.hashCode() : 0 );
		result = 31 * result + ( status != null ? status.hashCode() : 0 );
		result = 31 * result + ( transparency != null ? transparency.hashCode() : 0 );
		result = 31 * result + ( recurrence != null ? recurrence.hashCode() : 0 );
		result = 31 * result + ( reminder != null ? reminder.hashCode() : 0 );
		return result;
	}
}

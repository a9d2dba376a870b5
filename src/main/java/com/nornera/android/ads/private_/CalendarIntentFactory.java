/*
 * Builds an ACTION_INSERT intent for the calendar events URI, filled with whatever fields the
 * event has set.
 */
package com.nornera.android.ads.private_;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.provider.CalendarContract;
import android.support.annotation.NonNull;

/**
 * Factory class to produce Calendar events Intents
 */
public final class CalendarIntentFactory
{

  /**
   * Builds an Intent to add an Event to the user's Calendar
   *
   * @param event The calendar event to schedule.
   * @return The Intent to perform the action.
   */
  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  @NonNull
  public static Intent createCalendarEventIntent(CalendarEvent event)
  {
    Intent intent = new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI);
    // The two flags are distinct bits, so adding them gives the same value as OR-ing them.
    // NEW_TASK lets the intent start from a non-Activity context.
    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY + Intent.FLAG_ACTIVITY_NEW_TASK);

    // A null event still yields a valid insert intent with no fields filled in.
    if (event != null)
    {
      // The begin time is always written for a non-null event. The other fields are added only
      // when they are non-null.
      intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.getStart().getTime());

      if (event.getEnd() != null)
      {
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.getEnd().getTime());
      }

      if (event.getTitle() != null)
      {
        intent.putExtra(CalendarContract.Events.TITLE, event.getTitle());
      }

      if (event.getDescription() != null)
      {
        intent.putExtra(CalendarContract.Events.DESCRIPTION, event.getDescription());
      }

      if (event.getLocation() != null)
      {
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, event.getLocation());
      }

      if (event.getStatus() != null)
      {
        intent.putExtra(CalendarContract.Events.STATUS, event.getStatus());
      }

      if (event.getTransparency() != null)
      {
        // Only the exact lowercase string "opaque" maps to busy. Any other value, such as
        // "transparent" or "OPAQUE", maps to free.
        intent.putExtra(CalendarContract.Events.AVAILABILITY, event.getTransparency().equals("opaque")
            ? CalendarContract.Events.AVAILABILITY_BUSY
            : CalendarContract.Events.AVAILABILITY_FREE);
      }

      if (event.getRecurrence() != null)
      {
        // RRULE and EXDATE are both taken from the same recurrence object and are written together
        // or not at all.
        intent.putExtra(CalendarContract.Events.RRULE,
            RecurrenceRuleFormatter.formatRecurrenceRule(event.getRecurrence()));
        intent.putExtra(CalendarContract.Events.EXDATE,
            ExceptionDatesFormatter.formatExceptionDates(event.getRecurrence()));
      }
    }

    return intent;
  }
}

/*
 * Turns a Date into a CalendarDay through the default time zone's calendar, shifting the
 * zero-based month to 1..12.
 */
package ltd.deepblue.eip.widget.calendarView;

import java.util.Calendar;
import java.util.Date;

public class CalendarDayFactory {

    public static CalendarDay fromDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }
}

/*
 * An immutable year, month and day whose order packs the three into one integer. equals and
 * hashCode use the same packing, so they agree with compareTo.
 */
package ltd.deepblue.eip.widget.calendarView;

import java.util.Calendar;

/** One day of the calendar; month is 1 to 12. */
public class CalendarDay implements Comparable<CalendarDay> {
    private final int year;
    private final int month;
    private final int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** Midnight of the day in the default time zone. */
    public long getTimeInMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months start at zero, hence the minus one. clear() beforehand zeroes the time
        // fields, so the result is midnight.
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    @Override
    public int compareTo(CalendarDay other) {
        // Packing works because month and day are both below 100: year 1, month 12, day 31 gives
        // 11231, and any later day packs larger.
        return Integer.compare(year * 10000 + month * 100 + day, other.year * 10000 + other.month * 100 + other.day);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && compareTo((CalendarDay) o) == 0;
    }

    @Override
    public int hashCode() {
        return year * 10000 + month * 100 + day;
    }
}

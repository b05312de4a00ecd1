package ltd.deepblue.eip.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates as the local tables keep them ("yyyy-MM-dd HH:mm:ss") and as the screens show them. */
public class DateUtils {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";

    /** A span of days from the start of its first to the end of its last. */
    public static class DateRange {
        public final Date start;
        public final Date end;

        public DateRange(Date start, Date end) {
            this.start = start;
            this.end = end;
        }
    }

    public static String formatDateTime(Date date) {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(date);
    }

    /** "2023-04" for the current month. */
    public static String getCurrentYearMonth() {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
    }

    /** "2023-04" becomes "2023年04月"; null or unreadable text stays as it is. */
    public static String toChineseDateString(String yearMonth) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM", Locale.CHINA).parse(yearMonth);
            return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(date);
        } catch (ParseException | NullPointerException e) {
            return yearMonth;
        }
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE, Locale.CHINA).format(date);
    }

    /** The date part of text that starts "yyyy-MM-dd", given to format as year, month and day. */
    public static String formatDate(String dateText, String format) {
        return convertDateFormat(dateText, format);
    }

    /** Same as formatDate(String, String): "2023-04-05 ..." with "%d年%02d月%02d日" gives "2023年04月05日". */
    public static String convertDateFormat(String dateText, String format) {
        return convertDateFormatCustom(dateText, DATE, format, true);
    }

    /**
     * Reads dateText with pattern (only its length is read, so a longer time part is ignored) and
     * gives year, month and day to format; lenient lets out-of-range fields roll over. Unreadable
     * text comes back as it is.
     */
    public static String convertDateFormatCustom(String dateText, String pattern, String format, boolean lenient) {
        if (dateText == null || dateText.length() < pattern.length()) return dateText;
        try {
            SimpleDateFormat parser = new SimpleDateFormat(pattern, Locale.CHINA);
            parser.setLenient(lenient);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parser.parse(dateText.substring(0, pattern.length())));
            return String.format(Locale.CHINA, format, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        } catch (ParseException e) {
            return dateText;
        }
    }

    /** "2023-04-05 ..." becomes "2023年04月". */
    public static String formatYearMonthChinese(String dateText) {
        return convertDateFormat(dateText, "%d年%02d月");
    }

    /** A date that starts "yyyy-MM-dd", or null when there is none. */
    public static Date parseDate(String dateText) {
        if (dateText == null || dateText.length() < DATE.length()) return null;
        try {
            return new SimpleDateFormat(DATE, Locale.CHINA).parse(dateText.substring(0, DATE.length()));
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date parseDateTime(String dateTime) {
        if (dateTime == null) return null;
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(dateTime);
        } catch (ParseException e) {
            return parseDate(dateTime);
        }
    }

    /** "2023-04-05 10:20:30" becomes "2023-04-05 10:20". */
    public static String formatDateTimeNoSeconds(String dateTime) {
        Date date = parseDateTime(dateTime);
        return date == null ? dateTime : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /** When a mailbox was last imported: "MM-dd HH:mm" this year, else with the year. */
    public static String formatImportTime(String dateTime) {
        Date date = parseDateTime(dateTime);
        if (date == null) return dateTime;
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** "刚刚", "5分钟前", "3小时前", "2天前", then the date. */
    public static String formatTimeAgo(String dateTime) {
        Date date = parseDateTime(dateTime);
        if (date == null) return dateTime;
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        if (minutes < 24 * 60) return minutes / 60 + "小时前";
        if (minutes < 7 * 24 * 60) return minutes / (24 * 60) + "天前";
        return formatDate(date);
    }

    /** "今天 10:20", "昨天 10:20", else "2023-04-05 10:20". */
    public static String formatRelativeDateTimeString(String dateTime) {
        Date date = parseDateTime(dateTime);
        if (date == null) return dateTime;
        Calendar today = startOfDay(Calendar.getInstance());
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        if (!date.before(today.getTime())) return "今天 " + time;
        today.add(Calendar.DAY_OF_MONTH, -1);
        if (!date.before(today.getTime())) return "昨天 " + time;
        return formatDateTimeNoSeconds(dateTime);
    }

    /** Whether the moment, in milliseconds, falls on today. */
    public static boolean isSameDay(long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /** Whether date lies more than a year before now. */
    public static boolean isMoreThanOneYear(Date date, Date now) {
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.setTime(now);
        yearAgo.add(Calendar.YEAR, -1);
        return date.before(yearAgo.getTime());
    }

    /** Whether the time of day now lies between start and end, both "HH:mm". */
    public static boolean isTimeInRange(String start, String end) {
        String now = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        return now.compareTo(start) >= 0 && now.compareTo(end) <= 0;
    }

    public static Integer getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    private static Calendar startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static Date endOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    public static Date getTodayEnd() {
        return endOfDay(Calendar.getInstance());
    }

    /** Monday of this week. */
    public static Date getWeekStart() {
        Calendar calendar = startOfDay(Calendar.getInstance());
        int fromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -fromMonday);
        return calendar.getTime();
    }

    public static Date getMonthStart() {
        Calendar calendar = startOfDay(Calendar.getInstance());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    public static Date getLastMonthStart() {
        Calendar calendar = startOfDay(Calendar.getInstance());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -1);
        return calendar.getTime();
    }

    public static Date getLastMonthEnd() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return endOfDay(calendar);
    }

    public static Date getYearStart() {
        Calendar calendar = startOfDay(Calendar.getInstance());
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return calendar.getTime();
    }

    public static Date getLastYearStart() {
        Calendar calendar = startOfDay(Calendar.getInstance());
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        calendar.add(Calendar.YEAR, -1);
        return calendar.getTime();
    }

    public static Date getLastYearEnd() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return endOfDay(calendar);
    }

    /** This quarter, from its first day to today's end. */
    public static DateRange getCurrentQuarter() {
        Calendar start = startOfDay(Calendar.getInstance());
        start.set(Calendar.MONTH, start.get(Calendar.MONTH) / 3 * 3);
        start.set(Calendar.DAY_OF_MONTH, 1);
        return new DateRange(start.getTime(), getTodayEnd());
    }

    /** The whole quarter before this one. */
    public static DateRange getLastQuarter() {
        Calendar start = startOfDay(Calendar.getInstance());
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.MONTH, start.get(Calendar.MONTH) / 3 * 3);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, -1);
        start.add(Calendar.MONTH, -3);
        return new DateRange(start.getTime(), endOfDay(end));
    }
}

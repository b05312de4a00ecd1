package ltd.deepblue.eip.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as the local tables keep them ("yyyy-MM-dd HH:mm:ss") and as the screens show them. */
public class DateUtils {

    public static String formatDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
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
}

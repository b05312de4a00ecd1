package common.util.log;

import android.util.Log;

/**
 * The app's log facade: each call writes its values, joined by spaces, under a tag.
 */
public class Logger {

    public static void log(String tag, Object... values) {
        Log.d(tag, join(values));
    }

    public static void d(String tag, Object... values) {
        Log.d(tag, join(values));
    }

    public static void debug(String tag, Object... values) {
        Log.d(tag, join(values));
    }

    public static void info(String tag, Object... values) {
        Log.i(tag, join(values));
    }

    public static void e(String tag, Object... values) {
        Log.e(tag, join(values));
    }

    private static String join(Object[] values) {
        StringBuilder builder = new StringBuilder();
        for (Object value : values) {
            if (builder.length() > 0) builder.append(' ');
            builder.append(value instanceof Throwable ? Log.getStackTraceString((Throwable) value) : String.valueOf(value));
        }
        return builder.toString();
    }
}

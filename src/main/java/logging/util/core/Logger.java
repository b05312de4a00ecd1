package logging.util.core;

import android.util.Log;

/** The app's debug log: a tag and the parts of one message, written to the Android log. */
public final class Logger {
    private static final String TAG = "eip";

    private Logger() {
    }

    public static void log(String tag, Object... parts) {
        StringBuilder message = new StringBuilder();
        for (Object part : parts) {
            if (message.length() > 0) message.append(' ');
            message.append(part);
        }
        Log.d(tag, message.toString());
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}

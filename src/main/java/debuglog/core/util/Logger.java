package debuglog.core.util;

/** The debug log under the name these callers import; see logging.util.core.Logger. */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String message) {
        logging.util.core.Logger.log(tag, message);
    }
}

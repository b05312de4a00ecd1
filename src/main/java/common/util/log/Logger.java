/*
 * Five debug-log entry points under different names. Each passes the tag and parts unchanged to
 * logging.util.core.Logger.log, so info and e also write at debug level.
 */
package common.util.log;

/** The debug log under the name these callers import; see logging.util.core.Logger. */
public final class Logger {
    /**
     * Private, so the class is only used through its static methods.
     */
    private Logger() {
    }

    public static void log(String tag, Object... parts) {
        logging.util.core.Logger.log(tag, parts);
    }

    public static void d(String tag, Object... parts) {
        logging.util.core.Logger.log(tag, parts);
    }

    public static void debug(String tag, Object... parts) {
        logging.util.core.Logger.log(tag, parts);
    }

    public static void info(String tag, Object... parts) {
        logging.util.core.Logger.log(tag, parts);
    }

    public static void e(String tag, Object... parts) {
        logging.util.core.Logger.log(tag, parts);
    }
}

package com.tools.logger;

/** The debug log under the name these callers import; see logging.util.core.Logger. */
public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String message) {
        logging.util.core.Logger.d(tag, message);
    }
}

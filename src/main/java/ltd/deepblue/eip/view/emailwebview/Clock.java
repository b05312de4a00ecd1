package ltd.deepblue.eip.view.emailwebview;

/**
 * Utility class for retrieving the current time.
 */
public class Clock {

    public static final Clock INSTANCE = new Clock();

    protected Clock() {
    }

    /**
     * @see java.lang.System#currentTimeMillis()
     */
    public long now() {
        return System.currentTimeMillis();
    }
}

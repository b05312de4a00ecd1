package ltd.deepblue.eip;

/** Fixed settings of the app. */
public class AppConfig {

    /** Connect, read and write timeout of the API client, in milliseconds. */
    public static final long timeout = 30 * 1000;

    /** Largest PDF accepted for upload, in bytes. */
    public static final long maxFileSize = 10 * 1024 * 1024;

    /** Photos are scaled down to at most this many pixels on each side before upload. */
    public static final double maxImageWidth = 1600;

    /** The alias type under which the user id is bound to the push service. */
    public static final String userIdKey = "UserId";
}

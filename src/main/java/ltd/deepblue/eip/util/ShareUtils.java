package ltd.deepblue.eip.util;

import android.content.Context;

/** Helpers for the texts that go with a share. */
public class ShareUtils {

    /** The app's name as the launcher shows it. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}

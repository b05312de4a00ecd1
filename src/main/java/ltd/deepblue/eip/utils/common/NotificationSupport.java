package ltd.deepblue.eip.utils.common;

import android.os.Build;

/** Whether the device's notifications take channels (Android 8 and later). */
public class NotificationSupport {

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}

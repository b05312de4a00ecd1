package ltd.deepblue.eip.util;

import android.provider.Settings;

import ltd.deepblue.eip.App;

/** The id the API knows this device by (sent as the common field DeviceId). */
public class DeviceUtil {

    public static String getDeviceId() {
        return Settings.Secure.getString(App.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

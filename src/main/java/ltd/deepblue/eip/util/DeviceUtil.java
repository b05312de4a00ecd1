package ltd.deepblue.eip.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import ltd.deepblue.eip.App;

/**
 * The id the API knows this device by (sent as the common field DeviceId): the Android id, or, on
 * a device that gives none, a random id made once and kept.
 */
public class DeviceUtil {

    public static String getDeviceId() {
        Context context = App.getAppContext();
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences("DeviceId", Context.MODE_PRIVATE);
        id = prefs.getString("DeviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("DeviceId", id).apply();
        }
        return id;
    }
}

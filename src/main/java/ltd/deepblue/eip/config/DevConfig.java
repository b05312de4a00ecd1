/*
 * Keeps one developer setting, the server base URL, in a private preferences file. The single
 * instance is built lazily on the first getInstance call, so App.getAppContext() must already
 * return a context by then. Reads fall back to a built-in default URL until one has been stored.
 */
package ltd.deepblue.eip.config;

import android.content.Context;
import android.content.SharedPreferences;

import ltd.deepblue.eip.App;

public class DevConfig {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private String baseUrlKey = "BaseURL";

    public static DevConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private DevConfig() {
        preferences = App.getAppContext().getSharedPreferences("DevConfing", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void setBaseUrl(String baseUrl) {
        editor.putString(baseUrlKey, baseUrl);
        // commit() writes to disk synchronously before returning, unlike the apply() calls in the
        // other config classes, so a newly set base URL is already persisted when this method
        // returns.
        editor.commit();
    }

    public String getBaseUrl() {
        // Nothing is checked here: any string saved through setBaseUrl, including an empty one, is
        // returned as is.
        return preferences.getString(baseUrlKey, "https://api.example/api/");
    }

    private static final class InstanceHolder {
        private static final DevConfig INSTANCE = new DevConfig();
    }
}

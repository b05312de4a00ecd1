/*
 * One lazily created instance wraps the private preferences file named KeyValueStore, opened with
 * the application context. put saves a string and getString reads it back.
 */
package ltd.deepblue.eip.utils.common;

import android.content.Context;
import android.content.SharedPreferences;

import ltd.deepblue.eip.App;

/** Small string values kept across runs in one preferences file. */
public class KeyValueStore {
    private static KeyValueStore instance;
    private final SharedPreferences preferences;

    private KeyValueStore(Context context) {
        preferences = context.getSharedPreferences("KeyValueStore", Context.MODE_PRIVATE);
    }

    public static synchronized KeyValueStore getInstance() {
        if (instance == null) instance = new KeyValueStore(App.getAppContext());
        return instance;
    }

    public void put(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // getString right after sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        // Returns defaultValue when the key has never been stored.
        return preferences.getString(key, defaultValue);
    }
}

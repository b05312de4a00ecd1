/*
 * Stores per-user session data (access and refresh tokens, user id, serialized user info) in its
 * own private preferences file through one shared editor. Tokens are written and removed as a
 * pair, and clearSession additionally drops the user id. Like the other config singletons, it
 * needs the app context to exist before the first getInstance call.
 */
package ltd.deepblue.eip.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.http.response.UserInfoModel;

public class UserConfig {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public static UserConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private UserConfig() {
        preferences = App.getAppContext().getSharedPreferences("UserConfing", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void saveToken(String token, String refreshToken) {
        editor.putString("Token", token);
        editor.putString("RefreshToken", refreshToken);
        // Both tokens go into a single apply(), so they are persisted together rather than in two
        // separate writes.
        editor.apply();
    }

    public String getToken() {
        // Null means no token is stored, either never saved or removed by clearTokens or
        // clearSession.
        return preferences.getString("Token", null);
    }

    public void clearTokens() {
        editor.remove("Token");
        editor.remove("RefreshToken");
        editor.apply();
    }

    /**
     * Removes the tokens and user id in one apply() but leaves the "UserInfo" entry untouched.
     */
    public void clearSession() {
        editor.remove("Token");
        editor.remove("RefreshToken");
        editor.remove("UserId");
        editor.apply();
    }

    public void setUserId(String id) {
        editor.putString("UserId", id);
        editor.apply();
    }

    public String getUserId() {
        return preferences.getString("UserId", null);
    }

    public void saveUserInfo(@NonNull UserInfoModel userInfo) {
        // Serialized with the shared Gson instance from GsonUtils; the whole model replaces any
        // previously stored JSON.
        String json = GsonUtils.getGson().toJson(userInfo);
        editor.putString("UserInfo", json);
        editor.apply();
    }

    private static final class InstanceHolder {
        private static final UserConfig INSTANCE = new UserConfig();
    }
}

package ltd.deepblue.eip.ui.activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ltd.deepblue.eip.SignedInUser;

/** What the stand-in server holds as the signed-in person's family. */
final class StubServerFamily {
    private StubServerFamily() {}

    static JsonObject of(String token) {
        try {
            JsonElement data = SignedInUser.post("Family/GetFamily", "{\"Token\":\"" + token + "\"}", null).get("Data");
            return data == null || data.isJsonNull() ? null : data.getAsJsonObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

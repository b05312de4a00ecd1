// Part of the stand-in backend for the app's server, which can't be had: the in-memory store.
package server;

import com.google.gson.*;

import java.util.*;

import static server.Json.*;

/**
 * Generic tables of JSON rows, per owner (a user id, or "*" for server-wide data). Every write stamps the
 * row with a rising number; a delete leaves a negative stamp, so the offline sync can send adds,
 * updates and deletes since the client's UpdatedAt. Callers hold the lock on the store.
 */
final class Store {
    static final class Tbl {
        final LinkedHashMap<String, JsonObject> rows = new LinkedHashMap<>();
        final LinkedHashMap<String, Long> stamp = new LinkedHashMap<>();
    }

    /** Owners whose data changed during the current request; they get an IM 'data changed'. */
    static final ThreadLocal<Set<String>> changed = ThreadLocal.withInitial(LinkedHashSet::new);

    final Map<String, Tbl> tables = new HashMap<>();
    final Map<String, JsonObject> tokens = new HashMap<>();
    final Map<String, String> passwords = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, JsonObject> sms = new HashMap<>();
    final Map<String, List<Long>> smsTimes = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    /** The text of the last image captcha drawn, whatever device it was for. */
    String lastCaptcha;
    final Set<String> protections = new HashSet<>();
    final Set<String> preCalled = new HashSet<>();
    private long seq = System.currentTimeMillis();

    long next() { return seq = Math.max(seq + 1, System.currentTimeMillis()); }

    static String id() { return UUID.randomUUID().toString().replace("-", ""); }

    Tbl t(String owner, String name) { return tables.computeIfAbsent(owner + "/" + name, k -> new Tbl()); }

    JsonObject get(String owner, String name, String id) { return id == null ? null : t(owner, name).rows.get(id); }

    List<JsonObject> all(String owner, String name) { return new ArrayList<>(t(owner, name).rows.values()); }

    /** Inserts or replaces a row (an Id is given when missing) and marks the owner changed. */
    JsonObject put(String owner, String name, JsonObject row) {
        if (s(row, "Id") == null) row.addProperty("Id", id());
        String id = s(row, "Id");
        Tbl t = t(owner, name);
        t.rows.put(id, row);
        t.stamp.remove(id);
        t.stamp.put(id, next());
        touch(owner);
        return row;
    }

    void remove(String owner, String name, String id) {
        Tbl t = t(owner, name);
        if (t.rows.remove(id) != null) { t.stamp.remove(id); t.stamp.put(id, -next()); touch(owner); }
    }

    void touch(String owner) {
        if (!"*".equals(owner)) changed.get().add(owner);
    }

    // ---- users ----

    JsonObject user(String uid) { return get("*", "User", uid); }

    JsonObject findUser(String account) {
        if (account == null || account.isEmpty()) return null;
        for (JsonObject u : all("*", "User"))
            for (String k : new String[]{"MobilePhone", "UserName", "Email", "SafeEmail", "InvoiceEmail"})
                if (account.equalsIgnoreCase(s(u, k))) return u;
        return null;
    }

    JsonObject newUser(String phone) {
        String uid = id();
        JsonObject u = o("Id", uid, "UserId", uid, "UserName", phone != null ? phone : "u" + uid.substring(0, 8), "NickName", null,
                "PictureIcon", null, "MobilePhone", phone, "Email", null, "InvoiceEmail", null, "CustomEmail", null, "SafeEmail", null,
                "VerifiedPhone", phone != null, "VerifiedSafeEmail", false, "HadSetPassword", false, "LastDays", "90", "NoviceBoot", false,
                "Platform", 1, "UserPlatform", 1, "RecordDate", now(), "LastActivityDate", now(), "CardBarcode", uid.substring(0, 12),
                "QQRelation", null, "LastUpdatedDate", now(), "Point", 0);
        put("*", "User", u);
        put(uid, "Folder", o("Name", "默认票夹", "Sort", 0, "Type", ""));
        put(uid, "Folder", o("Name", "邮箱票夹", "Sort", 1, "Type", "email"));
        return u;
    }

    void saveUser(JsonObject u) {
        u.addProperty("LastUpdatedDate", now());
        put("*", "User", u);
        touch(s(u, "UserId"));
    }

    /** The user as the app's UserInfoModel reads it (no stored secrets in it). */
    JsonObject userInfo(JsonObject u, String token) {
        JsonObject j = copy(u);
        j.remove("Id");
        j.add("MemberPoint", o("Point", i(u, "Point"), "MemberLevel", Math.min(4, i(u, "Point") / 100)));
        j.addProperty("Token", token);
        j.addProperty("ApiVersion", "28");
        return j;
    }

    /** Issues a token for the user and answers as LoginResult does. */
    JsonObject login(JsonObject u, String deviceId, boolean isNew) {
        String token = id(), refresh = id(), uid = s(u, "UserId");
        tokens.put(token, o("UserId", uid, "DeviceId", deviceId, "Refresh", refresh,
                "Expire", System.currentTimeMillis() + Defaults.TOKEN_DAYS * 86400000L));
        u.addProperty("LastActivityDate", now());
        return o("Token", token, "RefreshToken", refresh, "UserId", uid, "IsNewUser", isNew ? 1 : 0, "User", userInfo(u, token));
    }

    String defaultFolder(String uid) {
        for (JsonObject f : all(uid, "Folder")) if ("".equals(s(f, "Type", ""))) return s(f, "Id");
        return null;
    }

    /** Adds a message to the user's list (synced as table Message). */
    JsonObject message(String uid, String title, String content, int actionType, String code, String param, JsonObject extra) {
        return put(uid, "Message", o("MessageType", 1, "MessageTitle", title, "MessageIcon", StubServer.base() + "img/message.png",
                "MessageContent", content, "UserId", uid, "DeviceId", "", "Platform", "", "ActionType", actionType, "Code", code,
                "ActionParameter", param, "IsRead", false, "ExtraData", extra == null ? null : extra.toString(), "CreateTime", now()));
    }

    // ---- offline sync ----

    static final String[] SYNC = {"User", "ContentType", "Folder", "Invoice", "InvoiceEmailAccount", "CrawlAccount", "Email", "Message"};

    /** Rows changed since each table's UpdatedAt: ResCodeType 1 with Datas, or 0 with ConfigData when nothing is new. */
    JsonObject sync(String uid, JsonArray timespans) {
        Map<String, Long> since = new HashMap<>();
        for (JsonElement e : timespans) {
            JsonObject t = e.getAsJsonObject();
            try { since.put(s(t, "TableName"), Long.parseLong(s(t, "UpdatedAt"))); } catch (Exception ignored) { }
        }
        JsonObject datas = new JsonObject();
        for (String name : SYNC) {
            boolean global = name.equals("User") || name.equals("ContentType");
            Tbl t = t(global ? "*" : uid, name);
            long from = since.getOrDefault(name, 0L), max = from;
            JsonArray rows = new JsonArray();
            for (Map.Entry<String, Long> e : t.stamp.entrySet()) {
                long st = Math.abs(e.getValue());
                if (st <= from || name.equals("User") && !e.getKey().equals(uid)) continue;
                JsonObject row = new JsonObject();
                row.addProperty("Id", e.getKey());
                row.addProperty("ActionType", e.getValue() < 0 ? 2 : from == 0 ? 0 : 1);
                if (e.getValue() > 0) row.add("Data", flat(t.rows.get(e.getKey())));
                rows.add(row);
                max = Math.max(max, st);
            }
            if (rows.size() > 0) datas.add(name, o("UpdatedAt", String.valueOf(max), "Datas", rows));
        }
        if (datas.size() > 0) return o("ResCodeType", 1, "Datas", datas);
        return o("ResCodeType", 0, "ConfigData", arr(List.of(o("Key", "EmailServerId", "Value", defaultFolder(uid)))));
    }

    /** Table rows hold only plain values: nested objects and lists go as JSON text. */
    static JsonObject flat(JsonObject row) {
        JsonObject j = new JsonObject();
        for (Map.Entry<String, JsonElement> e : row.entrySet())
            j.add(e.getKey(), e.getValue().isJsonObject() || e.getValue().isJsonArray() ? new JsonPrimitive(e.getValue().toString()) : e.getValue());
        return j;
    }
}

package ltd.deepblue.eip.util;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's JSON helpers, on the Gson of app.cache.util.GsonUtils (HTML escaping off, whole doubles
 * as longs, BigDecimal as plain strings).
 */
public class GsonUtils extends app.cache.util.GsonUtils {

    public static <T> T fromJson(String json, Type type) {
        return getGson().fromJson(json, type);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return getGson().fromJson(json, type);
    }

    /** Null for empty or malformed text instead of throwing. */
    public static <T> T fromJsonSafely(String json, Class<T> type) {
        try {
            return getGson().fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    /** An empty list for empty or malformed text. */
    public static <T> List<T> fromJsonToList(String json, Class<T> type) {
        try {
            List<T> list = getGson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
            return list == null ? new ArrayList<T>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static <T> List<T> fromJsonArrayToList(String json, Class<T> type) {
        return fromJsonToList(json, type);
    }

    public static <T> List<T> jsonToList(String json, Class<T> type) {
        return fromJsonToList(json, type);
    }

    public static Map<String, Object> fromJsonToMap(String json) {
        return getGson().fromJson(json, new TypeToken<Map<String, Object>>() { }.getType());
    }

    public static <T> T convertModel(Object model, Class<T> type) {
        return getGson().fromJson(getGson().toJson(model), type);
    }

    /** A framework object whose fields the JVM's modules keep closed (an Intent in a log line) is given as its toString. */
    public static String toJson(Object object) {
        try {
            return getGson().toJson(object);
        } catch (java.lang.reflect.InaccessibleObjectException e) {
            return String.valueOf(object);
        }
    }

    public static String toJson3(Object object) {
        return getGson().toJson(object);
    }
}

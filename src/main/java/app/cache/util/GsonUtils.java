/*
 * Holds one Gson instance, configured once, and wraps it for turning objects, lists and maps into
 * JSON and back. The instance is built on first use through a nested holder class, and every
 * helper here goes through getGson(), so all of them share the same number and date formatting.
 */
package app.cache.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GsonUtils {
    public static Gson getGson() {
        return GsonHolder.gson;
    }

    /**
     * The JVM initializes this class only when getGson() first touches it, which builds the Gson
     * lazily and once, without locking.
     */
    private static class GsonHolder {


        public static final Gson gson = new GsonBuilder().disableHtmlEscaping().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").registerTypeAdapter(Double.class, new JsonSerializer<Double>() {
            @Override
            public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
                // Whole doubles are written as longs: 3.0 becomes 3, while 2.5 stays 2.5.
                if (src == src.longValue()) {
                    return new JsonPrimitive(src.longValue());
                }
                return new JsonPrimitive(src);
            }
        }).registerTypeHierarchyAdapter(BigDecimal.class, new JsonSerializer<BigDecimal>() {
            @Override
            public JsonElement serialize(BigDecimal src, Type typeOfSrc, JsonSerializationContext context) {
                // BigDecimals become JSON strings in plain notation, so 1E+3 is written as "1000"
                // with quotes, never as a number.
                String value = src.toPlainString();
                return new JsonPrimitive(value);
            }
        }).create();
    }


    public static String toJson(Object object) {
        return (getGson() != null) ? getGson().toJson(object) : null;
    }

    /**
     * 将json数组串转为对象列表
     * @param mapString json数组字符串
     */
    public static <T> List<T> parseList(String mapString, Class<T> clazz) {
        // A null string gives an empty list; any other input must be a JSON array, or Gson throws,
        // and each element is converted to clazz on its own.
        if (mapString == null) return new ArrayList<>();

        Gson gson = getGson();

        List<T> retVal = new ArrayList<>();

        List<T> list = new ArrayList<T>();
        JsonArray arry = new JsonParser().parse(mapString).getAsJsonArray();
        for (JsonElement jsonElement : arry) {
            list.add(gson.fromJson(jsonElement, clazz));
        }
        retVal.addAll(list);

        return retVal;
    }

    /**
     * 将json串转为map
     */
    @SuppressWarnings("unchecked")
    public static <T> Map<String, T> parseMap(String json) {
        // T is unresolved at run time, so values come back as Gson's default types, e.g. numbers
        // as Double and objects as maps, whatever T the caller expects.
        return (getGson() != null) ?
                (Map<String, T>) getGson().fromJson(json, (new TypeToken<Map<String, T>>() {
                }).getType()) :
                null;
    }

    public static <T> String mapToJson(Map<String, T> maps) {
        return getGson().toJson(maps);
    }
}

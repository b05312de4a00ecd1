// Part of the stand-in backend for the app's server, which can't be had: JSON and date helpers.
package server;

import com.google.gson.*;

import java.text.SimpleDateFormat;
import java.util.*;

final class Json {
    private Json() {}

    /** Field lookup that ignores case, as callers write "vendorId" and "VendorId" alike. */
    static JsonElement g(JsonObject j, String k) {
        if (j == null) return null;
        JsonElement v = j.get(k);
        if (v != null) return v;
        for (Map.Entry<String, JsonElement> e : j.entrySet()) if (e.getKey().equalsIgnoreCase(k)) return e.getValue();
        return null;
    }

    static String s(JsonObject j, String k) {
        JsonElement v = g(j, k);
        return v == null || v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static String s(JsonObject j, String k, String def) { String v = s(j, k); return v == null || v.isEmpty() ? def : v; }

    static double d(JsonObject j, String k) { try { return Double.parseDouble(s(j, k)); } catch (Exception e) { return 0; } }

    static int i(JsonObject j, String k) { return (int) d(j, k); }

    static boolean b(JsonObject j, String k) { String v = s(j, k); return "true".equalsIgnoreCase(v) || "1".equals(v); }

    /** Builds an object from key/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int n = 0; n + 1 < kv.length; n += 2) put(j, (String) kv[n], kv[n + 1]);
        return j;
    }

    static void put(JsonObject j, String k, Object v) {
        j.add(k, v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : StubServer.G.toJsonTree(v));
    }

    static JsonArray arr(Collection<?> c) {
        JsonArray a = new JsonArray();
        for (Object v : c) a.add(v instanceof JsonElement ? (JsonElement) v : StubServer.G.toJsonTree(v));
        return a;
    }

    /** Whole numbers that arrive as 1.0 (the client re-parses bodies as Map) become integers again. */
    static JsonElement norm(JsonElement v) {
        if (v != null && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
            double d = v.getAsDouble();
            if (d == Math.rint(d) && Math.abs(d) < 1e15 && !v.getAsString().matches(".*\\.\\d*[1-9].*")) return new JsonPrimitive((long) d);
        }
        return v;
    }

    static JsonObject copy(JsonObject j) { return j == null ? null : j.deepCopy(); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String date(long ms, String fmt) { return new SimpleDateFormat(fmt).format(new Date(ms)); }

    static String money(double v) { return String.format("%.2f", v); }
}

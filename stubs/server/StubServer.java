// Part of the stand-in backend for the app's server, which can't be had: HTTP entry, envelope, routing.
package server;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.*;

/**
 * Loopback server for the app: every facade path answers POST at "/api/<path>" (and "/<path>"), with the
 * envelope {ResCode, Msg, WarnCode, WarnMessage, ...}. GET serves files, images and the pages it hands out
 * (help pages, crawl platform, webmail, shares). State lives in {@link Store}, fresh at each start; pushes go out by {@link ImServer}.
 */
public class StubServer {
    static final Gson G = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static Store db = new Store();
    static HttpServer http;
    static java.util.concurrent.ExecutorService pool;
    static final java.util.logging.Logger PDF_LOG = java.util.logging.Logger.getLogger("org.apache.pdfbox");
    static ImServer im;

    interface Api { JsonObject call(Req r) throws Exception; }
    interface Page { void get(HttpExchange x, String rest) throws Exception; }
    static final Map<String, Api> api = new HashMap<>();
    static final Set<String> open = new HashSet<>();
    static final Set<String> unlocked = new HashSet<>();
    static final Map<String, Page> pages = new LinkedHashMap<>();

    /** Registers a POST endpoint; login says whether a valid Token is required. */
    static void route(String path, boolean login, Api a) {
        api.put(path.toLowerCase(), a);
        if (!login) open.add(path.toLowerCase());
    }

    /** An endpoint that fetches URLs first and takes the store lock itself. */
    static void routeUnlocked(String path, boolean login, Api a) {
        route(path, login, a);
        unlocked.add(path.toLowerCase());
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8088, args.length > 1 ? Integer.parseInt(args[1]) : 8089);
        System.out.println("Stand-in server: http://127.0.0.1:" + httpPort() + "/api/  IM tcp 127.0.0.1:" + imPort());
    }

    public static synchronized void start(int httpPort, int imPort) throws IOException {
        if (http != null) return;
        System.setProperty("java.awt.headless", "true");
        PDF_LOG.setLevel(java.util.logging.Level.SEVERE);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 50);
        http.setExecutor(pool = Executors.newCachedThreadPool());
        http.createContext("/", StubServer::handle);
        http.start();
        im = new ImServer(imPort);
        if (api.isEmpty()) { Accounts.register(); Invoices.register(); Others.register(); }
        db = new Store();
        synchronized (db) { Defaults.load(); }
    }

    public static synchronized void stop() {
        if (http != null) { http.stop(0); pool.shutdownNow(); }
        if (im != null) im.close();
        http = null;
        im = null;
    }

    /** The last call of each path, so a test can see what the app sent. */
    static final Map<String, Req> heard = new java.util.concurrent.ConcurrentHashMap<>();

    /** A field of the last call of path: {as body field, as header}. */
    public static String[] heard(String path, String name) {
        Req r = heard.get(path.toLowerCase());
        return r == null ? null : new String[]{r.s(name), r.header(name)};
    }

    /** Time runs past every token's lifetime: the next call with one is answered 1002. */
    public static void expireTokens() {
        synchronized (db) { for (JsonObject t : db.tokens.values()) t.addProperty("Expire", 0L); }
    }

    public static int httpPort() { return http.getAddress().getPort(); }
    /** The last code texted to an account (what the phone's inbox would show), or null. */
    public static String lastSms(String account) { synchronized (db) { JsonObject c = db.sms.get(account); return c == null ? null : Json.s(c, "Code"); } }
    /** The text of the last image captcha the server drew (what the picture shows), or null. */
    public static String lastCaptcha() { synchronized (db) { return db.lastCaptcha; } }
    public static int imPort() { return im.port(); }
    static String base() { return "http://127.0.0.1:" + httpPort() + "/"; }

    // ---- request ----

    static final Set<String> COMMON = new HashSet<>(Arrays.asList("Platform", "Token", "DeviceId", "ApiVersion", "AppChannel", "ClientAppCode"));

    static class Part { String name, fileName; byte[] data; }

    static class Req {
        String path;
        JsonObject body = new JsonObject();
        List<Part> files = new ArrayList<>();
        Headers headers;
        String token, deviceId, uid;
        JsonObject user;

        JsonElement e(String k) { return Json.g(body, k); }
        String s(String k) { JsonElement v = e(k); return v == null || v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString(); }
        String s(String k, String def) { String v = s(k); return v == null || v.isEmpty() ? def : v; }
        int i(String k, int def) { try { return (int) Double.parseDouble(s(k)); } catch (Exception ex) { return def; } }
        boolean b(String k) { String v = s(k); return "true".equalsIgnoreCase(v) || "1".equals(v); }
        boolean has(String k) { String v = s(k); return v != null && !v.isEmpty(); }
        JsonArray a(String k) { JsonElement v = e(k); return v != null && v.isJsonArray() ? v.getAsJsonArray() : new JsonArray(); }
        List<String> list(String k) { List<String> l = new ArrayList<>(); for (JsonElement x : a(k)) if (!x.isJsonNull()) l.add(x.getAsString()); return l; }
        String header(String k) { return headers.getFirst(k); }
    }

    static class ApiError extends RuntimeException {
        final int code;
        final JsonObject extra;
        ApiError(int code, String msg, JsonObject extra) { super(msg); this.code = code; this.extra = extra; }
    }

    static ApiError err(String msg) { return new ApiError(1001, msg, null); }
    static ApiError err(int code, String msg) { return new ApiError(code, msg, null); }

    // ---- dispatch ----

    static void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            if ("GET".equals(x.getRequestMethod())) { serveGet(x, path); return; }
            String p = path.replaceFirst("^/+", "").replaceFirst("(?i)^api/", "");
            Page page = pages.get("POST " + p.split("/")[0]);
            if (page != null) { page.get(x, p); return; }
            Req r = parse(x, p);
            heard.put(p.toLowerCase(), r);
            JsonObject res;
            Api a = api.get(p.toLowerCase());
            Store.changed.get().clear();
            try {
                if (a == null) throw err(1004, "接口不存在: " + p);
                if (unlocked.contains(p.toLowerCase())) { synchronized (db) { auth(r, p); } res = a.call(r); }
                else synchronized (db) { auth(r, p); res = a.call(r); }
            } catch (ApiError e) {
                res = e.extra != null ? e.extra : new JsonObject();
                res.addProperty("ResCode", e.code);
                res.addProperty("Msg", e.getMessage());
            }
            List<String> changed = new ArrayList<>(Store.changed.get());
            if (!res.has("ResCode")) res.addProperty("ResCode", 1000);
            if (!res.has("Msg")) res.addProperty("Msg", "操作成功");
            if (!res.has("WarnCode")) res.addProperty("WarnCode", 0);
            System.out.println("POST " + p + " -> " + res.get("ResCode") + " " + res.get("Msg").getAsString());
            byte[] body;
            synchronized (db) { body = G.toJson(res).getBytes(StandardCharsets.UTF_8); } // the answer may hold the store's own rows
            send(x, 200, "application/json; charset=utf-8", body);
            for (String uid : changed) if (im != null) im.dataChanged(uid);
        } catch (Exception e) {
            e.printStackTrace();
            send(x, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void auth(Req r, String p) {
        JsonObject t = r.token == null ? null : db.tokens.get(r.token);
        if (t != null && t.get("Expire").getAsLong() < System.currentTimeMillis()) t = null;
        if (t != null) { r.uid = t.get("UserId").getAsString(); r.user = db.user(r.uid); }
        if (r.user == null && !open.contains(p.toLowerCase())) throw err(1002, "登录已失效，请重新登录");
    }

    static Req parse(HttpExchange x, String p) throws IOException {
        Req r = new Req();
        r.path = p;
        r.headers = x.getRequestHeaders();
        byte[] raw = x.getRequestBody().readAllBytes();
        String ct = Optional.ofNullable(r.header("Content-Type")).orElse("");
        if (ct.contains("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
            if (m.find()) multipart(raw, m.group(1), r);
        } else if (ct.contains("x-www-form-urlencoded")) {
            for (String kv : new String(raw, StandardCharsets.UTF_8).split("&")) {
                String[] s = kv.split("=", 2);
                if (s.length == 2) r.body.addProperty(URLDecoder.decode(s[0], "UTF-8"), URLDecoder.decode(s[1], "UTF-8"));
            }
        } else if (raw.length > 0) {
            JsonElement j = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (j.isJsonObject()) r.body = j.getAsJsonObject();
        }
        r.token = r.has("Token") ? r.s("Token") : r.header("Token");
        r.deviceId = r.has("DeviceId") ? r.s("DeviceId") : r.header("DeviceId");
        return r;
    }

    static void multipart(byte[] b, String boundary, Req r) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 1 >= b.length || (b[start] == '-' && b[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(b, sep, start), hdrEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || hdrEnd < 0) break;
            String h = new String(b, start, hdrEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(b, hdrEnd + 4, Math.max(hdrEnd + 4, next - 2));
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(h), f = Pattern.compile("filename=\"([^\"]*)\"").matcher(h);
            if (n.find()) {
                if (f.find()) { Part part = new Part(); part.name = n.group(1); part.fileName = f.group(1); part.data = data; r.files.add(part); }
                else r.body.addProperty(n.group(1), new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    static int indexOf(byte[] a, byte[] s, int from) {
        outer:
        for (int i = from; i <= a.length - s.length; i++) {
            for (int j = 0; j < s.length; j++) if (a[i + j] != s[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- GET: stored files, images, pages ----

    static void serveGet(HttpExchange x, String path) throws Exception {
        String p = path.replaceFirst("^/+", "").replaceFirst("(?i)^api/+", "");
        if (p.startsWith("files/")) {
            byte[] f;
            synchronized (db) { f = db.files.get(p.substring(6)); }
            if (f == null) send(x, 404, "text/plain", "not found".getBytes());
            else send(x, 200, mime(p), f);
            return;
        }
        Page page = pages.get(p.split("/")[0]);
        // a page's query is heard as its fields (a crawl's days, say)
        Req r = new Req();
        r.headers = x.getRequestHeaders();
        for (Map.Entry<String, String> q : query(x).entrySet()) r.body.addProperty(q.getKey(), q.getValue());
        heard.put(p.toLowerCase(), r);
        if (page != null) page.get(x, p);
        else html(x, 404, "未找到", "页面不存在: " + p);
    }

    static String mime(String p) {
        return p.endsWith(".pdf") ? "application/pdf" : p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") ? "image/jpeg"
                : p.endsWith(".csv") ? "text/csv; charset=utf-8" : p.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
    }

    static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = x.getResponseBody()) { o.write(b); }
    }

    static void html(HttpExchange x, int code, String title, String body) throws IOException {
        send(x, code, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, String> query(HttpExchange x) throws IOException {
        Map<String, String> q = new HashMap<>();
        String s = x.getRequestURI().getRawQuery();
        if (s != null) for (String kv : s.split("&")) {
            String[] a = kv.split("=", 2);
            q.put(URLDecoder.decode(a[0], "UTF-8"), a.length > 1 ? URLDecoder.decode(a[1], "UTF-8") : "");
        }
        return q;
    }

    /** Stores bytes under /files/ and returns the URL that serves them. */
    static String saveFile(String name, byte[] data) {
        String key = Store.id() + "/" + name.replaceAll("[^\\w.\\-]", "_");
        db.files.put(key, data);
        return base() + "files/" + key;
    }
}

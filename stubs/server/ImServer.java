// Part of the stand-in backend for the app's server, which can't be had: the IM push channel.
package server;

import com.google.gson.*;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import static server.Json.*;

/**
 * IM push over TCP on 127.0.0.1, one UTF-8 line per frame.
 * Client to server: "K" (keep-alive, answered "S"), or the login
 *   {"MessageType":1,"Message":{"Token":..,"DeviceId":..,"DeviceName":..,"UserId":..,"Platform":"Android"}}.
 * Server to client:
 *   {"MessageType":1,"IsResponse":false,"Result":1,"Message":{"DeviceId":<own>,"UserId":..}}  login accepted: the
 *       client takes a login notice that echoes its own DeviceId as its logon;
 *   {"MessageType":1,"IsResponse":true,"Result":0,"Msg":..}                                    token invalid, then closed;
 *   {"MessageType":1,"IsResponse":false,"Result":0,"Message":{"DeviceId":<newer>,"DeviceName":..}}  kicked out by a login
 *       of the same user from another device (DeviceId or DeviceName differs), then closed;
 *   {"MessageType":2}   the user's data changed: sync.
 * Types 3-5 (reply, approval count, enterprise vendor) are not sent.
 */
final class ImServer {
    private final ServerSocket server;
    private final Map<Socket, JsonObject> sessions = new LinkedHashMap<>();

    ImServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    new Thread(() -> serve(s), "im-session").start();
                } catch (IOException ignored) { }
            }
        }, "im-accept");
        t.setDaemon(true);
        t.start();
    }

    int port() { return server.getLocalPort(); }

    void close() {
        try { server.close(); } catch (IOException ignored) { }
        synchronized (sessions) { for (Socket s : sessions.keySet()) quietClose(s); sessions.clear(); }
    }

    private void serve(Socket s) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.equals("K")) { send(s, "S"); continue; }
                if (!line.startsWith("{")) continue;
                JsonObject m = JsonParser.parseString(line).getAsJsonObject();
                if (i(m, "MessageType") == 1 && m.has("Message")) login(s, m.getAsJsonObject("Message"));
            }
        } catch (Exception ignored) {
        } finally {
            synchronized (sessions) { sessions.remove(s); }
            quietClose(s);
        }
    }

    private void login(Socket s, JsonObject msg) {
        String uid;
        synchronized (StubServer.db) {
            JsonObject t = StubServer.db.tokens.get(s(msg, "Token"));
            uid = t == null || t.get("Expire").getAsLong() < System.currentTimeMillis() ? null : s(t, "UserId");
        }
        if (uid == null) {
            send(s, G(o("MessageType", 1, "IsResponse", true, "Result", 0, "Msg", "token invalid")));
            quietClose(s);
            return;
        }
        JsonObject me = o("UserId", uid, "DeviceId", s(msg, "DeviceId"), "DeviceName", s(msg, "DeviceName"));
        List<Socket> kicked = new ArrayList<>();
        synchronized (sessions) {
            for (Map.Entry<Socket, JsonObject> e : sessions.entrySet())
                if (e.getKey() != s && uid.equals(s(e.getValue(), "UserId")) && !(Objects.equals(s(me, "DeviceId"), s(e.getValue(), "DeviceId"))
                        && Objects.equals(s(me, "DeviceName"), s(e.getValue(), "DeviceName")))) kicked.add(e.getKey());
            for (Socket k : kicked) sessions.remove(k);
            sessions.put(s, me);
        }
        for (Socket k : kicked) {
            send(k, G(o("MessageType", 1, "IsResponse", false, "Result", 0, "Message", me)));
            quietClose(k);
        }
        send(s, G(o("MessageType", 1, "IsResponse", false, "Result", 1, "Message", me)));
    }

    /** Tells every open session of the user that its data changed. */
    void dataChanged(String uid) {
        List<Socket> targets = new ArrayList<>();
        synchronized (sessions) { for (Map.Entry<Socket, JsonObject> e : sessions.entrySet()) if (uid.equals(s(e.getValue(), "UserId"))) targets.add(e.getKey()); }
        for (Socket s : targets) send(s, "{\"MessageType\":2}");
    }

    private static String G(JsonObject o) { return StubServer.G.toJson(o); }

    private static void send(Socket s, String line) {
        try {
            synchronized (s) {
                OutputStream o = s.getOutputStream();
                o.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                o.flush();
            }
        } catch (IOException ignored) { }
    }

    private static void quietClose(Socket s) { try { s.close(); } catch (IOException ignored) { } }
}

// Stand-in for the native IM session library (the SWIG module behind SessionBase, EipSession and
// SessionCallback), whose .so can't be had. It speaks the server's IM channel in Java: a TCP socket
// with one UTF-8 line per frame. The address the app asks for can be overridden with the system
// properties eip.im.host and eip.im.port (runs and tests point them at the stand-in server).
package ltd.deepblue.eip.push;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

public class ClientJNI {

    private static final class Native {
        SessionBase self;
        SessionCallback callback;
        Socket socket;
        Socket replaced;
        int handle;
    }

    private static final AtomicLong next = new AtomicLong(1);
    private static final Map<Long, Native> sessions = new ConcurrentHashMap<>();
    private static final Map<Long, SessionCallback> callbacks = new ConcurrentHashMap<>();
    private static volatile CountDownLatch running;

    private static long alloc() {
        long p = next.getAndIncrement();
        Native n = new Native();
        n.handle = (int) p;
        sessions.put(p, n);
        return p;
    }

    public static long new_SessionBase() { return alloc(); }
    public static long new_EipSession() { return alloc(); }
    public static long EipSession_SWIGUpcast(long p) { return p; }
    public static void delete_SessionBase(long p) { sessions.remove(p); }
    public static void delete_EipSession(long p) { sessions.remove(p); }

    public static long new_SessionCallback() { return next.getAndIncrement(); }
    public static void delete_SessionCallback(long p) { callbacks.remove(p); }
    public static void SessionCallback_director_connect(SessionCallback self, long p, boolean own, boolean weak) { callbacks.put(p, self); }
    /**
     * Ownership changes are ignored here: the callbacks map keeps a strong reference to each
     * connected callback until delete_SessionCallback. A SWIG director call of this name instead
     * switches its Java reference between weak and global.
     */
    public static void SessionCallback_change_ownership(SessionCallback self, long p, boolean own) { }
    public static void SessionCallback_OnConnected(long p, SessionCallback self) { }
    public static void SessionCallback_OnDataReceived(long p, SessionCallback self, String data) { }
    public static void SessionCallback_OnDisconnected(long p, SessionCallback self) { }

    /** The event loop: runs until Stop. */
    public static void SessionBase_Start() {
        running = new CountDownLatch(1);
        try {
            running.await();
        } catch (InterruptedException ignored) {
        }
    }

    public static void SessionBase_Stop() {
        if (running != null) running.countDown();
        for (Native n : sessions.values()) close(n);
    }

    public static void SessionBase_SetCallback(long p, SessionBase self, long cbPtr, SessionCallback cb) { session(p, self).callback = cb; }
    public static void SessionBase_DelCallback(long p, SessionBase self) { session(p, self).callback = null; }
    public static int SessionBase_GetHandle(long p, SessionBase self) { return session(p, self).handle; }
    public static void SessionBase_SetHandle(long p, SessionBase self, int handle) { session(p, self).handle = handle; }

    public static void SessionBase_OnConnected(long p, SessionBase self) {
        SessionCallback cb = session(p, self).callback;
        if (cb != null) cb.OnConnected();
    }

    public static void SessionBase_OnDataReceived(long p, SessionBase self, String data) {
        SessionCallback cb = session(p, self).callback;
        if (cb != null) cb.OnDataReceived(data);
    }

    public static void SessionBase_OnDisconnected(long p, SessionBase self) {
        SessionCallback cb = session(p, self).callback;
        if (cb != null) cb.OnDisconnected();
    }

    /** Connects in the background; the session hears OnConnected, then each line, then OnDisconnected. */
    public static void SessionBase_Connect(long p, SessionBase self, String address, String port) {
        Native n = session(p, self);
        String host = System.getProperty("eip.im.host", address);
        int to = Integer.parseInt(System.getProperty("eip.im.port", port));
        new Thread(() -> {
            Socket s;
            try {
                s = new Socket(host, to);
            } catch (IOException e) {
                self.OnDisconnected();
                return;
            }
            Socket old = n.socket;
            n.socket = s;
            if (old != null) {
                n.replaced = old;
                try { old.close(); } catch (IOException ignored) { }
            }
            self.OnConnected();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    if (line.startsWith("{")) self.OnDataReceived(line);
                }
            } catch (IOException ignored) {
            }
            if (n.replaced == s) {
                n.replaced = null;
                return;
            }
            if (n.socket == s) n.socket = null;
            self.OnDisconnected();
        }, "im-session-" + p).start();
    }

    public static void SessionBase_Disconnect(long p, SessionBase self) { close(session(p, self)); }

    public static void SessionBase_Send(long p, SessionBase self, String data) { send(session(p, self), data); }

    public static void EipSession_SendRequest(long p, EipSession self, String packet) { send(session(p, self), packet); }

    private static Native session(long p, SessionBase self) {
        Native n = sessions.get(p);
        if (n == null) {
            n = new Native();
            n.handle = (int) p;
            sessions.put(p, n);
        }
        n.self = self;
        return n;
    }

    private static void send(Native n, String data) {
        Socket s = n.socket;
        if (s == null) return;
        try {
            synchronized (s) {
                OutputStream o = s.getOutputStream();
                o.write((data + "\n").getBytes(StandardCharsets.UTF_8));
                o.flush();
            }
        } catch (IOException ignored) {
        }
    }

    private static void close(Native n) {
        Socket s = n.socket;
        n.socket = null;
        if (s != null) {
            try { s.close(); } catch (IOException ignored) { }
        }
    }
}

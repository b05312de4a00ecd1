package ltd.deepblue.eip;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowLooper;

import io.reactivex.functions.Consumer;
import ltd.deepblue.eip.api2.AccountApi2;
import ltd.deepblue.eip.http.request.LoginRequest;
import ltd.deepblue.eip.http.response.LoginResult;
import ltd.deepblue.eip.util.LoginTransformers;
import server.StubServer;

/**
 * A person signing in with a text-message code, as on the login screen: the code is asked of the
 * stand-in server, read from its log (where the text message goes), and handed to the app's own
 * login call, which keeps the session.
 */
public final class SignedInUser {
    private SignedInUser() {}

    /** Signs in (registering on first use) the person with this phone number through the app's login call. */
    public static LoginResult signIn(String phone) throws Exception {
        LoginRequest request = new LoginRequest();
        request.UserName = phone;
        request.LoginType = 1;
        request.ValidCode = code(phone);
        AtomicReference<LoginResult> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        AccountApi2.getService().login(request).compose(LoginTransformers.loginResultTransformer())
                .subscribe((Consumer<LoginResult>) result::set, error::set);
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && error.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        if (result.get() == null || result.get().getResCode() != 1000) {
            throw new IllegalStateException("login failed", error.get());
        }
        return result.get();
    }

    /** Another person, signed in on another phone: the server's login answer (Token, UserId). */
    public static JsonObject account(String phone) throws Exception {
        return post("Ticket/Login", "{\"UserName\":\"" + phone + "\",\"LoginType\":1,\"ValidCode\":\"" + code(phone) + "\"}", null);
    }

    /** Asks for a sign-in code for this phone and reads it from the text message in the server's log. */
    static String code(String phone) throws Exception {
        String device = "test-" + phone;
        post("Ticket/Invoice", "{\"DeviceId\":\"" + device + "\"}", null);
        String protection = post("ApiProtection/GetProtectionToken", "{}", null).get("Data").getAsString();
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            post("Sms/SendSms", "{\"DeviceId\":\"" + device + "\",\"Account\":\"" + phone + "\",\"FlagType\":0}", protection);
        } finally {
            System.setOut(out);
        }
        Matcher m = Pattern.compile("SMS to " + phone + ": (\\d+)").matcher(log.toString("UTF-8"));
        if (!m.find()) {
            throw new IllegalStateException("no code sent to " + phone);
        }
        return m.group(1);
    }

    /** Posts a JSON body to the stand-in server, as the app's facades do. */
    public static JsonObject post(String path, String json, String protection) throws Exception {
        return send("api/" + path, json, protection);
    }

    /** Puts server-side content (an enterprise, a moment ...) on the stand-in server. */
    public static JsonObject admin(String kind, String json) throws Exception {
        return send("admin/" + kind, json, null);
    }

    private static JsonObject send(String path, String json, String protection) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StubServer.httpPort() + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        if (protection != null) {
            c.setRequestProperty("Protection", protection);
        }
        try (OutputStream o = c.getOutputStream()) {
            o.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            in.transferTo(b);
            return JsonParser.parseString(b.toString("UTF-8")).getAsJsonObject();
        }
    }
}

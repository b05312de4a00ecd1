package ltd.deepblue.eip.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.functions.Consumer;
import ltd.deepblue.eip.App;
import ltd.deepblue.eip.api2.AccountApi2;
import ltd.deepblue.eip.http.request.LoginRequest;
import ltd.deepblue.eip.http.response.LoginResult;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.wallet.R;
import server.StubServer;

/**
 * What a person does around the mailbox screens: signs in with a text-message code through the
 * app's own login call, opens the screens the app starts, and what the stand-in server holds.
 */
final class MailSteps {
    private MailSteps() {}

    /** Signs in (registering on first use) with the code the server's log shows; returns the session token. */
    static String signIn(String phone) throws Exception {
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
        LoginRequest request = new LoginRequest();
        request.UserName = phone;
        request.LoginType = 1;
        request.ValidCode = m.group(1);
        AtomicReference<LoginResult> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        AccountApi2.getService().login(request).compose(LoginTransformers.loginResultTransformer())
                .subscribe((Consumer<LoginResult>) result::set, error::set);
        waitFor(() -> result.get() != null || error.get() != null);
        if (result.get() == null) {
            throw new IllegalStateException("login failed", error.get());
        }
        App.getInstance().initUserSession();
        return result.get().Token;
    }

    /** Runs the main looper until the condition holds, while the app's threads and the server answer. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Shows the screen that the app asked to start last, as Android would. */
    static <T extends Activity> T openStarted(Class<T> type) throws Exception {
        Intent next = null;
        long end = System.currentTimeMillis() + 20000;
        while (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not started: " + type.getSimpleName());
            }
            ShadowLooper.idleMainLooper();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(20);
            }
        }
        T activity = Robolectric.buildActivity(type, next).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Taps the top bar's first button on the right. */
    static void clickTopBarButton(View view) {
        if (view instanceof QMUIAlphaImageButton && view.getId() != R.id.qmui_topbar_item_left_back) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickTopBarButton(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Server-side content: a mail delivered (To, From, Subject, Invoice fields) and the like. */
    static JsonObject admin(String kind, String json) throws Exception {
        return JsonParser.parseString(send(open("admin/" + kind, "application/json; charset=utf-8"), json)).getAsJsonObject();
    }

    /** Posts a JSON body to one of the server's endpoints, with the user's token when one is given. */
    static JsonObject post(String path, String json, String token) throws Exception {
        HttpURLConnection c = open("api/" + path, "application/json; charset=utf-8");
        if (token != null) {
            c.setRequestProperty("Token", token);
        }
        return JsonParser.parseString(send(c, json)).getAsJsonObject();
    }

    /** Posts a body to a page of the server (a platform's sign-in, an issued invoice) and returns its answer. */
    static HttpURLConnection postPage(String path, String type, String body) throws Exception {
        HttpURLConnection c = open(path, type);
        send(c, body);
        return c;
    }

    private static HttpURLConnection open(String path, String type) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StubServer.httpPort() + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        return c;
    }

    private static String send(HttpURLConnection c, String body) throws Exception {
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            in.transferTo(b);
            return b.toString("UTF-8");
        }
    }
}

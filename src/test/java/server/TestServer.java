package server;

import static server.Json.o;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The test side of the stand-in server: signs a new user up through its HTTP API, as the sign-up
 * screen would (the SMS code is read from what the server sent to the phone), and reads what it
 * holds for a user.
 */
public final class TestServer {
    private TestServer() {}

    public static void register(String phone, String password) throws IOException {
        String device = "signup-" + phone;
        post("Ticket/Invoice", o("DeviceId", device), null);
        String protection = post("ApiProtection/GetProtectionToken", o("DeviceId", device), null).get("Data").getAsString();
        post("Sms/SendSms", o("DeviceId", device, "Account", phone, "FlagType", 1), protection);
        String code = StubServer.db.sms.get(phone).get("Code").getAsString();
        JsonObject res = post("Ticket/Register", o("DeviceId", device, "MobilePhone", phone, "ValidCode", code, "Password", password), null);
        if (res.get("ResCode").getAsInt() != 1000) throw new IOException(res.get("Msg").getAsString());
    }

    /** The invoices the server holds for the user with this phone. */
    public static List<JsonObject> invoices(String phone) {
        synchronized (StubServer.db) {
            return StubServer.db.all(StubServer.db.findUser(phone).get("UserId").getAsString(), "Invoice");
        }
    }

    /** A PDF invoice as the server's own invoices are made: its text and its QR code. */
    public static byte[] invoicePdf(String category, String code, String number, String amount, String date) throws Exception {
        return Recognizer.invoicePdf(Recognizer.qr("01," + category + "," + code + "," + number + "," + amount + "," + date + ",12345678901234567890,A1B2"));
    }

    private static JsonObject post(String path, JsonObject body, String protection) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.base() + "api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        if (protection != null) c.setRequestProperty("Protection", protection);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}

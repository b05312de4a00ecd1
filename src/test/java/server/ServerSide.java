package server;

import ltd.deepblue.eip.SignIn;

import static server.Json.o;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * The test side of the stand-in server: signs a new user up through its HTTP API, as the sign-up
 * screen would (the SMS code is read from what the server sent to the phone), adds server-side
 * content through its admin API, and reads what it holds for a user.
 */
public final class ServerSide {
    private ServerSide() {}

    public static void register(String phone, String password) throws Exception {
        String device = "signup-" + phone;
        post("api/Ticket/Invoice", o("DeviceId", device), null);
        String protection = post("api/ApiProtection/GetProtectionToken", o("DeviceId", device), null).get("Data").getAsString();
        post("api/Sms/SendSms", o("DeviceId", device, "Account", phone, "FlagType", 1), protection);
        String code = StubServer.lastSms(phone);
        JsonObject res = post("api/Ticket/Register", o("DeviceId", device, "MobilePhone", phone, "ValidCode", code, "Password", password), null);
        if (res.get("ResCode").getAsInt() != 1000) throw new IllegalStateException(res.get("Msg").getAsString());
    }

    /** Server-side content (POST /admin/KIND): a message to a user, a moment. */
    public static JsonObject admin(String kind, JsonObject body) throws Exception {
        return post("admin/" + kind, body, null);
    }

    /** The rows of one of the user's tables on the server ("*" as phone: the shared ones). */
    public static List<JsonObject> rows(String phone, String table) {
        synchronized (StubServer.db) {
            return StubServer.db.all(phone.equals("*") ? "*" : StubServer.db.findUser(phone).get("UserId").getAsString(), table);
        }
    }

    /** The user's invoice with this number was recorded at this time (as if received then); the next sync hands it on. */
    public static void recorded(String phone, String number, String recordDate) {
        synchronized (StubServer.db) {
            String uid = StubServer.db.findUser(phone).get("UserId").getAsString();
            for (JsonObject invoice : StubServer.db.all(uid, "Invoice")) {
                if (!number.equals(invoice.get("InvoiceNumber").getAsString())) continue;
                invoice.addProperty("RecordDate", recordDate);
                StubServer.db.put(uid, "Invoice", invoice);
            }
        }
    }

    /** Does the step while the server holds its state, so that what the app asks meanwhile waits for the step's end. */
    public static <T> T meanwhile(java.util.concurrent.Callable<T> step) throws Exception {
        synchronized (StubServer.db) {
            return step.call();
        }
    }

    /** The user's account as the server holds it. */
    public static JsonObject user(String phone) {
        synchronized (StubServer.db) {
            return StubServer.db.findUser(phone);
        }
    }

    private static JsonObject post(String path, JsonObject body, String protection) throws Exception {
        return SignIn.post(path, body.toString(), null, protection);
    }
}

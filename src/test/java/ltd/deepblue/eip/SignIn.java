package ltd.deepblue.eip;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.api2.AccountApi2;
import ltd.deepblue.eip.http.request.LoginRequest;
import ltd.deepblue.eip.http.response.LoginResult;
import ltd.deepblue.eip.util.LoginTransformers;
import server.StubServer;

/**
 * Signs a user in as the login screen does with an SMS code: the code is asked for over the
 * stand-in server's HTTP API and read from the phone's inbox, then the app's own login call runs.
 */
public final class SignIn {

    private SignIn() {}

    /** Signs the phone's user in (registering it on first use) and returns the login answer. */
    public static LoginResult phone(String phone) throws Exception {
        String device = "test-" + phone;
        post("Ticket/Invoice", "{\"DeviceId\":\"" + device + "\"}", null, null);
        String protection = post("ApiProtection/GetProtectionToken", "{}", null, null).get("Data").getAsString();
        post("Sms/SendSms", "{\"DeviceId\":\"" + device + "\",\"Account\":\"" + phone + "\",\"FlagType\":0}", null, protection);

        LoginRequest request = new LoginRequest();
        request.UserName = phone;
        request.LoginType = 1;
        request.ValidCode = StubServer.lastSms(phone);
        List<LoginResult> result = new ArrayList<>();
        AccountApi2.getService().login(request).compose(LoginTransformers.loginResultTransformer()).subscribe(result::add);
        Views.await(() -> !result.isEmpty());
        return result.get(0);
    }

    /** POSTs JSON to the stand-in server (with the user's token when given) and returns its answer. */
    public static JsonObject post(String path, String json, String token, String protection) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StubServer.httpPort() + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        if (token != null) c.setRequestProperty("Token", token);
        if (protection != null) c.setRequestProperty("Protection", protection);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}

package ltd.deepblue.eip;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.shadows.ShadowLooper;

import ltd.deepblue.eip.api2.AccountApi2;
import ltd.deepblue.eip.http.request.LoginRequest;
import ltd.deepblue.eip.http.request.SmsFm;
import ltd.deepblue.eip.http.request.base.BaseRequest;
import ltd.deepblue.eip.http.response.LoginResult;
import ltd.deepblue.eip.util.LoginTransformers;

/**
 * Signs a user in as the login screen does with a text-message code: the pre-call, the code (read
 * off the server's log, as the text message would carry it), then the app's login call with its
 * result handling (token, user key, the user's database, the first sync).
 */
public final class SignIn {
    private SignIn() {
    }

    public static LoginResult withSms(String phone) throws Exception {
        ltd.deepblue.eip.api2.SmsApi.getService().getInvoice(new BaseRequest()).blockingFirst();
        SmsFm sms = new SmsFm();
        sms.Account = phone;
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            ltd.deepblue.eip.api.SmsApi.INSTANCE.sendSms(sms).blockingFirst();
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile("SMS to " + phone + ": (\\d+)").matcher(log.toString());
        if (!code.find()) throw new AssertionError("no code sent: " + log);
        LoginRequest request = new LoginRequest();
        request.UserName = phone;
        request.ValidCode = code.group(1);
        request.LoginType = 1;
        AtomicReference<LoginResult> result = new AtomicReference<>();
        AccountApi2.getService().login(request).compose(LoginTransformers.loginResultTransformer())
                .subscribe(result::set, e -> { throw new AssertionError(e); });
        return await(result);
    }

    /** Runs the main looper until the value arrives, as the app's main thread would. */
    public static <T> T await(AtomicReference<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (value.get() == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer");
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return value.get();
    }
}

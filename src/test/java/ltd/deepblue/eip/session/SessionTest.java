/*
 * Follows a session from start to end against the StubServer that AppRun starts. It signs in by
 * phone and checks that the token is in SessionCache and in the "UserConfing" preferences. It then
 * makes a real GetMemberInfo call and checks what the server heard for each common field. Finally
 * it expires all tokens and checks that the next call clears the token from both places and starts
 * LoginActivity. The server is stopped after each test.
 */
package ltd.deepblue.eip.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.SignIn;
import ltd.deepblue.eip.api2.AccountApi;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.request.GetMemberInfoRequest;
import ltd.deepblue.eip.http.response.GetMemberInfoResponse;
import ltd.deepblue.eip.http.response.LoginResult;
import ltd.deepblue.eip.ui.activity.LoginActivity;
import server.StubServer;

/** A signed-in session: its token is kept, every call carries the common fields, and a token-invalid answer ends it. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void theTokenIsKeptSentWithEachCallAndAnInvalidOneOpensTheLogin() throws Exception {
        AppRun.startServer();
        LoginResult login = SignIn.phone("13900000011");
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(login.Token, SessionCache.getInstance().getToken());
        assertEquals(login.Token, app.getSharedPreferences("UserConfing", 0).getString("Token", null));

        // blockingFirst waits for the answer, and 1000 is the result code this test expects for a
        // successful call.
        assertEquals(1000, AccountApi.getService().getMemberInfo(new GetMemberInfoRequest()).blockingFirst().ResCode);
        // Each pair is a field name and its expected value. Both entries that StubServer.heard
        // returns for that field must equal the value, and the field name serves as the assertion
        // message.
        for (String[] field : new String[][]{{"Token", login.Token}, {"Platform", "Android"}, {"ApiVersion", "28"}}) {
            String[] sent = StubServer.heard("Account/GetMemberInfo", field[0]);
            assertEquals(field[0], field[1], sent[0]);
            assertEquals(field[0], field[1], sent[1]);
        }
        // DeviceId has no fixed expected value, so the check is only that it is non-empty and that
        // both heard entries agree.
        String[] device = StubServer.heard("Account/GetMemberInfo", "DeviceId");
        assertTrue(!TextUtils.isEmpty(device[0]) && device[0].equals(device[1]));

        StubServer.expireTokens();
        // onSuccess is empty because this call is expected to fail. The invalid-token handling
        // reached through BaseObserver is checked by its effects below.
        AccountApi.getService().getMemberInfo(new GetMemberInfoRequest()).subscribe(new BaseObserver<GetMemberInfoResponse>() {
            @Override
            public void onSuccess(GetMemberInfoResponse response) {
            }
        });
        // Runs the queued main-looper work, so the observer's callbacks and the sign-out they
        // cause finish before the asserts.
        ShadowLooper.idleMainLooper();
        assertTrue(TextUtils.isEmpty(SessionCache.getInstance().getToken()));
        assertNull(app.getSharedPreferences("UserConfing", 0).getString("Token", null));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}

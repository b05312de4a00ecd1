package ltd.deepblue.eip.ui.activity.SecureMailbox;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.api2.AccountApi;
import ltd.deepblue.eip.http.request.account.OAuthLoginRequest;
import ltd.deepblue.eip.push.model.UIMessage;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.ui.activity.EipMailActivity;
import ltd.deepblue.eip.ui.activity.MailSteps;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.MessageActionHandler;
import ltd.deepblue.wallet.R;
import server.ServerSide;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OpenSecureMailBoxTest {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    /**
     * A user signed in without a phone taps the secure-mailbox message: the app asks to bind the phone
     * first, which gives the user the invoice mailbox; the secure mailbox is then opened with a safe
     * address, and the same message now shows that address.
     */
    @Test
    public void thePhoneIsBoundTheSecureMailboxOpenedAndShown() throws Exception {
        AppRun.startServer();
        Application app = RuntimeEnvironment.getApplication();
        OAuthLoginRequest oauth = new OAuthLoginRequest();
        oauth.OAuthType = 1;
        oauth.OAuthId = "wechat-user-23";
        AccountApi.getService().oAuthLogin(oauth).compose(LoginTransformers.loginResultTransformer()).subscribe();
        // the account reaches the phone with the sync that follows the sign-in
        Views.await(() -> SessionCache.getInstance().getUserInfo().VerifiedPhone != null);
        UIMessage message = new UIMessage();
        message.ActionType = 2;
        message.Code = "showSafeEmail";
        MessageActionHandler.handleMessage(message, app);

        String phone = "13800000023";
        BindPhoneMailBoxActivity bind = MailSteps.openStarted(BindPhoneMailBoxActivity.class);
        ((EditText) bind.findViewById(R.id.mEditTextPhone)).setText(phone);
        bind.findViewById(R.id.mBtnGetCode).performClick();
        Views.await(() -> StubServer.lastSms(phone) != null);
        ((EditText) bind.findViewById(R.id.mEditTextCode)).setText(StubServer.lastSms(phone));
        bind.findViewById(R.id.mBtnOk).performClick();
        MailSteps.openStarted(EipMailActivity.class);
        assertEquals(phone + "@mail.eip.local", ServerSide.user(phone).get("InvoiceEmail").getAsString());

        // no screen routes to the opening page; Android starts it by its class
        OpenSecureMailBoxActivity open = Robolectric.buildActivity(OpenSecureMailBoxActivity.class).setup().get();
        ((EditText) open.findViewById(R.id.mEtSecureMail)).setText("safe23@example.com");
        open.findViewById(R.id.mBtnOk).performClick();
        MailSteps.openStarted(EipMailActivity.class);
        assertEquals("safe23@example.com", ServerSide.user(phone).get("SafeEmail").getAsString());

        MessageActionHandler.handleMessage(message, app);
        RealSecureMailBoxActivity real = MailSteps.openStarted(RealSecureMailBoxActivity.class);
        assertEquals("safe23@example.com", ((TextView) real.findViewById(R.id.lableYourEmail)).getText().toString());
    }
}

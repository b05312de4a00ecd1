package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.SignIn;
import ltd.deepblue.wallet.R;
import server.ServerSide;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterEmailActivityTest {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    /**
     * The user binds the phone with a text-message code on the e-mail registration screen; the
     * server gives the phone its invoice address and the app's mailbox opens.
     */
    @Test
    public void bindingThePhoneRegistersTheInvoiceAddress() throws Exception {
        AppRun.startServer();
        String phone = "13800000016";
        SignIn.phone(phone);
        // The route is navigated with the application context, and openStarted picks up the screen
        // it starts.
        ARouter.getInstance().build("/App/RegisterEmailActivity").navigation(RuntimeEnvironment.getApplication());
        RegisterEmailActivity register = MailSteps.openStarted(RegisterEmailActivity.class);
        register.mViewBinding.editPhoneNumber.setText(phone);
        register.mViewBinding.tvGetVerificationCode.performClick();
        // Sending is asynchronous, so the test waits until StubServer has recorded a message to
        // this phone, then types that code.
        UserSteps.waitFor("the code sent", () -> StubServer.lastSms(phone) != null);
        register.mViewBinding.editVerificationCode.setText(StubServer.lastSms(phone));
        register.mViewBinding.tvNext.performClick();

        EipMailActivity mailbox = MailSteps.openStarted(EipMailActivity.class);
        String address = phone + "@mail.eip.local";
        // Finds the User row whose MobilePhone matches. Rows without that field are skipped, and
        // get() throws if no row matches.
        assertEquals(address, ServerSide.rows("*", "User").stream().filter(u -> u.has("MobilePhone") && phone.equals(u.get("MobilePhone").getAsString()))
                .findFirst().get().get("InvoiceEmail").getAsString());
        // the mailbox's header shows the new address once the app has it
        UserSteps.waitFor("the address in the header", () -> {
            // laidOut measures the list at 720x1280 so the recycler binds its header row. Before
            // that, tvMail is not found and the lambda returns false.
            TextView shown = ScreenSteps.laidOut(mailbox.mViewBinding.mRecyclerView).findViewById(R.id.tvMail);
            return shown != null && address.equals(shown.getText().toString());
        });
    }
}

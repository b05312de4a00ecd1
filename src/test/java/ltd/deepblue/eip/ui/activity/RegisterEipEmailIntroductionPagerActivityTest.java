package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.SignIn;
import ltd.deepblue.eip.Views;

@RunWith(RobolectricTestRunner.class)
public class RegisterEipEmailIntroductionPagerActivityTest {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    /**
     * The introduction shows how many users receive invoices by the app's mail; its next step, with no
     * carrier sign-in on this phone, leads on to registering the address with a text-message code.
     */
    @Test
    public void theIntroductionLeadsOnToRegistering() throws Exception {
        AppRun.startServer();
        String token = SignIn.phone("13800000022").Token;
        MailSteps.api("Ticket/SaveMembers", "{\"OperationType\":4}", token); // one user with an invoice address
        ARouter.getInstance().build("/App/RegisterEipEmailIntroductionPagerActivity").navigation();
        RegisterEipEmailIntroductionPagerActivity intro = MailSteps.openStarted(RegisterEipEmailIntroductionPagerActivity.class);
        Views.await(() -> !Views.withText(intro.binding.activityScrollNumber, "1").isEmpty());
        Views.find(intro.binding.activityScrollNumber, "1");

        intro.binding.nextText.performClick();
        MailSteps.openStarted(RegisterEmailActivity.class);
    }
}

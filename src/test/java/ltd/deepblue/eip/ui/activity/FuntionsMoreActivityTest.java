package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.SignIn;
import ltd.deepblue.eip.Views;

/**
 * The "more functions" grid shows the receive and tool actions of the server's config, the receive ones in a tab per kind,
 * and an action opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FuntionsMoreActivityTest {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void gridShowsTheConfiguredActionsAndOneOpensItsScreen() throws Exception {
        AppRun.startServer();
        SignIn.phone("13800000006");
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/App/FuntionsMore").navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        FuntionsMoreActivity more = Robolectric.buildActivity(FuntionsMoreActivity.class, intent).setup().get();
        View screen = more.getWindow().getDecorView();

        Views.await(() -> !Views.withText(screen, "手工录入").isEmpty());
        Views.find(screen, "收发票");
        Views.tap(screen, "扫一扫");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(QRCodeScanActivity.class.getName(), next.getComponent().getClassName());

        // the 收发票 group: a tab per kind of receiving, each listing its entries; an entry opens its screen
        Views.await(() -> !Views.withText(ScreenSteps.laidOut(screen), "出行平台").isEmpty());
        Views.find(screen, "导入");
        Views.find(screen, "平台");
        Views.tap(screen, "短信识别");
        assertEquals(SMSInvoiceActivity.class.getName(), UserSteps.waitForScreenName());
    }
}

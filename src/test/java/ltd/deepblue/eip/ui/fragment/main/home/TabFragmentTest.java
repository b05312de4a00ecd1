package ltd.deepblue.eip.ui.fragment.main.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.SignIn;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.ui.activity.FuntionsMoreActivity;
import server.StubServer;

/** The home page shows the rows of the server's "Index" config, and its actions open their screens. */
@RunWith(RobolectricTestRunner.class)
public class TabFragmentTest {

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void homeShowsTheConfiguredRowsAndAnActionOpensItsScreen() throws Exception {
        AppRun.startServer();
        SignIn.phone("13800000001");
        SignIn.post("admin/Moment", "{\"Title\":\"个税专项扣除指南\",\"UIType\":\"tax\",\"MomentType\":3}", null, null);
        SignIn.post("admin/Moment", "{\"Title\":\"电子发票报销流程\",\"UIType\":\"recommend\",\"MomentType\":3}", null, null);
        View screen = new AppRun(null).launch(3).getWindow().getDecorView();

        Views.await(() -> !Views.withText(screen, "电子发票报销流程").isEmpty());
        Views.find(screen, "扫一扫");
        Views.find(screen, "收发票");
        Views.find(screen, "推荐阅读");
        Views.tap(screen, "更多");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FuntionsMoreActivity.class.getName(), next.getComponent().getClassName());
    }
}

package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.ui.fragment.main.MyInfoFragment;
import ltd.deepblue.eip.ui.fragment.main.home.HomeFragment;
import server.StubServer;

/** After start-up the main screen opens with the tabs of the server's config and switches between them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void startUpOpensTheMainScreenWhoseTabsSwitchPages() throws Exception {
        AppRun.startServer();
        Activity last = new AppRun(null).launch(3);
        assertTrue(last instanceof MainActivity);
        MainActivity main = (MainActivity) last;

        assertTrue(shown(main) instanceof HomeFragment);
        Views.find(main.getWindow().getDecorView(), "我的").performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof MyInfoFragment);
        assertEquals(4, main.getMyInfoTabIndex());
    }

    /** The tab page the user sees. */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getId() != ltd.deepblue.wallet.R.id.fragment_left) return f;
        }
        return null;
    }
}

/*
 * Checks that AppRun, launched with a count of one and no picture folder, gives a shown
 * WelcomeActivity as its first screen and records only that one screen.
 */
package ltd.deepblue.eip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.ui.activity.WelcomeActivity;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    /**
     * Runs after the test even when an assertion fails, so the started server never outlives it.
     */
    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void launcherIntentShowsTheWelcomeScreen() throws Exception {
        AppRun.startServer();
        AppRun run = new AppRun(null);
        Activity first = run.launch(1);
        assertTrue(first instanceof WelcomeActivity);
        assertTrue(first.getWindow().getDecorView().isShown());
        assertEquals(1, run.screens.size());
    }
}

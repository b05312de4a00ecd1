/*
 * Opens the tax tab (个税) of MainActivity for a signed-in user and waits for the 个税服务 row of the
 * "Tax" config. After emptying the queue of started intents, it taps 家庭成员 and expects the next
 * started activity to be CreateFamilyActivity, because this user has no family.
 */
package ltd.deepblue.eip.ui.fragment.main;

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
import ltd.deepblue.eip.api.UiActionConfigCache;
import ltd.deepblue.eip.ui.activity.CreateFamilyActivity;
import ltd.deepblue.eip.ui.activity.MainActivity;

/** The tax tab shows the rows of the "Tax" config, and its family entry leads a user without a family to create one. */
@RunWith(RobolectricTestRunner.class)
public class PersonalIncomeTaxFragmentTest {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void taxTabShowsItsRowsAndTheFamilyEntryOpensFamilyCreation() throws Exception {
        AppRun.startServer();
        SignIn.phone("13800000003");
        MainActivity main = (MainActivity) new AppRun(null).launch(3);
        Views.await(() -> UiActionConfigCache.INSTANCE.getConfigs() != null);
        View screen = main.getWindow().getDecorView();
        Views.tap(screen, "个税");

        Views.await(() -> !Views.withText(screen, "个税服务").isEmpty());
        // Popping intents until null drops whatever start-up launched, so the intent checked below
        // comes from the tap.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { /* what start-up opened */ }
        Views.tap(screen, "家庭成员");
        // peekNextStartedActivity leaves the intent in the queue, so the wait can poll for the
        // asynchronously started screen and getNextStartedActivity still returns it afterwards.
        Views.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CreateFamilyActivity.class.getName(), next.getComponent().getClassName());
    }
}

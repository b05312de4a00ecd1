/*
 * Checks the push-notification entry screen in three cases. With a body whose extra carries a
 * message, it opens the main screen and finishes; setting up main then opens the web page at the
 * message's address, and the server marks the message read. Without a body, main opens and then
 * the message list. After a launch through the welcome screen, with the in-memory response
 * cleared, the Me tab still shows its settings row. The opened helper collects every started
 * intent into the started field, so a screen started before the one being waited for is not lost.
 */
package ltd.deepblue.eip.ui.activity;

import static ltd.deepblue.eip.ui.activity.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.api.UiActionConfigCache;
import server.ServerSide;
import server.StubServer;

/** A tap on a push notification: the app opens and runs the message's action, or shows the message list; its Me tab reads the saved configuration. */
@RunWith(RobolectricTestRunner.class)
public class MipushActivityTest {

    private static final String PHONE = "13900000013";

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void aTappedMessageOpensTheAppRunsItsActionAndIsMarkedRead() throws Exception {
        UserSteps.registered(PHONE);
        String url = "http://127.0.0.1:" + StubServer.httpPort() + "/help";
        JsonObject message = ServerSide.admin("Message", JsonParser.parseString("{'MobilePhone':'" + PHONE
                + "','MessageTitle':'帮助','MessageContent':'使用说明','ActionType':1,'ActionParameter':'" + url + "'}").getAsJsonObject());
        UserSteps.signIn(PHONE);

        JsonObject extra = new JsonObject();
        // The message travels as a JSON string under extra.eip_param, and the whole body goes in
        // as a string extra named body.
        extra.addProperty("eip_param", message.toString());
        JsonObject body = new JsonObject();
        body.add("extra", extra);
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), MipushActivity.class).putExtra("body", body.toString());
        ActivityController<MipushActivity> entry = Robolectric.buildActivity(MipushActivity.class, tap).setup();

        Intent main = opened(MainActivity.class);
        assertTrue(entry.get().isFinishing());
        // Building the main screen from the intent the entry screen started is what runs the
        // message's action, so the web page is looked for only after this.
        Robolectric.buildActivity(MainActivity.class, main).setup();

        assertEquals(url, opened(WebViewActivity.class).getStringExtra("url"));
        waitFor("the read mark", () -> ServerSide.rows(PHONE, "Message").get(0).get("IsRead").getAsBoolean());
    }

    @Test
    public void aTapWithoutAMessageOpensTheAppAndTheMessageList() throws Exception {
        UserSteps.signedIn(PHONE);

        ActivityController<MipushActivity> entry = Robolectric.buildActivity(MipushActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MipushActivity.class)).setup();

        opened(MainActivity.class);
        waitFor("the entry screen to close", () -> entry.get().isFinishing()); // its timer opens the app on another thread
        opened(MessageListActivity.class);
    }

    @Test
    public void aTapAfterAStartThroughTheWelcomeScreenOpensTheMeTab() throws Exception {
        UserSteps.signedIn(PHONE);
        new AppRun(null).launch(3); // the welcome screen fetches and saves the screens' configuration
        waitFor("the configuration", () -> UiActionConfigCache.INSTANCE.getConfigs() != null);
        UiActionConfigCache.INSTANCE.setCachedResponse(null); // a new start: only the saved configuration is left
        while (UserSteps.nextStarted() != null) { /* what start-up opened */ }

        Robolectric.buildActivity(MipushActivity.class, new Intent(RuntimeEnvironment.getApplication(), MipushActivity.class)).setup();
        View screen = Robolectric.buildActivity(MainActivity.class, opened(MainActivity.class)).setup().get().getWindow().getDecorView();
        Views.tap(screen, "我的");
        // Finding 设置 after the tab tap shows that the Me page was built from the saved
        // configuration alone.
        Views.find(screen, "设置");
    }

    /**
     * getNextStartedActivity removes each intent it returns, so intents are kept here across
     * calls; a later opened call can still find an intent that was drained while waiting for
     * another screen. JUnit makes a new instance for each test, so each test starts with an empty
     * list.
     */
    private final List<Intent> started = new ArrayList<>();

    /** Waits for the app to start the screen and returns its intent. */
    private Intent opened(Class<?> screen) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<Intent> found = new AtomicReference<>();
        waitFor(screen.getSimpleName(), () -> {
            // Each poll drains the shadow application's queue into started.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) started.add(next);
            // When several intents match, the last match is returned.
            for (Intent next : started) if (next.getComponent().getClassName().equals(screen.getName())) found.set(next);
            return found.get() != null;
        });
        return found.get();
    }
}

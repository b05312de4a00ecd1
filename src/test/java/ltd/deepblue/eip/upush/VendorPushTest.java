/*
 * Builds a vendor push the way it would arrive, as a UMessage whose "extra" holds the app's
 * message JSON under "eip_param", from a message posted to the local server. One test passes the
 * push to UMessageHandler and expects a notification with the title, the text and the count 3 from
 * NewMessageCount. Then, with MainActivity created, a click through UNotificationClickHandler is
 * expected to open the message's page. The other test clicks with no activity created and expects
 * the launch activity to start first. Both tests finish in assertOpenedAndMarkedRead, which waits
 * for a WebViewActivity intent on the page's URL and for the server to show the message as read.
 */
package ltd.deepblue.eip.upush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.SignIn;
import ltd.deepblue.eip.api2.MessageApi;
import ltd.deepblue.eip.ui.activity.MainActivity;
import ltd.deepblue.eip.ui.activity.WebViewActivity;
import server.ServerSide;
import server.StubServer;

/** A vendor push message builds its notification; a click on it runs the message's action and marks it read on the server. */
@RunWith(RobolectricTestRunner.class)
public class VendorPushTest {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void theNotificationShowsTheMessageAndAClickOpensItAndMarksItRead() throws Exception {
        // push() starts the server and signs the user in, so each test starts its own server and
        // @After stops it.
        UMessage push = push();
        Application app = RuntimeEnvironment.getApplication();

        // The notification is built directly from the push, without running the vendor SDK's
        // receive path.
        Notification notification = new UMessageHandler().getNotification(app, push);
        assertEquals("Notice", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your invoice is in", notification.extras.getString(Notification.EXTRA_TEXT));
        // The count 3 comes from the NewMessageCount that push() adds to the message, not from the
        // server.
        assertEquals(3, notification.number);

        // Only create() is run, which leaves a MainActivity in existence so the click takes the
        // path for an app that already has a screen.
        Robolectric.buildActivity(MainActivity.class).create();
        new UNotificationClickHandler().launchApp(app, push);
        assertOpenedAndMarkedRead(app);
    }

    @Test
    public void aClickWithNoScreenOpenStartsTheAppThenOpensTheMessage() throws Exception {
        UMessage push = push();
        Application app = RuntimeEnvironment.getApplication();

        new UNotificationClickHandler().launchApp(app, push);
        // With no activity created, the first intent is expected to be the package's launch
        // intent; the message page is expected after it.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                shadowOf(app).getNextStartedActivity().getComponent());
        assertOpenedAndMarkedRead(app);
    }

    /** Signs a user in and sends them a message that opens a page; returns the vendor push that carries it. */
    private static UMessage push() throws Exception {
        AppRun.startServer();
        SignIn.phone("13900000023");
        // The message is posted over plain HTTP to the server's /admin/Message, and the response
        // body is kept as the message JSON; ActionType 1 with the page URL as parameter is the
        // action a click should run.
        String sent = new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + StubServer.httpPort() + "/admin/Message")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"MobilePhone\":\"13900000023\",\"MessageTitle\":\"Notice\","
                        + "\"MessageContent\":\"Your invoice is in\",\"ActionType\":1,\"ActionParameter\":\"" + page() + "\"}")).build())
                .execute().body().string();
        // NewMessageCount is set only in the push's copy of the message, to 3, which the
        // notification is expected to show as its number.
        JSONObject message = new JSONObject(sent).put("NewMessageCount", 3);
        // eip_param holds the message as a JSON string inside "extra", not as a nested object.
        return new UMessage(new JSONObject().put("body", new JSONObject().put("title", "Notice").put("text", "Your invoice is in"))
                .put("extra", new JSONObject().put("eip_param", message.toString())));
    }

    private static String page() {
        // The page URL depends on the server's port, so it is only valid while the server started
        // in push() runs.
        return "http://127.0.0.1:" + StubServer.httpPort() + "/page/notice";
    }

    /** The message's page opens, and the server hears that the message was read. */
    private static void assertOpenedAndMarkedRead(Application app) throws Exception {
        // One 10-second deadline covers both waits below.
        long end = System.currentTimeMillis() + 10000;
        // Intents started before the page, such as the one from create(), are popped and skipped
        // until a WebViewActivity intent appears.
        Intent opened = shadowOf(app).getNextStartedActivity();
        while ((opened == null || !WebViewActivity.class.getName().equals(opened.getComponent().getClassName()))
                && System.currentTimeMillis() < end) {
            // Each pass runs the main looper's queued tasks and then sleeps briefly, giving the
            // click's background work time to post its results.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(page(), opened.getStringExtra("url"));
        // Marking the message read happens after the page opens, so it is polled separately until
        // the server shows it or the deadline passes.
        while (!read() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(read());
    }

    private static boolean read() {
        // A message counts as read when any Message row stored for this phone has IsRead set.
        return ServerSide.rows("13900000023", "Message").stream().anyMatch(m -> m.get("IsRead").getAsBoolean());
    }
}

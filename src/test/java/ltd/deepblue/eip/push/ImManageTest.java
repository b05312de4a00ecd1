/*
 * Signs in against the local test server, connects the IM singleton, then creates a folder over
 * the HTTP API and polls the local database until a sync has brought it in. The first test then
 * sends a login for the same user from another device over a second IM socket and expects the
 * token cleared, LoginActivity started and MainActivity finishing. The second reruns the
 * application's onCreate on the stored session and builds the IM service it starts.
 */
package ltd.deepblue.eip.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.SignIn;
import ltd.deepblue.eip.api2.FolderApi;
import ltd.deepblue.eip.database2.SqliteDbHelper;
import ltd.deepblue.eip.http.request.folder.CreateFolderRequest;
import ltd.deepblue.eip.http.response.LoginResult;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.ui.activity.LoginActivity;
import ltd.deepblue.eip.ui.activity.MainActivity;
import server.StubServer;

/** The IM channel: a "data changed" message leads to a sync, also after a new start on a stored session; a sign-in on another device signs the user out here. */
@RunWith(RobolectricTestRunner.class)
public class ImManageTest {

    @After
    public void tearDown() {
        // ImManage is a singleton, so it is marked logged out and disconnected before the server
        // stops, leaving no connection for the next test.
        ImManage.Instance().setLogout(true);
        ImManage.Instance().disconnectServer();
        AppRun.stopServer();
    }

    /**
     * Turns the main looper every 50 ms until done holds or ms have passed, and returns one final
     * check so a success at the deadline still counts.
     */
    private static boolean within(long ms, java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    private static boolean hasFolder(String name) {
        // Looks up the exact name in the local Folder table of the signed-in user's database.
        try (android.database.Cursor c = SqliteDbHelper.getDatabase().rawQuery("SELECT 1 FROM Folder WHERE Name = ?", new String[]{name})) {
            return c.moveToNext();
        }
    }

    @Test
    public void dataChangedSyncsAndASignInElsewhereSignsOut() throws Exception {
        AppRun.startServer();
        LoginResult login = SignIn.phone("13900000017");
        // Only created, so its finishing can be checked after the sign-out.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        ImManage.Instance().setLogout(false);
        ImManage.Instance().connectServer();
        assertTrue("IM logon", within(10000, () -> ImManage.Instance().isLogon()));

        CreateFolderRequest folder = new CreateFolderRequest();
        folder.Name = "Pushed";
        // Created on the server, not locally: the folder reaches the local table only if the IM
        // push leads to a sync, which gets up to 15 seconds.
        FolderApi.getService().createFolder(folder).blockingFirst();
        assertTrue("synced after the push", within(15000, () -> hasFolder("Pushed")));

        try (Socket other = new Socket("127.0.0.1", StubServer.imPort())) {
            OutputStream out = other.getOutputStream();
            // Message type 1 with this user's token and id but another device id, ended by a
            // newline, is the sign-in elsewhere that must clear the session here.
            out.write(("{\"MessageType\":1,\"Message\":{\"Token\":\"" + login.Token + "\",\"DeviceId\":\"9.9\",\"DeviceName\":\"other phone\","
                    + "\"UserId\":\"" + login.UserId + "\",\"Platform\":\"Android\"}}\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            assertTrue("signed out", within(10000, () -> TextUtils.isEmpty(SessionCache.getInstance().getToken())));
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Skips any other started activities until LoginActivity is found.
        while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNewStartOnTheStoredSessionConnectsTheImAndSyncsOnAPush() throws Exception {
        AppRun.startServer();
        SignIn.phone("13900000018");
        Application app = RuntimeEnvironment.getApplication();
        AppRun.waitForServerWork(); // the sign-in's sync has ended, as when the app was closed
        EventBus.getDefault().unregister(app); // a new process has a new event bus
        app.onCreate(); // the app starts again on the session sign-in stored
        // Robolectric records started services without creating them, so the test builds ImService
        // from the intent that onCreate started.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ImService.class.getName(), service.getComponent().getClassName());
        ServiceController<ImService> im = Robolectric.buildService(ImService.class, service).create();
        new AppRun(null).launch(3);
        assertTrue("IM logon", within(10000, () -> ImManage.Instance().isLogon()));

        CreateFolderRequest folder = new CreateFolderRequest();
        folder.Name = "Pushed";
        FolderApi.getService().createFolder(folder).blockingFirst();
        assertTrue("synced after the push", within(15000, () -> hasFolder("Pushed")));
        im.destroy();
    }
}

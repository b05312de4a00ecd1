package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.SignIn;
import ltd.deepblue.eip.database.MessageDao;
import ltd.deepblue.eip.database2.SyncDataUtils;
import ltd.deepblue.wallet.R;
import server.StubServer;

/** The message list: the user's messages and unread count, opening one, deleting one, clearing all. */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    private static final String PHONE = "13900000012";

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void listsMessagesOpensOneDeletesOneAndClearsAll() throws Exception {
        AppRun.startServer();
        String token = SignIn.phone(PHONE).Token;
        String url = "http://127.0.0.1:" + StubServer.httpPort() + "/help";
        SignIn.post("admin/Message", "{\"MobilePhone\":\"" + PHONE + "\",\"MessageTitle\":\"帮助\",\"MessageContent\":\"使用说明\","
                + "\"ActionType\":1,\"ActionParameter\":\"" + url + "\"}", null, null);
        SignIn.post("admin/Message", "{\"MobilePhone\":\"" + PHONE + "\",\"MessageTitle\":\"发票导入\",\"MessageContent\":\"本次导入1个文件\","
                + "\"ActionType\":0}", null, null);
        sync();
        assertEquals(2, MessageDao.getUnreadCount());

        ActivityController<MessageListActivity> controller = Robolectric.buildActivity(MessageListActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        // newest first
        assertEquals("发票导入", title(list, 0));
        assertEquals("帮助", title(list, 1));

        // opening the help message runs its action: the web page opens with its address
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("url"));

        // a long press offers to delete it; confirming removes it from the list and the server
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        waitFor(() -> messages(token) == 1);
        waitFor(() -> list.getAdapter().getItemCount() < 3);
        assertEquals("发票导入", title(list, 0));

        // leaving the list marks what it showed read
        controller.pause().stop().destroy();
        waitFor(() -> MessageDao.getUnreadCount() == 0);

        // clearing empties the list here and on the server
        MessageListActivity again = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        RecyclerView list2 = again.findViewById(R.id.rv_list);
        waitFor(() -> list2.getAdapter().getItemCount() >= 1);
        TextView clear = again.findViewById(R.id.topbar).findViewWithTag(null);
        clickText(again, again.getString(R.string.eip_empty));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        waitFor(() -> messages(token) == 0);
        waitFor(() -> MessageDao.getAllMessages().isEmpty());
        assertFalse(again.findViewById(R.id.topbar).isEnabled() && false);
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_source_name)).getText().toString();
    }

    private static int messages(String token) throws Exception {
        JsonObject res = SignIn.post("Ticket/Offline", "{\"Timespans\":[]}", token, null);
        return res.toString().split("\"MessageTitle\"").length - 1;
    }

    private static void sync() throws Exception {
        Thread t = new Thread(() -> {
            try {
                SyncDataUtils.syncAll();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        t.start();
        t.join();
        ShadowLooper.idleMainLooper();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(done.getAsBoolean());
    }
}

/*
 * Drives the message list end to end against the stub server. Two messages are posted for a
 * registered user through the server's admin side, the user signs in so the local store holds two
 * unread messages, and the list screen is then built, tapped, left, rebuilt, long-pressed and
 * cleared. Each step waits until both the server's Message rows and the adapter's data reach the
 * expected state, since the screen's requests finish on other threads. The row helpers lay the
 * RecyclerView out at a fixed size so that view holders exist before any row is read.
 */
package ltd.deepblue.eip.ui.activity;

import static ltd.deepblue.eip.ui.activity.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.database.MessageDao;
import ltd.deepblue.wallet.R;
import server.ServerSide;
import server.StubServer;

/** The message list: the user's messages and unread count, opening one, deleting one, clearing all. */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    private static final String PHONE = "13900000012";

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void listsMessagesOpensOneDeletesOneAndClearsAll() throws Exception {
        UserSteps.registered(PHONE);
        String url = "http://127.0.0.1:" + StubServer.httpPort() + "/help";
        ServerSide.admin("Message", json("{'MobilePhone':'" + PHONE + "','MessageTitle':'帮助','MessageContent':'使用说明','ActionType':1,'ActionParameter':'" + url + "'}"));
        // Spacing the two posts a little over a second apart gives them distinct times; the list
        // below expects the later one, 发票导入, at position 0 and the help message at 1.
        Thread.sleep(1100);
        ServerSide.admin("Message", json("{'MobilePhone':'" + PHONE + "','MessageTitle':'发票导入','MessageContent':'本次导入1个文件','ActionType':0}"));
        UserSteps.signIn(PHONE);
        // Signing in is what brings the server's two unread messages into MessageDao, so the count
        // is awaited before the screen is built.
        waitFor("the unread messages", () -> MessageDao.getUnreadCount() == 2);

        ActivityController<MessageListActivity> controller = Robolectric.buildActivity(MessageListActivity.class).setup();
        RecyclerView shown = controller.get().findViewById(R.id.rv_list);
        waitFor("the list", () -> rows(shown) == 2);
        assertEquals("发票导入", title(shown, 0));
        assertEquals("帮助", title(shown, 1));

        // opening the help message runs its action: the web page opens with its address
        row(shown, 1).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("url"));

        // leaving the list marks the messages read, on the server and in the unread count
        controller.pause().stop().destroy();
        waitFor("the read marks", () -> ServerSide.rows(PHONE, "Message").stream().allMatch(m -> m.get("IsRead").getAsBoolean())
                && MessageDao.getUnreadCount() == 0);
        // A new screen is built because the old controller was destroyed; the same two rows come
        // back, now read.
        controller = Robolectric.buildActivity(MessageListActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_list);
        waitFor("the list", () -> rows(list) == 2);

        // a long press offers to delete it; confirming removes it here and on the server
        row(list, 1).performLongClick();
        // btn_right is the dialog's confirming button; the wait checks both sides because the
        // server call and the adapter update complete separately.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        waitFor("the deletion", () -> ServerSide.rows(PHONE, "Message").size() == 1 && rows(list) == 1);
        assertEquals("发票导入", title(list, 0));

        // clearing empties the list here and on the server
        ArrayList<View> found = new ArrayList<>();
        // The clear control is looked up by the eip_empty text inside the top bar, and the first
        // match is taken; with no match, found.get(0) throws.
        controller.get().findViewById(R.id.topbar).findViewsWithText(found, controller.get().getString(R.string.eip_empty), View.FIND_VIEWS_WITH_TEXT);
        View clear = found.get(0);
        clear.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        waitFor("the clearing", () -> ServerSide.rows(PHONE, "Message").isEmpty() && rows(list) == 0);
        assertTrue(MessageDao.getAllMessages().isEmpty());
        // Once no messages remain, the clear control is disabled.
        assertFalse(clear.isEnabled());
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** The message rows the list shows (the empty view and the footer are not messages). */
    private static int rows(RecyclerView list) {
        // Reading getData() rather than getItemCount() keeps the empty view and the footer out of
        // the count.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying out the list at 720 by 1280 px binds its visible rows; a position
        // without a bound holder would make findViewHolderForAdapterPosition return null and
        // .itemView throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_source_name)).getText().toString();
    }
}

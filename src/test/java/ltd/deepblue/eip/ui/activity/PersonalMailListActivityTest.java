package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.SignIn;
import ltd.deepblue.eip.Views;
import server.ServerSide;

@RunWith(RobolectricTestRunner.class)
public class PersonalMailListActivityTest {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    /**
     * The empty mailbox list leads to the providers the server offers; signing in on the chosen
     * provider's page adds the mailbox to the account, starts its import and lists it.
     */
    @Test
    public void aMailboxIsAddedFromTheServersProviders() throws Exception {
        AppRun.startServer();
        SignIn.phone("13800000013");
        RecyclerView list = MailSteps.addQqMailbox().binding.recyclerView;

        MailSteps.openStarted(InvoiceGrabingActivity.class);
        List<JsonObject> added = ServerSide.rows("13800000013", "InvoiceEmailAccount");
        assertEquals(1, added.size());
        assertEquals("me@qq.com", added.get(0).get("Account").getAsString());
        // Each poll lays the list out again first, because rows that arrive after the last layout
        // are not bound into views that withText can find.
        UserSteps.waitFor("the mailbox listed", () -> {
            layout(list);
            return !Views.withText(list, "me@qq.com").isEmpty();
        });
    }

    private static void layout(View view) {
        // The 2000 px height gives the mailbox rows room to be bound.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 2000);
    }
}

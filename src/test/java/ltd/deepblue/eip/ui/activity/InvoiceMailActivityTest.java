/*
 * Follows one QQ mailbox from import to deletion. A mail carrying an invoice is seeded on the
 * server before MailSteps adds the mailbox, and the test waits for the first import. It then opens
 * the mailbox's page, lets the first crawl end, and seeds a second mail that the page's import
 * button must bring in. Finally, in the settings screen it turns automatic import off and deletes
 * the mailbox. After that, both the settings screen and the page must be finishing and the server
 * must hold no mailbox.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import app.task.TaskManager;
import app.task.model.CacheKey;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.SignIn;
import ltd.deepblue.eip.Views;
import ltd.deepblue.wallet.R;
import server.ServerSide;

@RunWith(RobolectricTestRunner.class)
public class InvoiceMailActivityTest {

    /**
     * Shuts the server down after the test, pass or fail.
     */
    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    /**
     * A mailbox's page lists the invoices its import found, and those of mail sent since once it is
     * imported again; in its settings the user turns the automatic import off, then deletes the
     * mailbox, which closes its settings and its page.
     */
    @Test
    public void aMailboxShowsItsInvoicesAndIsSetAndDeleted() throws Exception {
        AppRun.startServer();
        String phone = "13800000017";
        SignIn.phone(phone);
        // The invoice's Amount 40 is expected on the page as ￥40.00; the later mail's 60 is
        // expected as ￥60.00.
        ServerSide.admin("mail", JsonParser.parseString("{\"To\":\"me@qq.com\",\"Subject\":\"您的电子发票\","
                + "\"Invoice\":{\"InvoiceCode\":\"044001900111\",\"InvoiceNumber\":\"40000001\",\"Amount\":40}}").getAsJsonObject());
        RecyclerView mailboxes = MailSteps.addQqMailbox().binding.recyclerView;
        MailSteps.openStarted(InvoiceGrabingActivity.class);
        // The first import is complete once the phone has exactly one Invoice row.
        UserSteps.waitFor("the mailbox's import", () -> ServerSide.rows(phone, "Invoice").size() == 1);
        UserSteps.waitFor("the mailbox listed", () -> !Views.withText(ScreenSteps.laidOut(mailboxes), "me@qq.com").isEmpty());
        Views.tap(mailboxes, "me@qq.com");

        InvoiceMailActivity mailbox = MailSteps.openStarted(InvoiceMailActivity.class);
        RecyclerView invoices = mailbox.mViewBinding.mRecyclerView;
        // Rows are read inside the condition, so each poll sees the list after its latest layout.
        UserSteps.waitFor("the mailbox's invoice", () -> !Views.withText(ScreenSteps.laidOut(invoices), "￥40.00").isEmpty());

        // mail sent since is found by the next import from the page
        UserSteps.waitFor("the first crawl over", () -> !TaskManager.getInstance().isRunning(new CacheKey("QQ邮箱", "me@qq.com")));
        // This mail is seeded only after no task runs under the mailbox's CacheKey. The first
        // crawl therefore cannot pick it up, and the button's import must.
        ServerSide.admin("mail", JsonParser.parseString("{\"To\":\"me@qq.com\",\"Subject\":\"您的电子发票\","
                + "\"Invoice\":{\"InvoiceCode\":\"044001900111\",\"InvoiceNumber\":\"40000002\",\"Amount\":60}}").getAsJsonObject());
        mailbox.mViewBinding.btnImportMailInvoice.performClick();
        // A count of 2 means only the new mail's invoice was added, not a duplicate of the first.
        UserSteps.waitFor("the new mail imported", () -> ServerSide.rows(phone, "Invoice").size() == 2);
        UserSteps.waitFor("the new mail's invoice listed", () -> !Views.withText(ScreenSteps.laidOut(invoices), "￥60.00").isEmpty());

        MailSteps.clickTopBarButton(mailbox.topBar);
        MailboxSettingActivity settings = MailSteps.openStarted(MailboxSettingActivity.class);
        // Automatic import starts switched on, so the single click turns it off.
        assertTrue(settings.mViewBinding.switchAutoImport.isChecked());
        settings.mViewBinding.switchAutoImport.performClick();
        UserSteps.waitFor("automatic import off on the server",
                () -> !ServerSide.rows(phone, "InvoiceEmailAccount").get(0).get("IsAutoImport").getAsBoolean());

        settings.mViewBinding.btnDelete.performClick();
        // Deleting asks for confirmation, and btn_right of the latest dialog gives it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        UserSteps.waitFor("the mailbox deleted, its settings and page closed",
                () -> ServerSide.rows(phone, "InvoiceEmailAccount").isEmpty() && settings.isFinishing() && mailbox.isFinishing());
    }
}

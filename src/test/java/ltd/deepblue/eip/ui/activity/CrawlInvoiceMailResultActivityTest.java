package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.task.TaskManager;
import app.task.model.CacheKey;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.SignIn;
import ltd.deepblue.eip.Views;
import server.ServerSide;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CrawlInvoiceMailResultActivityTest {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    /**
     * A new mailbox's import is followed to its result, which lists the invoice it imported and offers
     * to go 120 days back; that crawl asks the webmail for 120 days and, while it runs, is cancelled
     * from the mailbox's page.
     */
    @Test
    public void aMailboxCrawlIsFollowedContinuedAndCancelled() throws Exception {
        AppRun.startServer();
        String phone = "13800000018";
        SignIn.phone(phone);
        ServerSide.admin("mail", JsonParser.parseString("{\"To\":\"me@qq.com\",\"Subject\":\"您的电子发票\","
                + "\"Invoice\":{\"InvoiceCode\":\"044001900111\",\"InvoiceNumber\":\"50000001\",\"Amount\":50}}").getAsJsonObject());
        RecyclerView mailboxes = MailSteps.addQqMailbox().binding.recyclerView;
        // the server's answer waits on the main thread; the import screen is up before the crawl reads the webmail
        for (int i = 0; i < 500 && ServerSide.rows(phone, "InvoiceEmailAccount").isEmpty(); i++) {
            Thread.sleep(20);
        }
        InvoiceGrabingActivity grabbing = ServerSide.meanwhile(() -> MailSteps.openStarted(InvoiceGrabingActivity.class));
        Views.find(grabbing.topBar, "导入QQ邮箱电子发票");
        CrawlInvoiceMailResultActivity result = MailSteps.openStarted(CrawlInvoiceMailResultActivity.class);
        assertEquals("抓取完成！", grabbing.binding.statusText.getText().toString());
        assertEquals("点击继续抓取3~4个月前的发票", result.mViewBinding.tvContinueTips.getText().toString());
        assertEquals("抓取到1张发票：新增1张", result.mViewBinding.tvCrawlResultInfo.getText().toString());
        Views.find(ScreenSteps.laidOut(result.mViewBinding.mRecyclerView), "￥50.00");
        UserSteps.waitFor("the mailbox's invoice imported", () -> ServerSide.rows(phone, "Invoice").size() == 1);
        String imported = StubServer.heard("Invoice/CreateInvoiceByEmails", "TaskId")[0];
        UserSteps.waitFor("the first crawl over", () -> !TaskManager.getInstance().isRunning(new CacheKey("QQ邮箱", "me@qq.com")));

        // the crawl 120 days back waits on the webmail while the user cancels it on the mailbox's page
        InvoiceMailActivity[] mailbox = new InvoiceMailActivity[1];
        ServerSide.meanwhile(() -> {
            result.mViewBinding.btnStartCrawlTask.performClick();
            UserSteps.waitFor("the crawl 120 days back", () -> {
                String[] days = StubServer.heard("mail/1/invoices", "days");
                return days != null && "120".equals(days[0]) && result.isFinishing();
            });
            Views.tap(ScreenSteps.laidOut(mailboxes), "me@qq.com");
            mailbox[0] = MailSteps.openStarted(InvoiceMailActivity.class);
            mailbox[0].mViewBinding.btnImportMailInvoice.performClick();
            // the import's login comes from its queue onto the main thread, finds the crawl running and starts none
            Thread.sleep(300);
            UserSteps.waitFor("the crawl's progress", () -> mailbox[0].mViewBinding.cpImportInvoice.getVisibility() == View.VISIBLE);
            mailbox[0].mViewBinding.cpImportInvoice.performClick();
            assertEquals(View.VISIBLE, mailbox[0].mViewBinding.btnImportMailInvoice.getVisibility());
            return null;
        });
        UserSteps.waitFor("the cancelled crawl ended", () -> "今日导入".equals(mailbox[0].mViewBinding.tvImportLasttime.getText().toString()));
        assertEquals("nothing more imported", imported, StubServer.heard("Invoice/CreateInvoiceByEmails", "TaskId")[0]);
    }
}

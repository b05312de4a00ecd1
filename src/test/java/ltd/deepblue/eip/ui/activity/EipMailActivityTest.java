package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.database.EmailDao;
import ltd.deepblue.eip.database2.SyncDataUtils;
import ltd.deepblue.wallet.R;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EipMailActivityTest {

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /**
     * An invoice mail sent to the user's own address shows in the inbox; opened, it shows its
     * subject and attachment, is marked read on the server, its attachment downloads and opens, and
     * deleting it removes it from the server.
     */
    @Test
    public void anInvoiceMailIsReadOpenedAndDeleted() throws Exception {
        AppRun.startServer();
        String token = MailSteps.signIn("13800000012");
        String address = MailSteps.post("Ticket/SaveMembers", "{\"OperationType\":4}", token)
                .getAsJsonObject("Data").get("InvoiceEmail").getAsString();
        JsonObject mail = MailSteps.admin("mail", "{\"To\":\"" + address + "\",\"From\":\"shop@example.com\",\"Subject\":\"Your invoice\","
                + "\"Invoice\":{\"InvoiceCode\":\"044001900111\",\"InvoiceNumber\":\"22345678\",\"Amount\":12.5,\"InvoiceCheckCode\":\"12345678901234567890\"}}");
        SyncDataUtils.syncInBackground();
        MailSteps.waitFor(() -> EmailDao.listEmails().blockingFirst().Data.size() == 1);

        ARouter.getInstance().build("/App/Invoice/EipMail").navigation(RuntimeEnvironment.getApplication());
        EipMailActivity inbox = MailSteps.openStarted(EipMailActivity.class);
        RecyclerView list = inbox.mViewBinding.mRecyclerView;
        MailSteps.waitFor(() -> list.getAdapter().getItemCount() > 1);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        TextView subject = list.findViewById(R.id.tvEmailSubject);
        assertEquals("Your invoice", subject.getText().toString());
        ((android.view.View) subject.getParent()).performClick();

        EipEmailDetailsActivity details = MailSteps.openStarted(EipEmailDetailsActivity.class);
        assertEquals("Your invoice", details.mViewBinding.tvEmailSubject.getText().toString());
        assertEquals("1", details.mViewBinding.tvAttachmentsCount.getText().toString());
        MailSteps.waitFor(() -> email(token).get("IsRead").getAsBoolean());

        RecyclerView attachments = details.mViewBinding.rvAttachmentsList;
        attachments.measure(0, 0);
        attachments.layout(0, 0, 720, 1280);
        attachments.findViewById(R.id.btnAttachMentDown).performClick();
        UploadInvoiceByPDFActivity opened = MailSteps.openStarted(UploadInvoiceByPDFActivity.class);
        assertTrue(opened.getIntent().getStringExtra("pic_file_path").endsWith(".pdf"));

        // the delete button on the top bar: the mail has an invoice, so it goes at once
        MailSteps.clickTopBarButton(details.topBar);
        MailSteps.waitFor(() -> email(token) == null);
        assertTrue(details.isFinishing());
    }

    /** The user's own mail as the server holds it, or null once deleted. */
    static JsonObject email(String token) {
        try {
            JsonObject row = MailSteps.post("Offline/GetOfflineData", "{\"TimespanDatas\":[]}", token).getAsJsonObject("Datas")
                    .getAsJsonObject("Email").getAsJsonArray("Datas").get(0).getAsJsonObject();
            return row.has("Data") ? row.getAsJsonObject("Data") : null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

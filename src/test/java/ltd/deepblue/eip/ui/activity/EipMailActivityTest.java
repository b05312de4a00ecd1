/*
 * Follows one invoice mail through the app's own mailbox against the test server. The test reads
 * the user's invoice address from the server and has the server deliver a mail to it. It then
 * syncs that mail into the local store and opens the inbox, the mail's details and its attachment,
 * and finally deletes the mail. The email helper reads the mail back from the server so each step
 * can be checked there.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.SignIn;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.database.EmailDao;
import ltd.deepblue.eip.database2.SyncDataUtils;
import ltd.deepblue.wallet.R;
import server.ServerSide;

@RunWith(RobolectricTestRunner.class)
public class EipMailActivityTest {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    /**
     * An invoice mail sent to the user's own address shows in the inbox; opened, it shows its
     * subject and attachment, is marked read on the server, its attachment downloads and opens, and
     * deleting it removes it from the server.
     */
    @Test
    public void anInvoiceMailIsReadOpenedAndDeleted() throws Exception {
        AppRun.startServer();
        String token = SignIn.phone("13800000012").Token;
        String address = MailSteps.api("Ticket/SaveMembers", "{\"OperationType\":4}", token)
                .getAsJsonObject("Data").get("InvoiceEmail").getAsString();
        ServerSide.admin("mail", JsonParser.parseString("{\"To\":\"" + address + "\",\"From\":\"shop@example.com\",\"Subject\":\"Your invoice\","
                + "\"Invoice\":{\"InvoiceCode\":\"044001900111\",\"InvoiceNumber\":\"22345678\",\"Amount\":12.5,\"InvoiceCheckCode\":\"12345678901234567890\"}}").getAsJsonObject());
        SyncDataUtils.syncInBackground();
        // The inbox is opened only after the sync has written the mail locally.
        UserSteps.waitFor("the mail in the local store", () -> EmailDao.listEmails().blockingFirst().Data.size() == 1);

        ARouter.getInstance().build("/App/Invoice/EipMail").navigation(RuntimeEnvironment.getApplication());
        EipMailActivity inbox = MailSteps.openStarted(EipMailActivity.class);
        RecyclerView list = inbox.mViewBinding.mRecyclerView;
        // The wait is for a count above one, so the adapter holds more items than the single mail.
        UserSteps.waitFor("the inbox", () -> list.getAdapter().getItemCount() > 1);
        // Robolectric does no layout by itself, so the list is measured and laid out at 720 by
        // 4000 pixels to create rows for Views.tap to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        Views.tap(list, "Your invoice");

        EipEmailDetailsActivity details = MailSteps.openStarted(EipEmailDetailsActivity.class);
        assertEquals("Your invoice", details.mViewBinding.tvEmailSubject.getText().toString());
        assertEquals("1", details.mViewBinding.tvAttachmentsCount.getText().toString());
        // Opening the details is expected to mark the mail read, and the test polls the server's
        // copy to see it.
        UserSteps.waitFor("the mail marked read", () -> email(token).get("IsRead").getAsBoolean());

        RecyclerView attachments = details.mViewBinding.rvAttachmentsList;
        attachments.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        attachments.layout(0, 0, 720, 1280);
        attachments.findViewById(R.id.btnAttachMentDown).performClick();
        UploadInvoiceByPDFActivity opened = MailSteps.openStarted(UploadInvoiceByPDFActivity.class);
        // Only the ".pdf" ending of the path passed in "pic_file_path" is checked.
        assertTrue(opened.getIntent().getStringExtra("pic_file_path").endsWith(".pdf"));

        // the delete button on the top bar: the mail has an invoice, so a dialog asks first
        MailSteps.clickTopBarButton(details.topBar);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        UserSteps.waitFor("the mail deleted and its screen closed", () -> email(token) == null && details.isFinishing());
    }

    /** The user's own mail as the server holds it, or null once deleted. */
    static JsonObject email(String token) {
        try {
            // Asks for offline data with an empty TimespanDatas list and takes the first row of
            // its Email section. A row without a Data field counts as deleted and gives null.
            JsonObject row = MailSteps.api("Offline/GetOfflineData", "{\"TimespanDatas\":[]}", token).getAsJsonObject("Datas")
                    .getAsJsonObject("Email").getAsJsonArray("Datas").get(0).getAsJsonObject();
            return row.has("Data") ? row.getAsJsonObject("Data") : null;
        } catch (Exception e) {
            // Any failure in the call or in reading the answer becomes an AssertionError. The
            // method therefore throws no checked exception and can be used inside the wait
            // conditions.
            throw new AssertionError(e);
        }
    }
}
